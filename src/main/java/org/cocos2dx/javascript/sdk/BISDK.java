/*
 * Connects the game to AppLog and AppsFlyer analytics and to the Play in-app review, and builds a
 * device-bound request header. initSDK configures AppLog with a fixed app id and channel, and the
 * event methods pass names and JSON parameter strings on to AppLog or AppsFlyer. genReqHeader
 * assembles a signed JSON header from a device id kept by DeviceInfoUtils, an open id derived from
 * the phone's IMEI, a timestamp and a random nonce, then encrypts it through XTTransfer with a
 * 16-character key from genKey. Its first call sets isRequested; after that, onResume and onPause
 * re-sync the stored device id with the external config file.
 */
package org.cocos2dx.javascript.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.third.XTTransfer;
import org.json.JSONException;
import org.json.JSONObject;

public class BISDK {
    public final static String DR_APPID = "203463";// appid
    public final static String DR_CHANNEL = "GooglePlay";// 渠道
    /**
     * Returned unchanged by getOfficialOnlyCode. Nothing in this class assigns it, so it stays
     * empty unless it is set from outside.
     */
    public static String signCode = "";

    public static void initSDK(Context context) {

        // Sets up AppLog with the fixed app id and channel above, then sets custom header fields
        // with fixed level and gender values.
        InitConfig config = new InitConfig(DR_APPID, DR_CHANNEL);
        config.setUriConfig(1);
        config.b(true);
        config.d(true);
        config.a(true);
        AppLog.init(context, config);
        HashMap<String, Object> customHeader = new HashMap<String, Object>();
        customHeader.put("level", 8);
        customHeader.put("gender", "female");
        AppLog.setHeaderInfo(customHeader);

        initLogClient();
    }

    public static void setRegister(String userId) {
        GameReportHelper.onEventRegister("", true);
    }

    public static void setLogin(String userId) {
        GameReportHelper.onEventLogin("", true);
    }

    public static String getOfficialOnlyCode() {
        return signCode;
    }

    public static String getApplicationName() {
        // Returns the simple class name of the Application subclass, not the label the user sees.
        return AppActivity.getActivity().getApplication().getClass().getSimpleName();
    }

