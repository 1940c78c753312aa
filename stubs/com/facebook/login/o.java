package com.facebook.login;

import com.facebook.a_2;

/**
 * Stand-in for the Facebook SDK's login result (obfuscated name o): the new access token.
 */
public class o {
    private final a_2 accessToken;

    o(a_2 accessToken) {
        this.accessToken = accessToken;
    }

    public a_2 a() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "{LoginResult token:" + accessToken + "}";
    }
}
