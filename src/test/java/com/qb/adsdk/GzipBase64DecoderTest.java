package com.qb.adsdk;

import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ad policy arrives gzip-compressed and base64-encoded; AdPolicyManager decodes it with this (the good
 * path runs in AdPolicyManagerTest). A payload that is not gzip gives null instead of throwing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GzipBase64DecoderTest {

    @Test
    public void payloadThatIsNotGzipGivesNull() {
        // Valid base64 whose bytes are not gzip must come back as null rather than throw.
        assertNull(GzipBase64Decoder.decodeGzipBase64(Base64.encodeToString("plain".getBytes(), Base64.DEFAULT)));
        // A null payload gives null as well.
        assertNull(GzipBase64Decoder.decodeGzipBase64(null));
    }
}
