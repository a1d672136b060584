// Stand-in for the DataDroid library (com.foxykeep.datadroid), which no registry serves: written
// from the app's callers.
package com.foxykeep.datadroid.exception;

/** Thrown by an Operation whose reply cannot be used; the listener gets onRequestDataError. */
public final class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
