package com.facebook.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.a_2;
import com.facebook.e;
import com.facebook.g;
import com.facebook.i;
import com.facebook.w;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager (obfuscated name m). Sign-in is not rebuilt and
 * there is no login screen: a login starts an activity for a result with LOGIN_REQUEST_CODE, and
 * whoever plays the screen answers it as the screen would, with RESULT_OK and the signed-in user's
 * id in the EXTRA_USER_ID extra, or RESULT_CANCELED.
 */
public class m {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";

    private static final String TAG = "LoginManagerStandIn";
    private static final m INSTANCE = new m();

    public static m a() {
        return INSTANCE;
    }

    /** Registers a login callback on the callback manager. */
    public void a(e callbackManager, g<o> callback) {
        callbackManager.register(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
            if (resultCode == Activity.RESULT_OK && userId != null) {
                a_2 token = new a_2(userId);
                a_2.a(token);
                callback.a(new o(token));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.a();
            } else {
                callback.a(new i("Login failed, result code " + resultCode));
            }
        });
    }

    public void a(Activity activity, Collection<String> permissions) {
        Log.d(TAG, "login screen asked for " + permissions);
        activity.startActivityForResult(new Intent(ACTION_LOGIN), LOGIN_REQUEST_CODE);
    }

    public void a(Fragment fragment, Collection<String> permissions) {
        Log.d(TAG, "login screen asked for " + permissions);
        fragment.startActivityForResult(new Intent(ACTION_LOGIN), LOGIN_REQUEST_CODE);
    }

    /** Answers with the current token when it is valid. */
    public void a(Context context, w callback) {
        a_2 token = a_2.a();
        if (token != null && !token.o()) {
            callback.a(token);
        } else {
            callback.a();
        }
    }

    /** Logs out. */
    public void b() {
        a_2.a(null);
    }
}
