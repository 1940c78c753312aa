package com.facebook;

/**
 * Stand-in for the Facebook SDK's login status callback: no valid token, a
 * valid token, or a failure.
 */
public interface LoginStatusCallback {
    void onFailure();

    void onCompleted(AccessToken accessToken);

    void onError(Exception exception);
}
