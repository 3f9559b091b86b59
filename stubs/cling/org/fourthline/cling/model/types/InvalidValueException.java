/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.types;

public class InvalidValueException extends Exception {

    public InvalidValueException(String message) {
        super(message);
    }
}
