package org.cocos2dx.javascript.sdk;

import android.util.Log;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;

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
    private static GooglePlaySDK googlePlay;
    private String serialID = null;
    private String skuId = null;

    private boolean isConnectGoogle = false;
    private List<n> sellList = null;
    private c billingClient = null;
    private m purchasesUpdateListener = null;
    private e stateListener = null;

    private GooglePlaySDK() {
    }

    public static GooglePlaySDK getInstance() {
        if (googlePlay == null) {
            googlePlay = new GooglePlaySDK();
        }
        return googlePlay;
    }

    public n getItem(String skuId) {
        if (sellList == null) {
            return null;
        }
        n res = null;
        for (n details : sellList) {
            if (skuId.equals(details.a())) {
                res = details;
                break;
            }
        }
        return res;
    }


    public void init() {
        if (isConnectGoogle) {
            return;
        }
        if (purchasesUpdateListener == null) {
            purchasesUpdateListener = new m() {
                @Override
                public void a(g billingResult, List<j> list) {
                    if (serialID == null) {
                        Log.e(TAG, "onPurchasesUpdated: 订单状态变化，未处理");
                        return;
                    }
                    if (billingResult.a() == 0 && list != null) {
                        try {
                            for (j purchase : list) {
                                if (purchase.b().equals(skuId)) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("serialID", serialID);
                                    jsonObject.put("state", NativeMsg.CSJADState.paySuccess.getValue());
                                    jsonObject.put("purchaseState", purchase.e());
                                    jsonObject.put("orderId", purchase.a());
                                    serialID = null;
                                    skuId = null;
                                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, jsonObject.toString());
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, billingResult.b()));
                            serialID = null;
                            skuId = null;
                        }
                    } else if (billingResult.a() == 1) {
                        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "" + billingResult.a(), billingResult.b()));
                        serialID = null;
                        skuId = null;
                    } else {
                        GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "" + billingResult.a(), billingResult.b()));
                        serialID = null;
                        skuId = null;
                    }
                }
            };
        }
        if (stateListener == null) {
            stateListener = new e() {
                @Override
                public void a(g billingResult) {
                    //响应码：OK 成功；ITEM_UNAVAILABLE 商品不可购买；USER_CANCELED 取消付款;ERROR 支付错误
                    isConnectGoogle = (billingResult.a() == 0);
                    if (billingResult.a() == 0) {
                        Log.d(TAG, "initGoolgPlayPay sucess!");
                    } else {
                        Log.d(TAG, "initGoolgPlayPay fail code:" + billingResult.a() + " msg:" + billingResult.b());
                    }
                }

                @Override
                public void a() {
                    isConnectGoogle = false;
                    //重新连接逻辑
                    init();
                }
            };
        }
        if (billingClient == null) {
            billingClient = c.a(AppActivity.activity).a(purchasesUpdateListener).a().b();
        }
        billingClient.a(stateListener);
    }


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
                n skuDetails = GooglePlaySDK.getInstance().getItem(skuId);
                if (skuDetails == null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "", "not found " + skuId));
                    return;
                }

                googlePlay.serialID = serialID;
                googlePlay.skuId = skuId;
                f billFlowParam = f.j()
                        .a(skuDetails)
                        .a();
                g billingResult = googlePlay.billingClient.a(AppActivity.activity, billFlowParam);
                if (billingResult.a() != 0) {
                    googlePlay.serialID = null;
                    googlePlay.skuId = null;
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyPay, new NativeMsg(serialID, NativeMsg.CSJADState.payFail, "" + billingResult.a(), billingResult.b()));
                }
            }
        });
    }

    public static void queryPurchaseHistory(final String serialID) {
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (getInstance().isConnectGoogle && getInstance().billingClient != null) {
                    getInstance().billingClient.a("inapp", new l() {
                        @Override
                        public void a(g billingResult, List<k> list) {
                            try {
                                ArrayList<JSONObject> arrayList = new ArrayList<>();
                                if (billingResult.a() == 0 && list != null) {
                                    for (k history : list) {
                                        j purchase = new j(history.b(), history.c());
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("skuId", purchase.b());
                                        jsonObject.put("state", purchase.e());
                                        jsonObject.put("time", purchase.c());
                                        arrayList.add(jsonObject);
                                    }
                                }
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("serialID", serialID);
                                jsonObject.put("state", NativeMsg.CSJADState.queryPurchaseHistorySuccess.getValue());
                                jsonObject.put("info", new JSONArray(arrayList));
                                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, jsonObject.toString());
                            } catch (Exception e) {
                                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseHistoryFail, "" + billingResult.a(), billingResult.b()));
                            }

                        }
                    });
                } else {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseHistoryFail, ""));
                }
            }
        });
    }

    public static void queryPurchase(final String serialID) {
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (!getInstance().isConnectGoogle || getInstance().billingClient == null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQueryPurchases, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseFail, ""));
                    return;
                }
                j.a_2 purchasesResult = googlePlay.billingClient.a("inapp");
                if (purchasesResult.b() == 0) {
                    List<j> purchases = purchasesResult.c();
                    try {
                        JSONArray arr = new JSONArray();
                        if (purchases != null) {
                            for (j purchase : purchases) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("skuId", purchase.b());
                                jsonObject.put("state", purchase.e());
                                jsonObject.put("orderId", purchase.a());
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
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQueryPurchases, new NativeMsg(serialID, NativeMsg.CSJADState.queryPurchaseFail, "" + purchasesResult.b(), "not found order info"));
                }
            }
        });
    }


    public static void consumePurchase(final String serialID, final String skuId) {
        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (!getInstance().isConnectGoogle || getInstance().billingClient == null) {
                    GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "" + "google play not init"));
                    return;
                }
                j.a_2 purchasesResult = googlePlay.billingClient.a("inapp");

                if (purchasesResult.b() == 0) {
                    List<j> purchases = purchasesResult.c();
                    boolean find = false;
                    for (j purchase : purchases) {
                        if (skuId.equals(purchase.b())) {
                            // 1: purchased, 2: pending
                            if (purchase.e() == 1) {
                                h consumeParams =
                                        h.b()
                                                .a(purchase.d())
                                                .a();

                                googlePlay.billingClient.a(consumeParams, new i() {
                                    @Override
                                    public void a(g billingResult, String s) {
                                        if (billingResult.a() == 0) {
                                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeSuccess, ""));
                                            SDKWrapper.getInstance().sendAppsFlyerPayEvent(purchase);
                                        } else {
                                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "" + billingResult.a(), billingResult.b()));
                                        }
                                    }
                                });

                                if (!purchase.f()) {
                                    a_2 acknowledgePurchaseParams =
                                            a_2.b()
                                                    .a(purchase.d())
                                                    .a();

                                    googlePlay.billingClient.a(acknowledgePurchaseParams, new b() {
                                        @Override
                                        public void a(g billingResult) {
                                        }
                                    });

                                }
                            } else if (purchase.e() == 2) {
                                GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyConsumePurchases, new NativeMsg(serialID, NativeMsg.CSJADState.consumeFail, "", "pending..."));
                            }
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

    public static void queryProducts(final String serialID, String skuStr) {
        if (googlePlay.isConnectGoogle && googlePlay.billingClient != null) {
            if (googlePlay.sellList == null) {
                List<String> skuList = Arrays.asList(skuStr.split(","));
                o.a_2 skuParams = o.d();
                skuParams.a(skuList)
                        .a("inapp");
                googlePlay.billingClient.a(skuParams.a(), new p() {
                    @Override
                    public void a(g billingResult, List<n> list) {
					if (list != null) {
						Log.d(TAG, "querySkuDetailsGooglePlayPay--onSkuDetailsResponse--call list.size:" + list.size());
					}
                        Log.d(TAG, "querySkuDetailsGooglePlayPay--onSkuDetailsResponse--call code: " + billingResult.a());
                        Log.d(TAG, "querySkuDetailsGooglePlayPay--onSkuDetailsResponse--call msg: " + billingResult.b());

                        if (billingResult.a() == 0 && list != null) {
                            googlePlay.sellList = list;
							googlePlay.sendQueryResult(serialID);
                        } else {
                            GameEvent.emit(GameEvent.EnumJSEventKey.EnumJSEventKeyQuery, new NativeMsg(serialID, NativeMsg.CSJADState.queryFail, "" + billingResult.a(), billingResult.b()));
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

    private void sendQueryResult(String serialID) {
        Map<String, String> info = new HashMap<String, String>();
        if (sellList != null) {
            for (n item : sellList) {
                info.put(item.a(), item.d());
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
