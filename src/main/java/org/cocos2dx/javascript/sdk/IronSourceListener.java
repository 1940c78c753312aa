package org.cocos2dx.javascript.sdk;

import android.util.Log;

import com.ironsource.d.ah;
import com.ironsource.d.e.c;
import com.ironsource.d.g.n;
import com.ironsource.d.h.l;
import com.ironsource.d.h.q;
import com.ironsource.d.h.s;

public class IronSourceListener implements l, q, s {

    private String TAG = IronSourceSDK.TAG;
    private boolean rewarded = false;

    public void onDestroy(){
        TAG = null;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened---call");
        rewarded = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed---call");
        if (!rewarded) {
            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd, new NativeMsg(IronSourceSDK.getSerialID(), NativeMsg.CSJADState.playFail,"","play fail"));
        }
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged---call--b:" + String.valueOf(available));

    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(TAG, "onRewardedVideoAdStarted---call");

    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded---call");

    }

    @Override
    public void onRewardedVideoAdRewarded(n placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded---call--placement:" + placement.toString());
        rewarded = true;
        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd, new NativeMsg(IronSourceSDK.getSerialID(), NativeMsg.CSJADState.playOver,""));
    }

    @Override
    public void onRewardedVideoAdShowFailed(c error) {
        Log.d(TAG, "onRewardedVideoAdShowFailed---call--error:" + error.toString());

        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd, new NativeMsg(IronSourceSDK.getSerialID(), NativeMsg.CSJADState.playFail,error.toString()));
    }

    @Override
    public void onRewardedVideoAdClicked(n placement) {
        Log.d(TAG, "onRewardedVideoAdClicked---call--placement:" + placement.toString());

    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady---call");
    }

    @Override
    public void onInterstitialAdLoadFailed(c error) {
        Log.d(TAG, "onInterstitialAdLoadFailed---call--error:" + error.toString());

    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened---call");

    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed---call");

    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded---call");
    }

    @Override
    public void onInterstitialAdShowFailed(c error) {
        Log.d(TAG, "onInterstitialAdShowFailed---call---error:" + error.toString());

    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked---call");
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        Log.d(TAG, "onOfferwallAvailable---call--b:" + String.valueOf(available));

    }

    @Override
    public void onOfferwallOpened() {
        Log.d(TAG, "onOfferwallOpened---call");

    }

    @Override
    public void onOfferwallShowFailed(c error) {
        Log.d(TAG, "onOfferwallShowFailed---call error:" + error.toString());

    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        Log.d(TAG, "onOfferwallAdCredited---call--i: " + credits + "i1: " + totalCredits);
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(c error) {
        Log.d(TAG, "onGetOfferwallCreditsFailed---call --error:" + error.toString());

    }

    @Override
    public void onOfferwallClosed() {
        Log.d(TAG, "onOfferwallClosed---call");

    }

    public static void showIronSourceVideo(){
        if (ah.b()){
            ah.a();
        }
    }
    public static void showIronSourceInterstitial(){
        if (ah.e()){
            ah.d();
        }
    }
    public static void showIronSourceOfferwall(){
        if (ah.g()){
            ah.f();
        }
    }
}
