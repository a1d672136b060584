/*
 * The static block builds the lookup tables once, then encode walks the input three bytes at a
 * time. Each 24-bit group is split into four 6-bit indexes into ENCODE_TABLE, and a last group of
 * one or two bytes is padded with '='. The output length is always a multiple of 4. A null input
 * gives null and an empty input gives the empty string.
 */
package unnamed;

/**
 * Encodes bytes as standard Base64 with '+', '/' and '=' padding. Every 3 input bytes become 4
 * characters.
 */
public final class Base64Encoder {

    private static char PAD_CHAR;
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        PAD_CHAR = '=';

        for (int i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }

        for (int i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }

        for (int i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        int index;
        // Indexes 0..25 get 'A'..'Z' (65 is 'A'), 26..51 get 'a'..'z' and 52..61 get '0'..'9';
        // this order fixes which character each 6-bit value yields.
        for (index = 0; index <= 25; ++index) {
            ENCODE_TABLE[index] = (char) (index + 65);
        }

        int lowerOffset = 0;

        for (index = 26; index <= 51; ++index) {
            ENCODE_TABLE[index] = (char) (lowerOffset + 97);
            ++lowerOffset;
        }

        int digitOffset = 0;

        for (index = 52; index <= 61; ++index) {
            ENCODE_TABLE[index] = (char) (digitOffset + 48);
            ++digitOffset;
        }

        // Values 62 and 63 get '+' and '/', completing the 64-character alphabet.
        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }

    /**
     * Base64 编码
     */
    public static String encode(byte[] message) {
        String result = null;
        // A null message gives null, and an empty array gives the empty string.
        if (message == null) {
            result = null;
        } else {
            // Counting bits rather than bytes lets the remainder test tell one leftover byte (8)
            // from two (16).
            int bitLength = message.length * 8;
            if (bitLength == 0) {
                result = "";
            } else {
                // The remainder is always 0, 8 or 16 bits, and any remainder adds one padded group
                // of 4. For example, 4 bytes are 32 bits: one full triple plus 8 bits, so 8
                // characters.
                int remainderBits = bitLength % 24;
                int tripleCount = bitLength / 24;
                char[] encoded = null;
                if (remainderBits != 0) {
                    encoded = new char[(tripleCount + 1) * 4];
                } else {
                    encoded = new char[tripleCount * 4];
                }

                // dataIndex moves three bytes per loop and encodedIndex four characters, so after
                // the loop dataIndex points at any leftover bytes.
                int dataIndex = 0;
                int encodedIndex = 0;
                byte firstValue;
                byte lowTwoBits;
                for (int i = 0; i < tripleCount; ++i) {
                    // Java bytes are signed, so each sign test below picks a plain shift or one
                    // whose sign-filled bits are masked off with XOR; either way the index ends in
                    // 0..63.
                    byte first = message[dataIndex++];
                    byte second = message[dataIndex++];
                    byte third = message[dataIndex++];
                    // The second byte's low four bits go into the third character, and the first
                    // byte's low two bits go into the second character.
                    byte lowFourBits = (byte) (second & 15);
                    lowTwoBits = (byte) (first & 3);
                    // 负数右移时清除符号扩展的高位
                    if ((first & -128) == 0) {
                        firstValue = (byte) (first >> 2);
                    } else {
                        // Example: first = -128 (0x80). -128 >> 2 is 0xFFFFFFE0, and XOR 192
                        // leaves 0x20 = 32 in the low byte, the same as shifting 0x80 without
                        // sign.
                        firstValue = (byte) (first >> 2 ^ 192);
                    }

                    byte secondValue;
                    if ((second & -128) == 0) {
                        secondValue = (byte) (second >> 4);
                    } else {
                        // XOR 240 clears the sign-filled bits, so the value stays in 0..15.
                        secondValue = (byte) (second >> 4 ^ 240);
                    }

                    byte thirdValue;
                    if ((third & -128) == 0) {
                        thirdValue = (byte) (third >> 6);
                    } else {
                        // XOR 252 keeps only the top two bits of third, giving 0..3.
                        thirdValue = (byte) (third >> 6 ^ 252);
                    }

                    // Example: bytes 77, 97, 110 form the bits 010011 010110 000101 101110, giving
                    // indexes 19, 22, 5 and 46, that is "TWFu".
                    encoded[encodedIndex++] = ENCODE_TABLE[firstValue];
                    // Shift binds tighter than OR. The first byte's low 2 bits sit above the
                    // second byte's high 4 bits, giving an index in 0..63.
                    encoded[encodedIndex++] = ENCODE_TABLE[secondValue | lowTwoBits << 4];
                    encoded[encodedIndex++] = ENCODE_TABLE[thirdValue | lowFourBits << 2];
                    // The mask 63 clears every sign bit, so the last index needs no sign test.
                    encoded[encodedIndex++] = ENCODE_TABLE[third & 63];
                }

                // One leftover byte yields two characters and two pad characters.
                if (remainderBits == 8) {
                    // With nothing after the byte, lowTwoBits << 4 alone is the second index, as
                    // if zero bits followed. Example: the single byte 77 gives indexes 19 and 16,
                    // that is "TQ==".
                    byte first = message[dataIndex];
                    lowTwoBits = (byte) (first & 3);
                    if ((first & -128) == 0) {
                        firstValue = (byte) (first >> 2);
                    } else {
                        firstValue = (byte) (first >> 2 ^ 192);
                    }

                    encoded[encodedIndex++] = ENCODE_TABLE[firstValue];
                    encoded[encodedIndex++] = ENCODE_TABLE[lowTwoBits << 4];
                    encoded[encodedIndex++] = PAD_CHAR;
                    encoded[encodedIndex++] = PAD_CHAR;
                } else if (remainderBits == 16) {
                    // Two leftover bytes give three characters and one pad, and the third index is
                    // the second byte's low four bits with zero bits below. Example: 77, 97 gives
                    // 19, 22, 4, that is "TWE=".
                    byte first = message[dataIndex];
                    byte second = message[dataIndex + 1];
                    byte lowFourBits = (byte) (second & 15);
                    lowTwoBits = (byte) (first & 3);
                    if ((first & -128) == 0) {
                        firstValue = (byte) (first >> 2);
                    } else {
                        firstValue = (byte) (first >> 2 ^ 192);
                    }

                    byte secondValue;
                    if ((second & -128) == 0) {
                        secondValue = (byte) (second >> 4);
                    } else {
                        secondValue = (byte) (second >> 4 ^ 240);
                    }

                    encoded[encodedIndex++] = ENCODE_TABLE[firstValue];
                    encoded[encodedIndex++] = ENCODE_TABLE[secondValue | lowTwoBits << 4];
                    encoded[encodedIndex++] = ENCODE_TABLE[lowFourBits << 2];
                    encoded[encodedIndex++] = PAD_CHAR;
                }

                // Every slot of encoded has been written by now, because the array was sized to
                // exactly the groups written.
                result = new String(encoded);
            }
        }

        return result;
    }

}
