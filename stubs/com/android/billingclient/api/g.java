package com.android.billingclient.api;

/**
 * Stand-in for Play billing's result (obfuscated name g): a response code (0 OK, 1 user cancelled,
 * 8 item not owned) and a debug message.
 */
public class g {
    private final int responseCode;
    private final String debugMessage;

    g(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int a() {
        return responseCode;
    }

    public String b() {
        return debugMessage;
    }
}
