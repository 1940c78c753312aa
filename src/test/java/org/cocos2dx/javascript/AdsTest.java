/*
 * Tests rewarded video, interstitial and offerwall ads with the IronSource init task driven by
 * hand. Replies to the script are read back through Script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.cocos2dx.javascript.sdk.GameEvent.EnumJSEventKey;
import org.cocos2dx.javascript.sdk.IronSourceListener;
import org.cocos2dx.javascript.sdk.IronSourceSDK;
import org.cocos2dx.javascript.sdk.NativeMsg.CSJADState;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void launchAndFinishTheInitTask() {
        // The paused executor holds the AsyncTask that onCreate starts until runAll; idling the
        // main looper then delivers whatever that task posted back.
        PausedExecutorService initTask = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(initTask);
        Robolectric.buildActivity(AppActivity.class).setup();
        initTask.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches from the newest reply backwards, so when several replies share a state the latest
     * one is returned; if none matches, it fails and lists every reply received.
     */
    private static JSONObject lastAdReply(CSJADState state) throws Exception {
        List<JSONObject> replies = Script.received(EnumJSEventKey.EnumJSEventKeyAd);
        for (int n = replies.size() - 1; n >= 0; n--) {
            if (replies.get(n).getInt("state") == state.getValue()) {
                return replies.get(n);
            }
        }
        throw new AssertionError("no " + state + " in " + replies);
    }

    @Test
    public void rewardedVideoLoadsAndPaysOutAlsoAfterADestroy() throws Exception {
        IronSourceSDK.loadRewardVideo("v1", "unit");
        assertEquals("v1", lastAdReply(CSJADState.loadSuccess).getString("serialID"));
        IronSourceSDK.playRewardVideo("v1");
        assertEquals("v1", lastAdReply(CSJADState.playOver).getString("serialID"));
        // playOver must also be the very last ad reply, so nothing is sent after the payout.
        assertEquals(CSJADState.playOver.getValue(), Script.last(EnumJSEventKey.EnumJSEventKeyAd).getInt("state"));

        // After v1 is destroyed, a new load and play under v2 must still pay out.
        IronSourceSDK.destoryRewardVideo("v1");
        IronSourceSDK.loadRewardVideo("v2", "unit");
        IronSourceSDK.playRewardVideo("v2");
        assertEquals("v2", lastAdReply(CSJADState.playOver).getString("serialID"));

        // A fresh listener that sees an open and then a close with no reward in between reports
        // "play fail".
        IronSourceListener closedEarly = new IronSourceListener();
        closedEarly.onRewardedVideoAdOpened();
        closedEarly.onRewardedVideoAdClosed();
        assertEquals("play fail", Script.last(EnumJSEventKey.EnumJSEventKeyAd).getString("errorMsg"));
    }

    @Test
    public void otherAdsShowThroughTheListener() {
        // initGoogleAds, called in onCreate, logs initialize under this tag.
        assertTrue(Script.logged("MobileAdsStandIn", "initialize"));
        // Each show logs its listener callbacks under IronSourceSDK.TAG; these checks look for
        // those lines.
        IronSourceListener.showIronSourceInterstitial();
        assertTrue(Script.logged(IronSourceSDK.TAG, "onInterstitialAdShowSucceeded---call"));
        assertTrue(Script.logged(IronSourceSDK.TAG, "onInterstitialAdClosed---call"));
        IronSourceListener.showIronSourceOfferwall();
        assertTrue(Script.logged(IronSourceSDK.TAG, "onOfferwallOpened---call"));
        assertTrue(Script.logged(IronSourceSDK.TAG, "onOfferwallClosed---call"));
        IronSourceListener.showIronSourceVideo();
        assertTrue(Script.logged(IronSourceSDK.TAG, "onRewardedVideoAdRewarded---call"));
    }
}
