package com.mobile.exception;

/**
 * Thrown when the device SDK engine failed; the code is the SDK's or the engine's.
 */
public class DNetSDKException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public DNetSDKException(String message) {
        this(message, 0);
    }

    public DNetSDKException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
