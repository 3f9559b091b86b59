/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.types.InvalidValueException;
import org.jupnp.model.action.ActionArgumentValue;
import org.jupnp.model.action.ActionException;

public class ActionInvocation {

    public final org.jupnp.model.action.ActionInvocation invocation;

    public ActionInvocation(Action action) {
        this.invocation = new org.jupnp.model.action.ActionInvocation(action.action);
    }

    public void setInput(String argumentName, Object value) throws InvalidValueException {
        try {
            invocation.setInput(argumentName, value);
        } catch (org.jupnp.model.types.InvalidValueException e) {
            throw new InvalidValueException(e.getMessage());
        }
    }

    public ActionArgumentValue[] getOutput() {
        return invocation.getOutput();
    }

    public ActionException getFailure() {
        return invocation.getFailure();
    }
}
