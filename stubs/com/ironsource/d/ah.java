package com.ironsource.d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.d.g.n;
import com.ironsource.d.h.l;
import com.ironsource.d.h.q;
import com.ironsource.d.h.s;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the IronSource ad SDK (obfuscated name ah). Ad services are not rebuilt: init makes
 * an ad of each unit it names available at once, and showing one calls the registered listener's
 * callbacks in the order a real show gives them, with nothing drawn on screen. A shown or destroyed
 * rewarded video is followed by the next one straight away.
 */
public class ah {
    private static final String TAG = "IronSourceStandIn";

    public enum a_2 {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static final Set<a_2> available = EnumSet.noneOf(a_2.class);
    private static s rewardedVideoListener;
    private static l interstitialListener;
    private static q offerwallListener;

    /** The advertising id: there is none on this device. */
    public static String a(Context context) {
        return null;
    }

    public static void a(s listener) {
        rewardedVideoListener = listener;
    }

    public static void a(l listener) {
        interstitialListener = listener;
    }

    public static void a(q listener) {
        offerwallListener = listener;
    }

    /** Sets meta data for the ad networks. */
    public static void a(String key, String value) {
        Log.d(TAG, "meta data " + key + "=" + value);
    }

    /** Turns the adapters' debug logs on or off. */
    public static void a(boolean adaptersDebug) {
        Log.d(TAG, "adapters debug " + adaptersDebug);
    }

    public static void a(String userId) {
        Log.d(TAG, "user id " + userId);
    }

    public static void a(Activity activity, String appKey, a_2... adUnits) {
        Log.d(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
        available.addAll(Arrays.asList(adUnits));
        if (available.contains(a_2.REWARDED_VIDEO) && rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
        if (available.contains(a_2.INTERSTITIAL) && interstitialListener != null) {
            interstitialListener.onInterstitialAdReady();
        }
        if (available.contains(a_2.OFFERWALL) && offerwallListener != null) {
            offerwallListener.onOfferwallAvailable(true);
        }
    }

    /** Whether the SDK follows the network state. */
    public static void a(Activity activity, boolean track) {
        Log.d(TAG, "track network state " + track);
    }

    public static boolean b() {
        return available.contains(a_2.REWARDED_VIDEO);
    }

    public static boolean e() {
        return available.contains(a_2.INTERSTITIAL);
    }

    public static boolean g() {
        return available.contains(a_2.OFFERWALL);
    }

    /** Shows a rewarded video; callers check b() first. */
    public static void a() {
        n placement = new n("DefaultRewardedVideo", "Virtual Item", 1);
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(placement);
        rewardedVideoListener.onRewardedVideoAdClosed();
        c();
    }

    /** Drops the current rewarded video; the next one is loaded at once. */
    public static void c() {
        if (b() && rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    /** Shows an interstitial, callers check e() first; the next one is ready after it closes. */
    public static void d() {
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
        interstitialListener.onInterstitialAdReady();
    }

    /** Shows the offerwall; callers check g() first. */
    public static void f() {
        offerwallListener.onOfferwallOpened();
        offerwallListener.onOfferwallClosed();
    }
}
