/*
 * Every public method ends in send, which opens one HttpURLConnection to the address after
 * NetworkConnection.resolve, writes an optional UTF-8 body and reads the whole reply into a
 * string. encode turns parameters into a URL-encoded query or form, and jsonPost turns them into a
 * JSON object. sendForm sends a present entity value in place of the form. Errors reach the caller
 * as exceptions, except that httpPost returns null for an IOException and rawPost drops it.
 */
package unnamed;

import com.foxykeep.datadroid.network.NetworkConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Plain HTTP for the share SDK's network helper: each call sends one request and returns the
 * reply text. Result handlers are accepted but not called; the text is returned instead.
 */
public class BaseHttpClient {

	public String httpGet(String uri, ArrayList<HttpParam<String>> params, ArrayList<HttpParam<String>> headers,
			Object handler) throws Throwable {
		String query = encode(params);
		// An empty query leaves the address unchanged; otherwise '&' joins it when a '?' is
		// already there. Example: "a?x=1" with b=2 becomes "a?x=1&b=2".
		return send("GET", query.length() == 0 ? uri : uri + (uri.indexOf('?') < 0 ? "?" : "&") + query, headers,
				null, null);
	}

	/** The entity's value, when given, is the body; otherwise the parameters are sent as a form. */
	public String httpPost(String uri, ArrayList<HttpParam<String>> params, HttpParam<String> entity,
			ArrayList<HttpParam<String>> headers, Object handler) {
		try {
			return sendForm("POST", uri, params, entity, headers);
		} catch (IOException e) {
			return null;
		}
	}

	public String httpPut(String uri, ArrayList<HttpParam<String>> params, HttpParam<String> entity,
			ArrayList<HttpParam<String>> headers, Object handler) throws Throwable {
		return sendForm("PUT", uri, params, entity, headers);
	}

	/** Posts the parameters as one JSON object of strings. */
	public String jsonPost(String uri, ArrayList<HttpParam<String>> params, ArrayList<HttpParam<String>> headers,
			Object handler) throws Throwable {
		org.json.JSONObject json = new org.json.JSONObject();
		if (params != null) {
			for (HttpParam<String> param : params) {
				// JSONObject.put replaces, so a repeated name keeps only its last value.
				json.put(param.name, param.value);
			}
		}
		return send("POST", uri, headers, "application/json", json.toString());
	}

	/** Posts the parameters as a form; the payload and handler are not used. */
	public void rawPost(String uri, ArrayList<HttpParam<String>> params, Object payload, Object handler, Object extra) {
		try {
			sendForm("POST", uri, params, null, null);
		} catch (IOException e) {
			// The reply of a raw post is not reported.
		}
	}

	private String sendForm(String method, String uri, ArrayList<HttpParam<String>> params, HttpParam<String> entity,
			ArrayList<HttpParam<String>> headers) throws IOException {
		if (entity != null && entity.value != null) {
			// The entity value goes out as its UTF-8 bytes labelled application/octet-stream, and
			// the parameters are then not sent.
			return send(method, uri, headers, "application/octet-stream", entity.value);
		}
		return send(method, uri, headers, "application/x-www-form-urlencoded", encode(params));
	}

	private static String encode(ArrayList<HttpParam<String>> params) throws IOException {
		StringBuilder text = new StringBuilder();
		if (params != null) {
			for (HttpParam<String> param : params) {
				if (text.length() > 0) {
					text.append('&');
				}
				text.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(param.value), "UTF-8"));
			}
		}
		return text.toString();
	}

	private static String send(String method, String uri, ArrayList<HttpParam<String>> headers, String type,
			String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(NetworkConnection.resolve(uri)).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod(method);
			if (headers != null) {
				for (HttpParam<String> header : headers) {
					connection.setRequestProperty(header.name, header.value);
				}
			}
			// GET passes a null body, so no output is opened and no Content-Type is set, while an
			// empty form string still opens the output.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", type);
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Codes of 400 and up are read from the error stream, so a failing request returns the
			// server's reply text instead of throwing; a null error stream yields an empty string.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					reply.write(buffer, 0, n);
				}
				in.close();
			}
			return reply.toString("UTF-8");
		} finally {
			// disconnect runs even when connecting or reading throws, so the connection is always
			// released.
			connection.disconnect();
		}
	}
}
