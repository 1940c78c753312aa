/*
 * Wraps Facebook login behind a lazily created singleton. The constructor creates a
 * CallbackManager and registers a login callback that only logs the outcome. That callback fires
 * only when the hosting activity forwards onActivityResult here. Login asks only for
 * public_profile, and isLogin checks the current access token. destroy drops both the manager and
 * the singleton.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LoginStatusCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookSDK {
    private static FacebookSDK instance;
    private CallbackManager callbackManager = null;
    private String TAG = "FacebookSDK";

    private FacebookSDK() {
        // Each new instance registers its own callback with the shared LoginManager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "login onSuccess");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "login onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "login onError");
            }
        });
    }

    public static FacebookSDK getInstance() {
        // The instance is created on first use; after destroy, the next call builds and registers
        // a new one.
        if (instance == null) {
            instance = new FacebookSDK();
        }
        return instance;
    }

    /**
     * 普通登录方式
     *
     * @param activity
     */
    public void login(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    /**
     * 普通登录方式
     *
     * @param fragment
     */
    public void login(Fragment fragment) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile"));
    }

    /**
     * 登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the activity's onActivityResult; without it, login results never
        // reach the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 短时登录
     *
     * @param context
     */
    public void shortLogin(Context context) {
        // Asks the SDK for an existing login status; the callbacks below take no action on the
        // result.
        LoginManager.getInstance().retrieveLoginStatus(context, new LoginStatusCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onCompleted(AccessToken accessToken) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // 判断AccessToken是否存在或有效
        return accessToken != null && !accessToken.isExpired();
    }

    public void destroy() {
        // After this, onActivityResult on the old reference would fail, so callers must fetch a
        // new instance.
        callbackManager = null;
        instance = null;
    }

}
