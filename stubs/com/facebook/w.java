package com.facebook;

/**
 * Stand-in for the Facebook SDK's login status callback (obfuscated name w): no valid token, a
 * valid token, or a failure.
 */
public interface w {
    void a();

    void a(a_2 accessToken);

    void a(Exception exception);
}
