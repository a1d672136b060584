/*
 * Encrypts text with AES under a 16-byte key made from a string and returns the raw ciphertext
 * bytes.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 for the share statistics records.
 */
public class AesUtils {

	/**
	 * Encrypts the UTF-8 text with AES/ECB/PKCS5Padding; the key's UTF-8 bytes are cut or
	 * zero-padded to 16.
	 */
	public static byte[] encrypt(String key, String text) throws Exception {
		byte[] raw = new byte[16];
		byte[] keyBytes = key.getBytes("UTF-8");
		// Example: a key of 20 bytes keeps its first 16; a key of 5 bytes fills bytes 0 to 4 and
		// leaves the rest 0.
		System.arraycopy(keyBytes, 0, raw, 0, Math.min(keyBytes.length, raw.length));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
		return cipher.doFinal(text.getBytes("UTF-8"));
	}
}
