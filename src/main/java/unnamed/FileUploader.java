/*
 * Streams each file of a MultipartParams as one multipart/form-data part over a single POST to the
 * resolved url. It then reads the whole reply body as UTF-8 text and passes it to the handler. Any
 * non-2xx status or I/O failure surfaces as an IOException, and in that case the handler is never
 * called.
 */
package unnamed;

import com.foxykeep.datadroid.network.NetworkConnection;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts files as multipart/form-data on the calling thread and hands a 2xx reply to the handler
 * before returning. The url goes through NetworkConnection.resolve like every other request.
 */
public class FileUploader {

	private static final String BOUNDARY = "----SkycoverUploadBoundary";
	/**
	 * Milliseconds, applied to both the connect and the read timeout. setTimeout only affects
	 * uploads started after it is called.
	 */
	private int timeout = 10 * 1000;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void upload(String url, MultipartParams params, ResponseHandler handler) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(NetworkConnection.resolve(url)).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = connection.getOutputStream();
			// Each entry becomes one part: a boundary line, headers naming the form field and the
			// file's base name, a blank line, then the raw file bytes.
			for (Map.Entry<String, java.io.File> part : params.files.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
						+ "\"; filename=\"" + part.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(part.getValue());
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				// The CRLF ends the part's bytes so the next boundary line starts on a fresh line,
				// as the multipart format requires.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing boundary, with the trailing "--", marks the end of the body. It is
			// written even when there are no files, which gives a body with no parts.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			// Integer division keeps only the status class. For example, 201 / 100 = 2 passes,
			// while 302 / 100 = 3 and 404 / 100 = 4 throw.
			if (status / 100 != 2) {
				throw new IOException("HTTP " + status);
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			// The handler gets an empty header array, so it cannot read the reply's headers.
			handler.onSuccess(status, new Header[0], body.toString("UTF-8"));
		} finally {
			// Runs on success and on every exception, so the connection is released in both cases.
			connection.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
