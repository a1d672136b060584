// Stand-in for the DataDroid library (com.foxykeep.datadroid), which no registry serves: written
// from the app's callers.
package com.foxykeep.datadroid.exception;

/** Thrown by an Operation for an app-defined failure; the listener gets onRequestCustomError. */
public class CustomRequestException extends Exception {

    public CustomRequestException(String message) {
        super(message);
    }
}
