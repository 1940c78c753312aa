package com.facebook;

import java.util.Date;

/**
 * Stand-in for the Facebook SDK's access token: the signed-in user's id and
 * when the token expires. Sign-in is not rebuilt; the login stand-in makes and clears tokens.
 */
public class AccessToken {
    private static final long LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static AccessToken current;

    private final String userId;
    private final Date expires;

    public AccessToken(String userId) {
        this.userId = userId;
        this.expires = new Date(System.currentTimeMillis() + LIFETIME_MILLIS);
    }

    /** The current token, or null when nobody is signed in. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + "}";
    }
}
