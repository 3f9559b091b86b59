/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public abstract class ActionCallback implements Runnable {

    protected final ActionInvocation actionInvocation;
    private org.jupnp.controlpoint.ActionCallback delegate;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);

    /** The jUPnP callback that carries out this one's invocation and reports back to it. */
    synchronized org.jupnp.controlpoint.ActionCallback bind() {
        if (delegate == null) {
            delegate = new org.jupnp.controlpoint.ActionCallback(actionInvocation.invocation) {
                @Override
                public void success(org.jupnp.model.action.ActionInvocation invocation) {
                    ActionCallback.this.success(ActionCallback.this.actionInvocation);
                }

                @Override
                public void failure(org.jupnp.model.action.ActionInvocation invocation,
                        org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
                    ActionCallback.this.failure(ActionCallback.this.actionInvocation,
                            operation == null ? null : new UpnpResponse(operation), defaultMsg);
                }
            };
        }
        return delegate;
    }

    @Override
    public void run() {
        bind().run();
    }
}
