/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, and passes the ciphertext
 * around as uppercase hex. encrypt and decrypt both turn the caller's seed into a 128-bit key
 * through deriveAesKey, so a ciphertext decodes only with the same seed. extractKey is a separate
 * path that samples characters from a fixed static text. Failures are printed and swallowed:
 * encrypt then yields an empty string and decrypt yields null.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static String seedText;

    static {
        seedText = new String("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#");
    }

    /**
     * Takes every fourth character of seedText, starting at index 0; because the bound is length
     * minus one, a length of 9 uses indices 0 and 4 but not 8.
     */
    public static String extractKey() {
        String s = new String();
        for (int i = 0; i < seedText.length() - 1; i += 4)
            s += seedText.charAt(i);

        return s;
    }

    public static String encrypt(String seed, String cleartext) {

        byte[] result = null;
        try {
            // Both strings are encoded with the platform default charset, so decrypt returns the
            // same text only when the charset matches.
            byte[] rawKey = deriveAesKey(seed.getBytes());
            result = aesEncrypt(rawKey, cleartext.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any step threw, result is still null here, and bytesToHex turns that into an empty
        // string.
        return bytesToHex(result);
    }

    public static String decrypt(String seed, String encrypted) {
        String result = null;
        byte[] rawKey;
        try {
            rawKey = deriveAesKey(seed.getBytes());
            // A non-hex pair throws NumberFormatException; the catch absorbs it and the method
            // returns null.
            byte[] enc = hexToBytes(encrypted);
            byte[] result1 = aesDecrypt(rawKey, enc);
            result = new String(result1);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Seeds the SHA1PRNG generator from the named provider before the key generator draws from it,
     * then returns the 16 raw key bytes; decrypt works only if the same seed gives the same bytes
     * here.
     */
    private static byte[] deriveAesKey(byte[] seed)
            throws NoSuchAlgorithmException, NoSuchProviderException {

        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    private static byte[] aesEncrypt(byte[] rawKey, byte[] clear)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a zero-filled block of 16 bytes for AES, and aesDecrypt builds the identical
        // one, so no IV travels with the ciphertext.
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
        return cipher.doFinal(clear);
    }

    private static byte[] aesDecrypt(byte[] rawKey, byte[] encrypted)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
        return cipher.doFinal(encrypted);
    }

    /**
     * Reads two characters per byte, so an odd-length string drops its last character. "FF" parses
     * to 255, which byteValue wraps to -1.
     */
    public static byte[] hexToBytes(String session) {
        int len = session.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(session.substring(2 * i, 2 * i + 2), 16)
                    .byteValue();
        }
        return result;
    }

    public static String bytesToHex(byte[] buf) {
        String result;
        if (buf != null) {
            StringBuffer sb = new StringBuffer(buf.length * 2);
            for (int i = 0; i < buf.length; i++) {
                appendHexByte(sb, buf[i]);
            }
            result = sb.toString();
        } else {
            result = "";
        }
        return result;
    }

    private static void appendHexByte(StringBuffer hex, byte b) {
        String HEX = "0123456789ABCDEF";
        // The mask after the shift stops sign extension: b = -1 gives index 15 twice, so the
        // output is "FF".
        hex.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

}
