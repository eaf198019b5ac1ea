/*
 * Hashes bytes or strings with MD5 and renders digests as lowercase hex. It also builds unique ids
 * from the current time plus a hash of a random UUID. Null or empty input never throws: digest
 * returns null and toHex turns null into an empty string.
 */
package com.qb.adsdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class Md5Utils {
    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Generate unique id from the current time and a random UUID
     */
    public static String generateUniqueId() {
        // Takes the low 40 bits of the millisecond clock as five bytes and then appends the MD5
        // hex of a random UUID, giving 10 plus 32 characters. For example, time 0x0123456789AB
        // yields the prefix "23456789ab".
        long time = System.currentTimeMillis();
        byte[] data = new byte[5];
        byte u0 = (byte) 0xff;
        data[0] = (byte) ((time >> 32) & u0);
        data[1] = (byte) ((time >> 24) & u0);
        data[2] = (byte) ((time >> 16) & u0);
        data[3] = (byte) ((time >> 8) & u0);
        data[4] = (byte) (time & u0);
        String front = toHex(data);
        String behind = md5Hex(UUID.randomUUID().toString());
        return front + behind;
    }

    public static byte[] md5(byte[] input) {
        return digest(input, "MD5");
    }

    public static String md5Hex(byte[] input) {
        return toHex(md5(input));
    }

    public static String md5Hex(String input) {
        if (input == null || input.length() == 0) {
            return "";
        }
        // getBytes uses the platform default charset, so non-ASCII input can hash differently on
        // devices with different defaults.
        return md5Hex(input.getBytes());
    }

    private static byte[] digest(byte[] input, String algorithm) {
        if (input != null && input.length > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(input);
                return md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        final int l = bytes.length;
        if (l <= 0) {
            return "";
        }
        // Each byte becomes two hex characters, so the output length is twice the input length.
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        int i = 0, j = 0;

        while (i < l) {
            // Masking with 0xF0 before the shift keeps the index within 0 to 15 even for negative
            // bytes. For example, byte -1 gives 0xF0 shifted to 15, which is 'f'.
            out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >> 4];
            out[j++] = HEX_DIGITS[0x0F & bytes[i]];
            i++;
        }
        return new String(out);
    }
}
