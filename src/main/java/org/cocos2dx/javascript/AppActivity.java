/*
 * Hosts the game and ties the native SDKs to its lifecycle. onCreate stores the instance in a
 * static field, then starts BI analytics, Google Play billing and IronSource ads in that order.
 * Resume and pause go to GameEvent and BISDK, stop goes to BISDK only, and destroy tears down
 * IronSource, Google Play and Facebook. Activity results go to the login callback manager, when
 * one is set, and then to FacebookSDK.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;

import org.cocos2dx.javascript.sdk.BISDK;
import org.cocos2dx.javascript.sdk.FacebookSDK;
import org.cocos2dx.javascript.sdk.GameEvent;
import org.cocos2dx.javascript.sdk.GooglePlaySDK;
import org.cocos2dx.javascript.sdk.IronSourceSDK;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It starts the analytics, billing and ad SDKs and passes its lifecycle and
 * activity results on to them.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Assigned in onCreate, so it is null before the first create; getActivity and getContext both
     * return it.
     */
    public static AppActivity activity;

    /**
     * Set by LGLoginHandle for each Facebook login; null until the first one.
     */
    public static CallbackManager callbackManager;

    public static AppActivity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the SDK calls below, so code that reads AppActivity.activity during them sees
        // this instance.
        activity = this;
        BISDK.initSDK(this);
        GooglePlaySDK.getInstance().init();
        // StartTest shows rewarded video answering "ads not loaded" until this background init
        // task has run.
        IronSourceSDK.getInstance().startIronSourceInitTask();
        IronSourceSDK.getInstance().initGoogleAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GameEvent holds messages emitted while paused and sends them in order here, as
        // GameEventTest checks.
        GameEvent.onResume();
        BISDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameEvent.onPause();
        BISDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BISDK.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // FacebookSDK gets every result, including those the callback manager has already handled.
        FacebookSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IronSourceSDK.getInstance().onDestroy();
        GooglePlaySDK.getInstance().onDestroy();
        // StartTest checks that FacebookSDK.getInstance() gives a new instance after this.
        FacebookSDK.getInstance().destroy();
    }
}
