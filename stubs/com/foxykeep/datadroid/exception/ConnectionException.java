// Stand-in for the DataDroid library (com.foxykeep.datadroid), which no registry serves: written
// from the app's callers.
package com.foxykeep.datadroid.exception;

/**
 * Thrown by NetworkConnection.execute when the server answers with a non-2xx status or cannot be
 * reached. Unchecked, since most Operations call execute() without catching or declaring it.
 */
public final class ConnectionException extends RuntimeException {

    private final int mStatusCode;

    /** A reply with a non-2xx HTTP status. */
    public ConnectionException(String message, int statusCode) {
        super(message);
        mStatusCode = statusCode;
    }

    /** An I/O failure (refused, unknown host, timeout): status -1, reported as no connection. */
    public ConnectionException(Throwable cause) {
        super(cause);
        mStatusCode = -1;
    }

    /** The HTTP status code, or -1 when no reply arrived. */
    public int getStatusCode() {
        return mStatusCode;
    }
}
