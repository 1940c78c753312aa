/*
 * Packs one status report into a JSON string: a serial ID, an ad or payment state, an error code
 * and error text. The nested enum gives each state a fixed integer, and that integer is what goes
 * into the JSON. The enum can also look a state up from its integer.
 */
package org.cocos2dx.javascript.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NativeMsg {

    public CSJADState state;
    public String errorCode;
    public String errorMsg;
    public String serialID;
    /**
     * errorMsg is set to an empty string here rather than null, so the JSON always carries that
     * key.
     */
    public NativeMsg(String serialID, CSJADState state, String code) {
        this.state = state;
        this.errorCode = code;
        this.serialID = serialID;
        this.errorMsg = "";
    }

    public NativeMsg(String serialID, CSJADState state, String code, String errorMsg) {
        this.state = state;
        this.errorCode = code;
        this.serialID = serialID;
        this.errorMsg = errorMsg;
    }

    public String toJSONString() {
        JSONObject object = new JSONObject();
        try {
            // A null state leaves out the "state" key instead of writing a number. For example,
            // paySuccess writes "state":10.
            if (this.state != null) {
                object.put("state", this.state.getValue());
            }
            // org.json's put drops a key whose value is null, so a null errorCode or serialID is
            // simply absent from the output.
            object.put("errorCode", this.errorCode);
            object.put("serialID", this.serialID);
            object.put("errorMsg", this.errorMsg);
        } catch (Exception e) {

        }
        return object.toString();
    }


    // 与JS层Ad模块事件枚举一一对应
    public enum CSJADState {
        loadSuccess(0),
        loadFail(1),
        playOver(2),
        playFail(3),
        adError(4),
        adClose(5),
        adStart(6),
        adEnd(7),
        querySuccess(8),   // 查询商品信息成功
        queryFail(9),      // 查询商品信息失败
        paySuccess(10),     // 支付成功
        payFail(11),        // 支付取消或失败
        payRequestFail(12), // 请求支付失败
        consumeSuccess(13), // 处理订单成功
        consumeFail(14),    // 处理订单失败
        queryPurchaseHistorySuccess(15),  // 查询用户历史购买记录成功
        queryPurchaseHistoryFail(16),     // 查询用户历史购买记录失败
        queryPurchaseSuccess(17),         // 查询用户购买记录成功
        queryPurchaseFail(18),            // 查询用户购买记录失败
        ;

        private int value;

        private CSJADState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This reverse lookup table is filled once from values() in the static block. getByValue
         * returns null for an integer with no state, such as 19.
         */
        private static final Map<Integer, CSJADState> MY_MAP = new HashMap<Integer, CSJADState>();

        static {
            for (CSJADState myValue : CSJADState.values()) {
                MY_MAP.put(myValue.getValue(), myValue);
            }
        }

        public static CSJADState getByValue(int value) {
            return MY_MAP.get(value);
        }

        @Override
        public String toString() {
            return this.name();
        }
    };
}
