package com.facebook;

import java.util.Date;

/**
 * Stand-in for the Facebook SDK's access token (obfuscated name a_2): the signed-in user's id and
 * when the token expires. Sign-in is not rebuilt; the login stand-in makes and clears tokens.
 */
public class a_2 {
    private static final long LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static a_2 current;

    private final String userId;
    private final Date expires;

    public a_2(String userId) {
        this.userId = userId;
        this.expires = new Date(System.currentTimeMillis() + LIFETIME_MILLIS);
    }

    /** The current token, or null when nobody is signed in. */
    public static a_2 a() {
        return current;
    }

    public static void a(a_2 token) {
        current = token;
    }

    public String m() {
        return userId;
    }

    public boolean o() {
        return new Date().after(expires);
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + "}";
    }
}
