package unnamed;

import org.apache.http.Header;

/**
 * Receives the reply of a FileUploader upload. Subclasses override onSuccess to read the body.
 */
public class ResponseHandler {

	/**
	 * Called with the status, headers and body of a 2xx reply.
	 */
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
	}
}
