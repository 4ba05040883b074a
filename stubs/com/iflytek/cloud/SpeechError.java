/*
 * Keeps only an error code and description; unlike the speech SDK's class, which extends
 * Exception, it cannot be thrown.
 */
package com.iflytek.cloud;

/** Stand-in for the speech SDK's error. */
public class SpeechError {
    private final int errorCode;
    private final String errorDescription;

    SpeechError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
