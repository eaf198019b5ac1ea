// Stand-in for the com.linkin.common SDK (private, not served by any registry): Universal Image Loader look-alike, Md5FileNameGenerator.
package com.linkin.common.universalimageloader.cache.disc.naming;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names a disk cache file after the MD5 of the image URI (base 36).
 */
public class Md5FileNameGenerator {

    public Md5FileNameGenerator() {
    }

    public String generate(String imageUri) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(imageUri.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(md5).abs().toString(36);
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(imageUri.hashCode());
        }
    }
}
