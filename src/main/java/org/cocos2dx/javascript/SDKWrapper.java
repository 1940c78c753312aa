package org.cocos2dx.javascript;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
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
    public void sendAppsFlyerPayEvent(Purchase purchase) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_id", purchase.getSku());
        eventValue.put("af_order_id", purchase.getOrderId());
        SkuDetails item = GooglePlaySDK.getInstance().getItem(purchase.getSku());
        if (item != null) {
            eventValue.put("af_price", item.getPrice());
        }
        AppsFlyerLib.getInstance().trackEvent(AppActivity.activity, "af_purchase", eventValue);
    }
}
