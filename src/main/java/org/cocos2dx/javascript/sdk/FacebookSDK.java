package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.a_2;
import com.facebook.e;
import com.facebook.g;
import com.facebook.i;
import com.facebook.login.m;
import com.facebook.login.o;
import com.facebook.w;

import java.util.Arrays;

/**
 * Lazy singleton. The constructor registers the login callbacks once per instance.
 */
public class FacebookSDK {
    private static FacebookSDK instance;
    private e callbackManager = null;
    private String TAG = "FacebookSDK";

    private FacebookSDK() {
        callbackManager = e.a_2.a();
        m.a().a(callbackManager, new g<o>() {
            @Override
            public void a(o loginResult) {
                Log.d(TAG, "login onSuccess");
            }

            @Override
            public void a() {
                Log.d(TAG, "login onCancel");
            }

            @Override
            public void a(i error) {
                Log.d(TAG, "login onError");
            }
        });
    }

    /**
     * After destroy() the next call builds a new instance and registers the callbacks again.
     */
    public static FacebookSDK getInstance() {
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
        // Only "public_profile" is requested.
        m.a().a(activity, Arrays.asList("public_profile"));
    }

    /**
     * 普通登录方式
     *
     * @param fragment
     */
    public void login(Fragment fragment) {
        m.a().a(fragment, Arrays.asList("public_profile"));
    }

    /**
     * 登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login results reach the callbacks only if the hosting activity forwards its results
        // here. After destroy() the field is null and this throws NullPointerException.
        callbackManager.a(requestCode, resultCode, data);
    }

    /**
     * 短时登录
     *
     * @param context
     */
    public void shortLogin(Context context) {
        m.a().a(context, new w() {
            @Override
            public void a() {

            }

            @Override
            public void a(a_2 accessToken) {

            }

            @Override
            public void a(Exception e) {

            }
        });
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        a_2 accessToken = a_2.a();
        // 判断AccessToken是否存在或有效
        return accessToken != null && !accessToken.o();
    }

    public void destroy() {
        // A reference to this object kept elsewhere still points at a null callbackManager.
        callbackManager = null;
        instance = null;
    }

}
