/*
 * Bridges Google Play Billing to the game's script layer. A single shared instance connects a
 * BillingClient, caches product details, runs one purchase at a time and reports outcomes through
 * GameEvent.emit, tagged with the caller's serialID. init must connect first, because the entry
 * points check isConnectGoogle and billingClient before they touch the store. queryProducts fills
 * sellList, which startGooglePlayPay needs in order to find a SkuDetails. The pending serialID and
 * skuId set there are later read and cleared by the purchase listener when Play reports the
 * result. Replies are sent as JSON strings or NativeMsg objects, mostly from asynchronous
 * callbacks.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePlaySDK {

    public static String TAG = "GooglePlaySDK";
    /**
     * Created lazily by getInstance. The static entry points read this field directly, so
     * getInstance must have been called before any of them runs.
     */
    private static GooglePlaySDK googlePlay;
    /**
     * The caller's id for the purchase in flight. While it is non-null, startGooglePlayPay refuses
     * a second purchase. It is cleared whenever a result for that purchase is emitted.
     */
    private String serialID = null;
    /**
     * SKU of the purchase in flight. The purchase listener compares each delivered purchase's SKU
     * against it.
     */
    private String skuId = null;

    /**
     * Becomes true only when onBillingSetupFinished reports code 0, and is reset on disconnect.
     */
    private boolean isConnectGoogle = false;
    /**
     * Product details cached by the first successful queryProducts; null until then.
     */
    private List<SkuDetails> sellList = null;
    private BillingClient billingClient = null;
    private PurchasesUpdatedListener purchasesUpdateListener = null;
    private BillingClientStateListener stateListener = null;

    private GooglePlaySDK() {
    }

    /**
     * Not synchronized. It creates the instance on the first call and returns the same one
     * afterwards.
     */
    public static GooglePlaySDK getInstance() {
        if (googlePlay == null) {
            googlePlay = new GooglePlaySDK();
        }
        return googlePlay;
    }

    /**
     * Does a linear search of the cached details by SKU. It returns null when no query has filled
     * the cache yet or when the SKU was not part of the query. skuId must be non-null, since
     * equals is called on it.
     */
    public SkuDetails getItem(String skuId) {
        if (sellList == null) {
            return null;
        }
        for (SkuDetails details : sellList) {
            if (skuId.equals(details.getSku())) {
                return details;
            }
        }
        return null;
    }


    /**
     * Returns at once if already connected. The listeners and the client are built only once and
     * then reused, so a later call just starts a new connection on the existing client.
     */
    public void init() {
        if (isConnectGoogle) {
            return;
        }
        if (purchasesUpdateListener == null) {
            purchasesUpdateListener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                    // An update that arrives while no purchase was started through
                    // startGooglePlayPay is logged and dropped.
                    if (serialID == null) {
                        Log.e(TAG, "onPurchasesUpdated: 订单状态变化，未处理");
                        return;
                    }
                    // Code 0 means OK. Only the purchase whose SKU matches skuId is reported, and
                    // the loop stops at the first match.
                    if (billingResult.getResponseCode() == 0 && list != null) {
                        try {
                            for (Purchase purchase : list) {
                                if (purchase.getSku().equals(skuId)) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("serialID", serialID);
                                    jsonObject.put("state", NativeMsg.CSJADState.paySuccess.getValue());
                                    // The raw purchase state is passed on so the script side can
                                    // tell a completed purchase from a pending one.
                                    jsonObject.put("purchaseState", purchase.getPurchaseState());
                                    jsonObject.put("orderId", purchase.getOrderId());
                                    // The pending ids are cleared before emitting, so a new
                                    // purchase can start as soon as the script receives this
                                    // result.
                                    serialID = null;
                                    skuId = null;
                                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, jsonObject.toString());
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // A JSON error is reported as payFail with the billing debug message,
                            // and the pending slot is still freed.
                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, billingResult.getDebugMessage()));
                            serialID = null;
                            skuId = null;
                        }
                    } else if (billingResult.getResponseCode() == 1) {
                        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "" + billingResult.getResponseCode(), billingResult.getDebugMessage()));
                        serialID = null;
                        skuId = null;
                    } else {
                        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "" + billingResult.getResponseCode(), billingResult.getDebugMessage()));
                        serialID = null;
                        skuId = null;
                    }
                }
            };
        }
        if (stateListener == null) {
            stateListener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    //响应码：OK 成功；ITEM_UNAVAILABLE 商品不可购买；USER_CANCELED 取消付款;ERROR 支付错误
                    isConnectGoogle = (billingResult.getResponseCode() == 0);
                    // The code is only logged here. The outcome itself is kept in isConnectGoogle,
                    // which the entry points check.
                    if (billingResult.getResponseCode() == 0) {
                        Log.d(TAG, "initGoolgPlayPay sucess!");
                    } else {
                        Log.d(TAG, "initGoolgPlayPay fail code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // The flag is cleared first so that entry points refuse work during
                    // reconnection. Calling init then skips rebuilding anything and only restarts
                    // the connection.
                    isConnectGoogle = false;
                    //重新连接逻辑
                    init();
                }
            };
        }
        if (billingClient == null) {
            // Every purchase result for this client goes to purchasesUpdateListener. Pending
            // purchases are enabled, so results can arrive in the pending state.
            billingClient = BillingClient.newBuilder(AppActivity.activity).setListener(purchasesUpdateListener).enablePendingPurchases().build();
        }
        // The connection result arrives asynchronously in stateListener, and isConnectGoogle stays
        // false until it does.
        billingClient.startConnection(stateListener);
    }


    /**
     * Runs on the GL thread. Three guards are checked in order: a purchase already pending, no
     * connection, and the SKU missing from the cache. Each guard emits payFail and returns. If all
     * pass, the pending ids are stored and the billing flow is launched.
     */
    public static void startGooglePlayPay(final String serialID, final String skuId) {
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "startGooglePlayPay " + "serialID:" + serialID + " skuId:" + skuId);
                if (googlePlay.serialID != null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "", "Transaction in progress..."));
                    return;
                }
                if (!googlePlay.isConnectGoogle || googlePlay.billingClient == null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "", "not init google Play"));
                    return;
                }
                SkuDetails skuDetails = GooglePlaySDK.getInstance().getItem(skuId);
                if (skuDetails == null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "", "not found " + skuId));
                    return;
                }

                // These are set before launching because the result comes back through
                // onPurchasesUpdated, which drops any update while serialID is null.
                googlePlay.serialID = serialID;
                googlePlay.skuId = skuId;
                BillingFlowParams billFlowParam = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                BillingResult billingResult = googlePlay.billingClient.launchBillingFlow(AppActivity.activity, billFlowParam);
                // When the launch itself returns an error, it is reported here and the pending
                // slot is freed, so the next purchase is not refused.
                if (billingResult.getResponseCode() != 0) {
                    googlePlay.serialID = null;
                    googlePlay.skuId = null;
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "" + billingResult.getResponseCode(), billingResult.getDebugMessage()));
                }
            }
        });
    }

    /**
     * Asks Play for past in-app purchases and emits one success message. Its info array holds
     * skuId, state and time for each record. A non-OK code or a null list still produces success,
     * with an empty array. Only a missing connection or a JSON error reports
     * queryPurchaseHistoryFail.
     */
    public static void queryPurchaseHistory(final String serialID) {
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isConnectGoogle && getInstance().billingClient != null) {
                    getInstance().billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                            try {
                                ArrayList<JSONObject> arrayList = new ArrayList<>();
                                if (billingResult.getResponseCode() == 0 && list != null) {
                                    for (PurchaseHistoryRecord history : list) {
                                        // Each history record is rebuilt as a Purchase from its
                                        // JSON and signature, so that its SKU, state and purchase
                                        // time can be read.
                                        Purchase purchase = new Purchase(history.getOriginalJson(), history.getSignature());
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("skuId", purchase.getSku());
                                        jsonObject.put("state", purchase.getPurchaseState());
                                        jsonObject.put("time", purchase.getPurchaseTime());
                                        arrayList.add(jsonObject);
                                    }
                                }
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("serialID", serialID);
                                jsonObject.put("state", NativeMsg.CSJADState.queryPurchaseHistorySuccess.getValue());
                                jsonObject.put("info", new JSONArray(arrayList));
                                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, jsonObject.toString());
                            } catch (Exception e) {
                                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseHistoryFail, "" + billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }

                        }
                    });
                } else {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseHistoryFail, ""));
                }
            }
        });
    }

    /**
     * Runs on the GL thread and calls queryPurchases synchronously to list the in-app purchases
     * currently owned. Each one becomes an object with skuId, state and orderId. A null list gives
     * an empty info array.
     */
    public static void queryPurchase(final String serialID) {
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (!getInstance().isConnectGoogle || getInstance().billingClient == null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQueryPurchases, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseFail, ""));
                    return;
                }
                Purchase.PurchasesResult purchasesResult = googlePlay.billingClient.queryPurchases("inapp");
                if (purchasesResult.getResponseCode() == 0) {
                    List<Purchase> purchases = purchasesResult.getPurchasesList();
                    try {
                        JSONArray arr = new JSONArray();
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("skuId", purchase.getSku());
                                jsonObject.put("state", purchase.getPurchaseState());
                                jsonObject.put("orderId", purchase.getOrderId());
                                arr.put(jsonObject);
                            }
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("serialID", serialID);
                        jsonObject.put("state", NativeMsg.CSJADState.queryPurchaseSuccess.getValue());
                        jsonObject.put("info", arr);
                        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQueryPurchases, jsonObject.toString());
                    } catch (Exception e) {
                        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQueryPurchases, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseFail, ""));
                    }
                } else {
                    // A non-OK code reports failure with that code.
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQueryPurchases, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseFail, "" + purchasesResult.getResponseCode(), "not found order info"));
                }
            }
        });
    }


    /**
     * Looks up owned in-app purchases with the given SKU. A purchased one is consumed, and also
     * acknowledged if it is not yet acknowledged. A pending one reports consumeFail with
     * "pending...". When no owned purchase has this SKU, the reply is consumeFail "not found order
     * info".
     */
    public static void consumePurchase(final String serialID, final String skuId) {
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (!getInstance().isConnectGoogle || getInstance().billingClient == null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "google play not init"));
                    return;
                }
                Purchase.PurchasesResult purchasesResult = googlePlay.billingClient.queryPurchases("inapp");

                if (purchasesResult.getResponseCode() == 0) {
                    List<Purchase> purchases = purchasesResult.getPurchasesList();
                    boolean find = false;
                    for (Purchase purchase : purchases) {
                        if (skuId.equals(purchase.getSku())) {
                            // 1: purchased, 2: pending
                            if (purchase.getPurchaseState() == 1) {
                                ConsumeParams consumeParams =
                                        ConsumeParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();

                                // Success is reported from this async callback, which also hands
                                // the purchase to SDKWrapper for its pay event.
                                googlePlay.billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                    @Override
                                    public void onConsumeResponse(BillingResult billingResult, String s) {
                                        if (billingResult.getResponseCode() == 0) {
                                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeSuccess, ""));
                                            SDKWrapper.getInstance().sendAppsFlyerPayEvent(purchase);
                                        } else {
                                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "" + billingResult.getResponseCode(), billingResult.getDebugMessage()));
                                        }
                                    }
                                });

                                // The acknowledge call starts right after the consume call without
                                // waiting for it, and its result is ignored.
                                if (!purchase.isAcknowledged()) {
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();

                                    googlePlay.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                        }
                                    });

                                }
                            } else if (purchase.getPurchaseState() == 2) {
                                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "", "pending..."));
                            }
                            // Set for any matching purchase, whatever its state, so the not-found
                            // message is skipped.
                            find = true;
                        }
                    }
                    if (!find) {
                        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "", "not found order info"));
                    }
                } else {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "", "not found order info"));
                }
            }
        });
    }

    /**
     * Unlike the other entry points, this one does not switch to the GL thread. skuStr is a
     * comma-separated list with no trimming: "a,b" becomes ["a","b"], while "a, b" keeps the
     * leading space in " b".
     */
    public static void queryProducts(final String serialID, String skuStr) {
        if (googlePlay.isConnectGoogle && googlePlay.billingClient != null) {
            // Only the first successful query goes to Play. Later calls reply from sellList and
            // ignore skuStr.
            if (googlePlay.sellList == null) {
                List<String> skuList = Arrays.asList(skuStr.split(","));
                SkuDetailsParams.Builder skuParams = SkuDetailsParams.newBuilder();
                skuParams.setSkusList(skuList)
                        .setType("inapp");
                googlePlay.billingClient.querySkuDetailsAsync(skuParams.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
					if (list != null) {
						Log.d(TAG, "querySkuDetailsGooglePlayPay--onSkuDetailsResponse--call list.size:" + list.size());
					}
                        Log.d(TAG, "querySkuDetailsGooglePlayPay--onSkuDetailsResponse--call code: " + billingResult.getResponseCode());
                        Log.d(TAG, "querySkuDetailsGooglePlayPay--onSkuDetailsResponse--call msg: " + billingResult.getDebugMessage());

                        // A failed query leaves sellList null, so the next call queries Play
                        // again.
                        if (billingResult.getResponseCode() == 0 && list != null) {
                            googlePlay.sellList = list;
							googlePlay.sendQueryResult(serialID);
                        } else {
                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryFail, "" + billingResult.getResponseCode(), billingResult.getDebugMessage()));
                        }
                    }
                });
            } else {
                googlePlay.sendQueryResult(serialID);
            }
        } else {
            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryFail, "", "google play not init"));
        }
    }

    /**
     * Maps each cached SKU to its formatted price string, so details for SKUs a and b produce Info
     * {"a": price of a, "b": price of b}. The key here is "Info" with a capital I, while the
     * purchase queries use "info".
     */
    private void sendQueryResult(String serialID) {
        Map<String, String> info = new HashMap<String, String>();
        if (sellList != null) {
            for (SkuDetails item : sellList) {
                info.put(item.getSku(), item.getPrice());
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("serialID", serialID);
            jsonObject.put("state", NativeMsg.CSJADState.querySuccess.getValue());
            jsonObject.put("Info", new JSONObject(info));
            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, jsonObject.toString());
        } catch (Exception e) {
            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryFail, ""));
        }
    }

    public void onDestroy() {
    }
}
