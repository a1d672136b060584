/*
 * Gives the UTF-8 bytes of a text field. The charset is looked up once at class load, so
 * fromString never uses the platform default.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Bytes of the push protocol's text fields.
 */
public class ByteUtils {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/** The UTF-8 bytes of the text. */
	public static byte[] fromString(String text) {
		return text.getBytes(UTF_8);
	}
}
