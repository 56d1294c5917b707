package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource ad SDK's error (the ad SDK is not rebuilt). */
public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
