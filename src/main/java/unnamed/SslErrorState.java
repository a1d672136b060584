/*
 * Immutable pair, captured together so that a later decision can reach both the SSL error handler
 * and the H5ConsoleClient it came from.
 */
package unnamed;

import android.webkit.SslErrorHandler;

/**
 * A certificate error of the auth page: the SSL error handler to proceed or cancel, and the client
 * of the auth page whose activity is closed or resumed.
 */
class SslErrorState {

    final H5ConsoleClient client;
    final SslErrorHandler handler;

    SslErrorState(H5ConsoleClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }
}
