package org.cocos2dx.javascript;

import com.android.billingclient.api.j;
import com.android.billingclient.api.n;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.sdk.GooglePlaySDK;

/**
 * Reports events to attribution on behalf of the SDK classes.
 */
public class SDKWrapper {
    private static SDKWrapper instance;

    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    /**
     * Sends AppsFlyer's purchase event for a consumed purchase. The price is sent only when
     * GooglePlaySDK has listed the product.
     */
    public void sendAppsFlyerPayEvent(j purchase) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_id", purchase.b());
        eventValue.put("af_order_id", purchase.a());
        n item = GooglePlaySDK.getInstance().getItem(purchase.b());
        if (item != null) {
            eventValue.put("af_price", item.d());
        }
        AppsFlyerLib.getInstance().trackEvent(AppActivity.activity, "af_purchase", eventValue);
    }
}
