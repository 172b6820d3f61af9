package com.mobile.exception;

/**
 * Thrown when the decoder (Player) failed; the code is its last error.
 */
public class PlayerException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public PlayerException(String message) {
        this(message, 0);
    }

    public PlayerException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
