/*
 * Computes a request signature from a parameter map. It also keeps a static Listener slot that
 * other code sets and calls with a request's context and parameters.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters, and holds the listener that RequestTask calls back when a request
 * has run.
 */
public class ParamSigner {

	/** Told the parameters of each request RequestTask has run. */
	public interface Listener {
		void onFinished(Context context, Map params);
	}

	/**
	 * Static and package-visible, so one listener is shared by every instance, and it is null
	 * until something sets it.
	 */
	static Listener listener;

	private final Context context;

	public ParamSigner(Context context) {
		this.context = context;
	}

	/**
	 * MD5 (lower-case hex) of the parameters sorted by key and joined as k=v&k=v.
	 */
	public String sign(Map<String, String> params) {
		StringBuilder text = new StringBuilder();
		// Copying into a TreeMap sorts the entries by key, so insertion order never affects the
		// result; {b=2, a=1} becomes "a=1&b=2". A null value is appended as "null", and a null key
		// throws.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(entry.getKey()).append('=').append(entry.getValue());
		}
		try {
			// An empty map produces a digest of empty text.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns each signed byte into 0–255 so it prints as exactly two
				// hex digits; for example, -1 becomes "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
