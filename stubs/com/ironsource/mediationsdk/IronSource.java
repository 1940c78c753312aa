package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the IronSource ad SDK. Ad services are not rebuilt: init makes
 * an ad of each unit it names available at once, and showing one calls the registered listener's
 * callbacks in the order a real show gives them, with nothing drawn on screen. A shown or destroyed
 * rewarded video is followed by the next one straight away.
 */
public class IronSource {
    private static final String TAG = "IronSourceStandIn";

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static final Set<AD_UNIT> available = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;

    /** The advertising id: there is none on this device. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /** Sets meta data for the ad networks. */
    public static void setMetaData(String key, String value) {
        Log.d(TAG, "meta data " + key + "=" + value);
    }

    /** Turns the adapters' debug logs on or off. */
    public static void setAdaptersDebug(boolean adaptersDebug) {
        Log.d(TAG, "adapters debug " + adaptersDebug);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user id " + userId);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.d(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
        available.addAll(Arrays.asList(adUnits));
        if (available.contains(AD_UNIT.REWARDED_VIDEO) && rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
        if (available.contains(AD_UNIT.INTERSTITIAL) && interstitialListener != null) {
            interstitialListener.onInterstitialAdReady();
        }
        if (available.contains(AD_UNIT.OFFERWALL) && offerwallListener != null) {
            offerwallListener.onOfferwallAvailable(true);
        }
    }

    /** Whether the SDK follows the network state. */
    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.d(TAG, "track network state " + track);
    }

    public static boolean isRewardedVideoAvailable() {
        return available.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static boolean isInterstitialReady() {
        return available.contains(AD_UNIT.INTERSTITIAL);
    }

    public static boolean isOfferwallAvailable() {
        return available.contains(AD_UNIT.OFFERWALL);
    }

    /** Shows a rewarded video; callers check isRewardedVideoAvailable() first. */
    public static void showRewardedVideo() {
        Placement placement = new Placement("DefaultRewardedVideo", "Virtual Item", 1);
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(placement);
        rewardedVideoListener.onRewardedVideoAdClosed();
        c();
    }

    /** Drops the current rewarded video; the next one is loaded at once. */
    public static void c() {
        if (isRewardedVideoAvailable() && rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    /** Shows an interstitial, callers check isInterstitialReady() first; the next one is ready after it closes. */
    public static void showInterstitial() {
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
        interstitialListener.onInterstitialAdReady();
    }

    /** Shows the offerwall; callers check isOfferwallAvailable() first. */
    public static void showOfferwall() {
        offerwallListener.onOfferwallOpened();
        offerwallListener.onOfferwallClosed();
    }
}
