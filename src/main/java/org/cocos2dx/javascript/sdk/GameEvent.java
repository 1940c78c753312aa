/*
 * Delivers native messages to the Cocos JavaScript layer, holding them back while the game is
 * paused. emit either queues a key and message pair or, while running, posts it to the GL thread,
 * where it is evaluated as a call to xgame.getXGame().platform.onRecvNativeMsg. onResume marks the
 * game running and flushes the queue in insertion order; onPause stops delivery again. isRunning
 * starts false, so messages emitted before the first onResume wait for it.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameEvent {

    /**
     * Pending messages as pairs of key value and message, kept in emit order.
     */
    static List<AbstractMap.SimpleEntry<Integer, String>> list = new LinkedList<>();

    static boolean isRunning = false;

    public static void onPause() {
        isRunning = false;
    }

    public static void onResume() {
        isRunning = true;
        notifyEmit();
    }

    public enum EnumJSEventKey {
        EnumJSEventKeyAd(0),
        EnumJSEventKeyLogin(1),
        EnumJSEventKeyPush(2),
        EnumJSEventKeyQuery(3),
        EnumJSEventKeyPay(4),
        // 查询手机历史订单
        EnumJSEventKeyQueryPurchases(5),
        // 消耗理赔订单
        EnumJSEventKeyConsumePurchases(6),;

        private int value;

        /**
         * Maps each numeric value back to its constant. getByValue returns null for a number
         * outside 0 to 6.
         */
        private final static Map<Integer, GameEvent.EnumJSEventKey> MY_MAP = new HashMap<>();
        static {
            for (GameEvent.EnumJSEventKey emu: values()) {
                MY_MAP.put(emu.getValue(), emu);
            }
        }

        EnumJSEventKey(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }

        public static GameEvent.EnumJSEventKey getByValue(int value) {
            return MY_MAP.get(value);
        }

        public String toString() {
            return name();
        }
    }

    public static void emit(EnumJSEventKey key, NativeMsg msg) {
        emit(key, msg.toJSONString());
    }

    public static void emit(EnumJSEventKey key, String msg) {
        // While paused, the message is queued; it is not dropped.
        if (!isRunning) {
            list.add(new AbstractMap.SimpleEntry<>(key.getValue(), msg));
        } else {
            doEmit(key.getValue(), msg);
        }
    }


    protected static void doEmit(int key, String msg) {

        AppActivity.getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // msg is inserted as raw script text, so it must be a valid JS expression such as
                // JSON. For example, key 1 with {"a":1} evaluates onRecvNativeMsg(1, {"a":1}).
                String emitString = "xgame.getXGame().platform.onRecvNativeMsg(" + key + ", " + msg + ")";
                Log.e("JS_EMIT", emitString);
                Cocos2dxJavascriptJavaBridge.evalString(emitString);
            }
        });
    }

    private static void notifyEmit() {
        if (list.isEmpty()) {
            return;
        }

        // Swaps in a fresh list before replaying, so the loop iterates a snapshot while new emits
        // queue separately.
        List<AbstractMap.SimpleEntry<Integer, String>> tmps = new ArrayList<>(list);
        list = new LinkedList<>();
        for (AbstractMap.SimpleEntry<Integer, String> x: tmps) {
            doEmit(x.getKey(), x.getValue());
        }
    }
}
