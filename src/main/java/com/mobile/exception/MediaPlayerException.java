package com.mobile.exception;

/**
 * Thrown when a media player call failed.
 */
public class MediaPlayerException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public MediaPlayerException(String message) {
        this(message, 0);
    }

    public MediaPlayerException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
