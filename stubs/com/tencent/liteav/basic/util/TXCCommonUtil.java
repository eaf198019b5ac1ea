// Stand-in for the Tencent LiteAV player SDK (not served by any registry): TXCCommonUtil (MD5 helper).
package com.tencent.liteav.basic.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TXCCommonUtil {

    /**
     * MD5 of the UTF-8 bytes of the string as 32 lower-case hex digits; "" for null.
     */
    public static String getMD5(String string) {
        if (string == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
