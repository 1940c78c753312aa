/*
 * Tests the whole launch: a message emitted before the activity exists is sent only on resume, BI
 * and billing are ready right after launch, and rewarded video fails until the IronSource init
 * task has run. Destroying the activity makes FacebookSDK hand out a new instance.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.sdk.FacebookSDK;
import org.cocos2dx.javascript.sdk.GameEvent.EnumJSEventKey;
import org.cocos2dx.javascript.sdk.GameEvent;
import org.cocos2dx.javascript.sdk.GooglePlaySDK;
import org.cocos2dx.javascript.sdk.IronSourceSDK;
import org.cocos2dx.javascript.sdk.NativeMsg.CSJADState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchSetsTheSdksGoingAndFlushesWhatWasQueued() throws Exception {
        PausedExecutorService initTask = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(initTask);
        // Emitted before any activity exists, so GameEvent must hold it.
        GameEvent.emit(EnumJSEventKey.EnumJSEventKeyPush, "{\"early\":true}");

        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).create().start();
        // Create and start alone do not send it; only resume does.
        assertTrue(Script.received(EnumJSEventKey.EnumJSEventKeyPush).isEmpty());
        app.resume();
        assertTrue(Script.last(EnumJSEventKey.EnumJSEventKeyPush).getBoolean("early"));
        // BISDK's init logs its app id under AppLog.
        assertTrue(Script.logged("AppLog", "init {appId:203463"));

        GooglePlaySDK.queryProducts("q1", "coin_pack_small");
        assertEquals(CSJADState.querySuccess.getValue(), Script.last(EnumJSEventKey.EnumJSEventKeyQuery).getInt("state"));

        IronSourceSDK.playRewardVideo("v0");
        // The init task is still held by the paused executor, so no ad is loaded yet.
        assertEquals("ads not loaded", Script.last(EnumJSEventKey.EnumJSEventKeyAd).getString("errorMsg"));
        initTask.runAll();
        // Idling delivers what the init task posted, after which v1 can play through.
        shadowOf(Looper.getMainLooper()).idle();
        IronSourceSDK.playRewardVideo("v1");
        assertTrue(Script.received(EnumJSEventKey.EnumJSEventKeyAd).toString().contains("\"state\":" + CSJADState.playOver.getValue()));

        FacebookSDK facebook = FacebookSDK.getInstance();
        app.pause().stop().destroy();
        // After destroy, getInstance builds a new FacebookSDK.
        assertNotSame(facebook, FacebookSDK.getInstance());
    }
}
