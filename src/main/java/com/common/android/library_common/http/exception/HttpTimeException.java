package com.common.android.library_common.http.exception;

/**
 * Error answer of the server. The message is the JSON of a BN_Exception (errorCode, errorDesc),
 * which ProgressSubscriber reads back.
 */
public class HttpTimeException extends RuntimeException {

    /**
     * The message is parsed back as JSON, so it must stay in that form.
     */
    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
