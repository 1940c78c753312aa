/*
 * Receives IronSource interstitial, offerwall and rewarded-video callbacks, and forwards
 * rewarded-video outcomes to the script layer through GameEvent, tagged with
 * IronSourceSDK.getSerialID(). The rewarded flag carries state across callbacks: it is cleared
 * when a video opens, set when the reward arrives, and checked on close, so that closing without a
 * reward reports playFail. The interstitial and offerwall callbacks only log. The static show
 * methods display an ad only when IronSource reports it ready.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceListener implements InterstitialListener, OfferwallListener, RewardedVideoListener {

    /**
     * Copied from IronSourceSDK.TAG when the listener is constructed.
     */
    private String TAG = IronSourceSDK.TAG;
    private boolean rewarded = false;

    public void onDestroy(){
        TAG = null;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened---call");
        // Reset for each show, so a reward from an earlier video cannot suppress the failure
        // report when this one closes.
        rewarded = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed---call");
        // This relies on onRewardedVideoAdRewarded arriving before close. If the reward came after
        // the close, this method would emit playFail and the reward callback would still emit
        // playOver.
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
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded---call--placement:" + placement.toString());
        // Set before emitting, so the close that follows does not also report playFail.
        rewarded = true;
        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd, new NativeMsg(IronSourceSDK.getSerialID(), NativeMsg.CSJADState.playOver,""));
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Log.d(TAG, "onRewardedVideoAdShowFailed---call--error:" + error.toString());

        // The error's text becomes the message of the playFail report.
        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd, new NativeMsg(IronSourceSDK.getSerialID(), NativeMsg.CSJADState.playFail,error.toString()));
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdClicked---call--placement:" + placement.toString());

    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady---call");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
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
    public void onInterstitialAdShowFailed(IronSourceError error) {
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
    public void onOfferwallShowFailed(IronSourceError error) {
        Log.d(TAG, "onOfferwallShowFailed---call error:" + error.toString());

    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // The credit amounts are only logged, and false is returned.
        Log.d(TAG, "onOfferwallAdCredited---call--i: " + credits + "i1: " + totalCredits);
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {
        Log.d(TAG, "onGetOfferwallCreditsFailed---call --error:" + error.toString());

    }

    @Override
    public void onOfferwallClosed() {
        Log.d(TAG, "onOfferwallClosed---call");

    }

    /**
     * When no video is available, nothing is shown and no event is emitted, so the caller gets no
     * reply.
     */
    public static void showIronSourceVideo(){
        if (IronSource.isRewardedVideoAvailable()){
            IronSource.showRewardedVideo();
        }
    }
    public static void showIronSourceInterstitial(){
        if (IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }
    }
    public static void showIronSourceOfferwall(){
        if (IronSource.isOfferwallAvailable()){
            IronSource.showOfferwall();
        }
    }
}
