package org.cocos2dx.javascript.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.d.ah;
import com.ironsource.d.d.a_2;
import com.ironsource.d.h.l;
import com.ironsource.d.h.q;
import com.ironsource.d.h.s;

import org.cocos2dx.javascript.AppActivity;

/**
 * Single shared instance, created when the class loads. onDestroy() sets it to null, and
 * getInstance() then builds a fresh one.
 */
public class IronSourceSDK {
    public static String TAG = "IronSourceSDK";
    private  String FALLBACK_USER_ID = "userId";
    private IronSourceListener sourceListener = null;

    private static IronSourceSDK myObj = new IronSourceSDK();
    /**
     * Static, so every load, play and destroy call overwrites it. Only the most recent call's ID
     * is kept.
     */
    private static String serialID;

    private IronSourceSDK() {}

    public static IronSourceSDK getInstance(){
        if (myObj == null){
            myObj = new IronSourceSDK();
        }
        return myObj;
    }

    public static String getSerialID() {
        return serialID;
    }
    public void setSourceListener(IronSourceListener sourceListener) {
        this.sourceListener = sourceListener;
    }
    public void startIronSourceInitTask(){

        // The user id is read off the main thread. onPostExecute runs on the main thread, so SDK
        // setup happens there.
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
                return ah.a(AppActivity.getContext());
            }

            protected void initWithUserId(String result) {
                // TextUtils.isEmpty covers both null and "", so the SDK never receives an empty
                // user id.
                String userId = TextUtils.isEmpty(result) ? FALLBACK_USER_ID : result;
                InitializationSDK(userId);
            }
        }.execute();
    }
    //ironSource
    public void InitializationSDK(String userId){
        // One listener object is cast to s, l and q below. Any listener set through
        // setSourceListener must implement all three, or the casts throw ClassCastException.
        if (sourceListener == null) {
            sourceListener = new IronSourceListener();
        }
        AppActivity activity = AppActivity.getActivity();


        a_2.a(activity);

        //将回调态注册到 SDK
        ah.a((s)sourceListener);
        ah.a((l)sourceListener);
        ah.a((q)sourceListener);

        ah.a("Facebook_IS_CacheFlag", "ALL");
        ah.a("AppLovin_AgeRestrictedUser", "false");
        ah.a("AdMob_TFCD", "true");
        ah.a("AdMob_TFUA", "true");
        ah.a("Pangle_COPPA", "1");

        ah.a(true);
        ah.a(userId);
        ah.a(activity, "YOUR_IRONSOURCE_APP_KEY", ah.a_2.OFFERWALL, ah.a_2.INTERSTITIAL, ah.a_2.REWARDED_VIDEO, ah.a_2.BANNER);

        ah.a(activity,true);

    }
    public static void loadRewardVideo(String CallID,String adUnitId){
        Log.d(TAG,"开始加载广告...");
        // No ad is requested here. loadSuccess is emitted at once with the caller's CallID.
        serialID = CallID;
        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd,new NativeMsg(CallID, NativeMsg.CSJADState.loadSuccess,""));
    }

    public static void playRewardVideo(String callID) {
        Log.d(TAG, "playRewardVideo--call");
        serialID = callID;
        // The runnable runs later on the UI thread, and a newer call may overwrite serialID before
        // then. The ID is copied here so a playFail reports this call's ID.
        String adSerialID = callID;
        AppActivity.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ah.b()) {
                    ah.a();
                }
                else {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyAd,new NativeMsg(adSerialID, NativeMsg.CSJADState.playFail,"","ads not loaded"));
                }
            }
        });
    }

    public static void destoryRewardVideo(String callID) {
        Log.d(TAG, "destoryRewardVideo--call");
        serialID = callID;
        ah.c();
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
     * The listener gets its onDestroy() before its reference is dropped. All static state is
     * cleared, so the next getInstance() starts over.
     */
    public void onDestroy() {
        TAG = null;
        serialID = null;
        FALLBACK_USER_ID = null;
        if (sourceListener != null) {
            sourceListener.onDestroy();
            sourceListener = null;
        }
        myObj = null;
    }

}
