package com.qb.adsdk;

/**
 * Signature of the SDK's request parameters.
 */
public class SignUtils {

    /**
     * The lower-case MD5 hex of the sorted key/value string.
     */
    public static String sign(String content) {
        // A null content is signed as "", so null and "" give the same signature.
        return Md5Utils.md5Hex(content == null ? "" : content);
    }
}
