package com.mobile.exception;

/**
 * Thrown when the platform (RTSP) engine failed; the code is the client's or the engine's.
 */
public class PNetSDKException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public PNetSDKException(String message) {
        this(message, 0);
    }

    public PNetSDKException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
