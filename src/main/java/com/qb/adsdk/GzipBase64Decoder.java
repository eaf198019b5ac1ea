/*
 * Turns a Base64 string that holds gzip-compressed data back into text. It Base64-decodes the
 * string, inflates it in 1024-byte chunks into a byte buffer, and builds the string with the
 * platform default charset. The result is null when the input is null or when reading throws
 * IOException, for example on data that is not gzip.
 */
package com.qb.adsdk;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipBase64Decoder {
    public static String decodeGzipBase64(String msg) {
        if (msg == null) {
            return null;
        }

        String result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPInputStream gzip = null;
        ByteArrayInputStream bi = null;
        // Base64.decode throws IllegalArgumentException on malformed input. That exception is not
        // caught here and reaches the caller.
        try {
            // 先解码
            byte[] decoded = Base64.decode(msg, Base64.DEFAULT);
            bi = new ByteArrayInputStream(decoded);
            // 解压
            gzip = new GZIPInputStream(bi);
            int len;
            byte[] buf = new byte[1024];
            // read returns -1 at the end of the compressed stream. Each chunk copies only the len
            // bytes actually read.
            while ((len = gzip.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            result = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed on every path, and close errors are ignored so they cannot
            // hide a result already built.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (bi != null) {
                try {
                    bi.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                // ignore
            }
        }

        return result;
    }
}
