package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.sdk.GameEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the script's side: reads what reached the engine's evalString, which its stand-in logs.
 */
final class Script {
    private static final Pattern CALL = Pattern.compile("xgame\\.getXGame\\(\\)\\.platform\\.onRecvNativeMsg\\((\\d+), (.*)\\)");

    /** The messages evaluated so far under the given key, in order. */
    static List<JSONObject> received(GameEvent.EnumJSEventKey key) {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            Matcher call = CALL.matcher(item.msg);
            if (call.matches() && Integer.parseInt(call.group(1)) == key.getValue()) {
                try {
                    messages.add(new JSONObject(call.group(2)));
                } catch (JSONException e) {
                    throw new AssertionError("not JSON: " + item.msg, e);
                }
            }
        }
        return messages;
    }

    /** The last message evaluated under the given key. */
    static JSONObject last(GameEvent.EnumJSEventKey key) {
        List<JSONObject> messages = received(key);
        if (messages.isEmpty()) {
            throw new AssertionError("nothing received under " + key);
        }
        return messages.get(messages.size() - 1);
    }

    /** Whether a line with this text was logged under the tag. */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