    public static String getVersion() {

        String version = "";
        // Any lookup failure is swallowed, so callers get an empty string instead of an exception.
        try {
            PackageInfo packageInfo = AppActivity.getActivity().getPackageManager().getPackageInfo(AppActivity.getActivity().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
        }

        return version;
    }

    public static String getPackageName() {
        String packageName = "";
        try {
            PackageInfo packageInfo = AppActivity.getActivity().getPackageManager().getPackageInfo(AppActivity.getActivity().getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
        }

        return packageName;
    }

    public static void sendOhayooEvent(String eventName, String paramStr) {
        JSONObject param = null;
        try {
            // If paramStr is not valid JSON, param stays null and the event is still sent, without
            // parameters.
            param = new JSONObject(paramStr);
        } catch (JSONException e) {

        }
        AppLog.onEventV3(eventName, param);
    }

    private static void initLogClient() {
    }

    public static void onResume() {
        // Before the first genReqHeader call there is no id to re-sync, so lifecycle callbacks do
        // nothing until then.
        if (isRequested) {
            DeviceInfoUtils.ensureDeviceId(AppActivity.activity);
        }
    }

    public static void onPause() {
        if (isRequested) {
            DeviceInfoUtils.ensureDeviceId(AppActivity.activity);
        }
    }

    public static void onStop() {

    }


    private final static String transferString(String source, String key) {
        // Encrypts source with key and returns it as a Base64 string. This is used for the device
        // id, the open id and the whole request header.
        return XTTransfer.encryptToBase64String(source, key);
    }

    private final static String genKey(long flag) {
        // Repeats the number's digits twice and keeps the first 16 characters. For example,
        // 12345678 gives "1234567812345678". A flag with fewer than 8 digits gives a string
        // shorter than 16 characters, and substring then throws StringIndexOutOfBoundsException.
        return (flag + "" + flag).substring(0, 16);
    }

    public final static String genDid() {
        // A random UUID without hyphens, 32 lowercase hex characters, is encrypted so that the
        // stored device id is never the raw UUID.
        String uuid = UUID.randomUUID().toString().
                replace("-", "").toLowerCase();
        return transferString(uuid, genKey(32939211L));
    }


    public static String getUniqueDid() {
        return DeviceInfoUtils.getDeviceInfo(AppActivity.activity);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getOpenId() {
        // The encrypted open id is cached in the oid_info preferences. A cached value is returned
        // as is, and the IMEI is only read when the cache is empty.
        SharedPreferences pref = AppActivity.activity.getSharedPreferences("oid_info", Context.MODE_PRIVATE);
        String deviceId = pref.getString("dev_oid", null);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // The IMEI is only attempted below Android Q. From Q on, deviceId stays null, "" is
        // returned and nothing is cached, so every call repeats this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            TelephonyManager telephonyManager = (TelephonyManager) AppActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Method method = telephonyManager.getClass().getMethod("getImei", int.class);
                String imei0 = (String) method.invoke(telephonyManager, 0);
                String imei1 = (String) method.invoke(telephonyManager, 1);
                // Picks the lexicographically smaller non-empty IMEI so the choice does not depend
                // on slot order. For example, imei0 "35…9" and imei1 "35…2" give imei1, and an
                // empty imei0 also gives imei1.
                if (!TextUtils.isEmpty(imei1) && (TextUtils.isEmpty(imei0) || imei0.compareTo(imei1) > 0)) {
                    deviceId = imei1;
                } else {
                    deviceId = imei0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    deviceId = telephonyManager.getDeviceId();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(deviceId)) {
            // The value is encrypted before caching, so the cached form matches what later calls
            // return at the early exit above.
            deviceId = transferString(deviceId, genKey(32939211L));
            pref.edit().putString("dev_oid", deviceId).apply();
        }
        return deviceId == null ? "" : deviceId;
    }

    private static boolean isRequested = false;

    /**
     * 统一认证传参
     */
    public static String genReqHeader(String uid, String aid) {
        // The first header request triggers a device id re-sync and turns on the lifecycle
        // re-syncs in onResume and onPause.
        if (!isRequested) {
            DeviceInfoUtils.ensureDeviceId(AppActivity.activity);
            isRequested = true;
        }
        uid = uid == null ? "" : uid;
        aid = aid == null ? "" : aid;
        // ts is in whole seconds, and rd is the first 8 hex characters of a random UUID, so two
        // headers built in the same second still differ.
        long ts = System.currentTimeMillis() / 1000L;
        String rd = UUID.randomUUID().toString().substring(0, 8);
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("aid", "");
        params.put("did", getUniqueDid());
        params.put("oid", getOpenId());
        params.put("ts", ts + "");
        params.put("rd", rd);
        // sig is the MD5 sum of the uid, aid, did, oid, ts and rd map entries in that order,
        // followed by the caller's aid argument and a key from genKey. The aid map entry itself is
        // empty.
        params.put("sig", JSAdapter.md5Sum(
                params.get("uid") + params.get("aid")
                        + params.get("did") + params.get("oid")
                        + params.get("ts") + params.get("rd")
                        + aid + genKey(92113293L)));
        // model and ver are added after signing, so they are not part of sig.
        params.put("model", Build.BRAND + "_" + Build.MODEL);
        params.put("ver", Build.VERSION.RELEASE);
        JSONObject jsonObject = new JSONObject(params);
        // The whole header JSON is encrypted and Base64-encoded with a third genKey key.
        return transferString(jsonObject.toString(), genKey(11293923L));
    }

    public static void sendAppsFlyerEvent(String eventName, String eventValueStr) {
        Map<String, Object> eventValue = new HashMap<>();
        try {
            Gson gson = new Gson();
            // Gson turns the JSON into a Map whose numbers become Double. If parsing fails, the
            // empty map from above is kept, and the event is still tracked.
            eventValue = gson.fromJson(eventValueStr, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppsFlyerLib.getInstance().trackEvent(AppActivity.activity, eventName, eventValue);
    }


    public static void requestReview() {
        // Two asynchronous steps: request ReviewInfo first, and only if that succeeds, launch the
        // review flow with it.
        ReviewManager manager = ReviewManagerFactory.create(AppActivity.activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(AppActivity.activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The flow has finished.
                            Log.e("requestReview", "启动评论完成");
                        }
                    });

                } else {
                    // There was some problem, log or handle the error code.
                    Log.e("requestReview", task.getException().getMessage());
                }
            }
        });
    }
}
