/*
 * Drives the IronSource ad mediation SDK for the game. A background task fetches the advertiser
 * ID, then InitializationSDK registers a listener, sets metadata and starts the SDK with four ad
 * units. Static rewarded-video calls from the game record the caller's ID in the shared serialID
 * and report outcomes to JS through GameEvent with a NativeMsg. onDestroy clears the shared state,
 * after which getInstance builds a fresh object.
 */
package org.cocos2dx.javascript.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import org.cocos2dx.javascript.AppActivity;

public class IronSourceSDK {
    public static String TAG = "IronSourceSDK";
    private  String FALLBACK_USER_ID = "userId";
    private IronSourceListener sourceListener = null;

    /**
     * Created eagerly. onDestroy sets it to null, and getInstance() recreates it lazily on the
     * next call.
     */
    private static IronSourceSDK instance = new IronSourceSDK();
    /**
     * Static and shared by all calls. Each of loadRewardVideo, playRewardVideo and
     * destoryRewardVideo overwrites it, so it holds only the most recent request's ID.
     */
    private static String serialID;

    private IronSourceSDK() {}

    public static IronSourceSDK getInstance(){
        if (instance == null){
            instance = new IronSourceSDK();
        }
        return instance;
    }

    public static String getSerialID() {
        return serialID;
    }
    public void setSourceListener(IronSourceListener sourceListener) {
        this.sourceListener = sourceListener;
    }
    public void startIronSourceInitTask(){

        // doInBackground runs getUserId off the UI thread, and onPostExecute then runs
        // initWithUserId back on the UI thread with the fetched ID.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return getUserId(params);
            }

            @Override
            protected void onPostExecute(String ironSourceAdvertiserId) {
                initWithUserId(ironSourceAdvertiserId);
            }

            protected String getUserId(Void... params) {
                return IronSource.getAdvertiserId(AppActivity.getContext());
            }

            protected void initWithUserId(String result) {
                // A null or empty advertiser ID is replaced by FALLBACK_USER_ID, so init gets that
                // value instead of an empty string.
                String userId = TextUtils.isEmpty(result) ? FALLBACK_USER_ID : result;
                InitializationSDK(userId);
            }
        }.execute();
    }
    //ironSource
    public void InitializationSDK(String userId){
        // A listener supplied through setSourceListener is kept, and otherwise a default one is
        // built. The same object serves as the rewarded, interstitial and offerwall listener.
        if (sourceListener == null) {
            sourceListener = new IronSourceListener();
        }
        AppActivity activity = AppActivity.getActivity();


        IntegrationHelper.validateIntegration(activity);

        //将回调态注册到 SDK
        IronSource.setRewardedVideoListener(sourceListener);
        IronSource.setInterstitialListener(sourceListener);
        IronSource.setOfferwallListener(sourceListener);

        // The mediation metadata and the user ID are all set before IronSource.init is called
        // below.
        IronSource.setMetaData("Facebook_IS_CacheFlag", "ALL");
        IronSource.setMetaData("AppLovin_AgeRestrictedUser", "false");
        IronSource.setMetaData("AdMob_TFCD", "true");
        IronSource.setMetaData("AdMob_TFUA", "true");
        IronSource.setMetaData("Pangle_COPPA", "1");

        IronSource.setAdaptersDebug(true);
        IronSource.setUserId(userId);
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        IronSource.shouldTrackNetworkState(activity,true);

    }
    public static void loadRewardVideo(String CallID,String adUnitId){
        Log.d(TAG,"开始加载广告...");
        serialID = CallID;
        // No load request is made here. loadSuccess is emitted at once with the caller's ID.
        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd,new NativeMsg(CallID, NativeMsg.CSJADState.loadSuccess,""));
    }

    public static void playRewardVideo(String callID) {
        Log.d(TAG, "playRewardVideo--call");
        serialID = callID;
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Availability is checked on the UI thread at show time. If no ad is ready, JS
                // gets playFail with the reason "ads not loaded" under the same call ID.
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo();
                }
                else {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd,new NativeMsg(callID, NativeMsg.CSJADState.playFail,"","ads not loaded"));
                }
            }
        });
    }

    public static void destoryRewardVideo(String callID) {
        Log.d(TAG, "destoryRewardVideo--call");
        serialID = callID;
        IronSource.c();
    }


    private RewardedAd rewardedAd = null;
    public void initGoogleAds() {
        MobileAds.initialize(AppActivity.getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }



    /**
     * Clears the static and instance state and lets the listener release itself. A later
     * rewarded-video call sees serialID as null until it sets its own.
     */
    public void onDestroy() {
        TAG = null;
        serialID = null;
        FALLBACK_USER_ID = null;
        if (sourceListener != null) {
            sourceListener.onDestroy();
            sourceListener = null;
        }
        instance = null;
    }

}
