package com.qb.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad policy arrives gzip-compressed and base64-encoded; AdPolicyManager decodes it with this. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GzipBase64DecoderTest {

    @Test
    public void decodesGzipBase64PolicyPayload() throws Exception {
        String policy = "{\"enable\":1,\"units\":[\"o101\",\"o103\"]}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(policy.getBytes("UTF-8"));
        }
        assertEquals(policy, GzipBase64Decoder.decodeGzipBase64(Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)));
    }

    @Test
    public void payloadThatIsNotGzipGivesNull() {
        assertNull(GzipBase64Decoder.decodeGzipBase64(Base64.encodeToString("plain".getBytes(), Base64.DEFAULT)));
        assertNull(GzipBase64Decoder.decodeGzipBase64(null));
    }
}
