/*
 * Tests Google Play billing through GooglePlaySDK against the billing client, which answers unpaid
 * unless its private static paid switch is set by reflection. Each test lists products first, so a
 * pay can find its SKU details. The paid test follows one purchase through ownership, history,
 * consumption, the AppsFlyer report and acknowledgement.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.sdk.GameEvent.EnumJSEventKey;
import org.cocos2dx.javascript.sdk.GooglePlaySDK;
import org.cocos2dx.javascript.sdk.NativeMsg.CSJADState;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * no_such_sku is missing from the store catalog, so the tests can check what happens with an
     * unknown product.
     */
    private static final String SKUS = "coin_pack_small,coin_pack_large,no_such_sku";

    @Before
    public void launchAndListProducts() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Listing first caches the SKU details that a later pay and the AppsFlyer price lookup
        // read.
        GooglePlaySDK.queryProducts("list", SKUS);
    }

    @After
    public void storeUnpaid() throws Exception {
        // The switch is static, so it is reset after each test so that later tests start unpaid.
        setStorePaid(false);
    }

    /** The one way to a paid store: the stand-in's private switch, set from the tests. */
    private static void setStorePaid(boolean paid) throws Exception {
        Field field = BillingClient.class.getDeclaredField("paid");
        field.setAccessible(true);
        // The receiver is null because the field is static.
        field.setBoolean(null, paid);
    }

    private static JSONObject pay(String serialID, String sku) {
        GooglePlaySDK.startGooglePlayPay(serialID, sku);
        // The reply is read right after the call, since the billing client answers the pay flow
        // synchronously.
        return Script.last(EnumJSEventKey.EnumJSEventKeyPay);
    }

    @Test
    public void productListHoldsTheStoresSkusWithPrices() throws Exception {
        JSONObject reply = Script.last(EnumJSEventKey.EnumJSEventKeyQuery);
        assertEquals("list", reply.getString("serialID"));
        assertEquals(CSJADState.querySuccess.getValue(), reply.getInt("state"));
        JSONObject info = reply.getJSONObject("Info");
        assertEquals("$0.99", info.getString("coin_pack_small"));
        assertEquals("$4.99", info.getString("coin_pack_large"));
        // SKUs the store does not know are left out of Info rather than given an empty price.
        assertFalse(info.has("no_such_sku"));
    }

    @Test
    public void unpaidPayFailsWithCodeOne() throws Exception {
        JSONObject reply = pay("p1", "coin_pack_small");
        assertEquals("p1", reply.getString("serialID"));
        assertEquals(CSJADState.payFail.getValue(), reply.getInt("state"));
        // An unpaid flow comes back with billing code 1, user cancelled, and that code is passed
        // on as errorCode.
        assertEquals("1", reply.getString("errorCode"));
    }

    @Test
    public void unknownSkuIsNotFoundAndLeavesNoPayInProgress() throws Exception {
        // An unknown SKU fails before any flow starts; the next pay with p3 must still go on, so
        // no pay stays marked as in progress.
        assertEquals("not found no_such_sku", pay("p2", "no_such_sku").getString("errorMsg"));
        JSONObject next = pay("p3", "coin_pack_small");
        assertEquals("p3", next.getString("serialID"));
        assertEquals("1", next.getString("errorCode"));
    }

    @Test
    public void paidPurchaseIsListedThenConsumedAcknowledgedAndReported() throws Exception {
        setStorePaid(true);
        JSONObject paid = pay("p4", "coin_pack_large");
        assertEquals(CSJADState.paySuccess.getValue(), paid.getInt("state"));
        String orderId = paid.getString("orderId");
        // Paid orders carry a "GPA." prefix followed by a random UUID.
        assertTrue(orderId.startsWith("GPA."));

        GooglePlaySDK.queryPurchase("owned");
        JSONObject owned = Script.last(EnumJSEventKey.EnumJSEventKeyQueryPurchases);
        assertEquals(CSJADState.queryPurchaseSuccess.getValue(), owned.getInt("state"));
        assertTrue(owned.getJSONArray("info").toString().contains(orderId));

        GooglePlaySDK.queryPurchaseHistory("history");
        // History replies arrive under the query key rather than a separate history key.
        JSONObject history = Script.last(EnumJSEventKey.EnumJSEventKeyQuery);
        assertEquals(CSJADState.queryPurchaseHistorySuccess.getValue(), history.getInt("state"));
        JSONArray records = history.getJSONArray("info");
        // The newest record is last, so earlier tests' purchases do not matter here.
        assertEquals("coin_pack_large", records.getJSONObject(records.length() - 1).getString("skuId"));

        GooglePlaySDK.consumePurchase("use", "coin_pack_large");
        JSONObject consumed = Script.last(EnumJSEventKey.EnumJSEventKeyConsumePurchases);
        assertEquals(CSJADState.consumeSuccess.getValue(), consumed.getInt("state"));
        // Consuming triggers SDKWrapper's af_purchase report, which carries the listed price
        // because the product was queried before.
        assertTrue(Script.logged("AppsFlyerLib", "af_purchase"));
        assertTrue(Script.logged("AppsFlyerLib", "af_order_id=" + orderId));
        assertTrue(Script.logged("AppsFlyerLib", "af_price=$4.99"));

        List<Purchase> purchases = new ArrayList<>();
        // History is read straight from a new client, whose callback runs before the call returns,
        // so purchases is already filled at the next line.
        BillingClient.newBuilder(AppActivity.activity).setListener((result, list) -> { }).enablePendingPurchases().build().queryPurchaseHistoryAsync("inapp", (result, list) -> {
            for (PurchaseHistoryRecord record : list) {
                try {
                    purchases.add(new Purchase(record.getOriginalJson(), record.getSignature()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        Purchase purchase = purchases.get(purchases.size() - 1);
        assertEquals(orderId, purchase.getOrderId());
        // GooglePlaySDK must have acknowledged the purchase while consuming it.
        assertTrue(purchase.isAcknowledged());
    }

    @Test
    public void consumingASkuNotOwnedFails() throws Exception {
        // remove_ads was never bought, so the billing client answers "Item not owned".
        GooglePlaySDK.consumePurchase("use2", "remove_ads");
        JSONObject reply = Script.last(EnumJSEventKey.EnumJSEventKeyConsumePurchases);
        assertEquals("use2", reply.getString("serialID"));
        assertEquals(CSJADState.consumeFail.getValue(), reply.getInt("state"));
    }
}
