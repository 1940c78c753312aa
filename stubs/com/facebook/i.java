package com.facebook;

/**
 * Stand-in for the Facebook SDK's exception (obfuscated name i).
 */
public class i extends RuntimeException {
    public i(String message) {
        super(message);
    }
}
