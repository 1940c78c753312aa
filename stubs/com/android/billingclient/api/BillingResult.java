package com.android.billingclient.api;

/**
 * Stand-in for Play billing's result: a response code (0 OK, 1 user cancelled,
 * 8 item not owned) and a debug message.
 */
public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
