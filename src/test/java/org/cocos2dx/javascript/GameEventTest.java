/*
 * Tests that GameEvent holds messages emitted while the activity is paused and sends them on
 * resume, ahead of later ones, in emit order. Both NativeMsg and raw JSON strings are emitted.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cocos2dx.javascript.sdk.GameEvent;
import org.cocos2dx.javascript.sdk.GameEvent.EnumJSEventKey;
import org.cocos2dx.javascript.sdk.NativeMsg;
import org.cocos2dx.javascript.sdk.NativeMsg.CSJADState;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameEventTest {

    @Test
    public void messagesQueueWhilePausedAndGoOutInOrderOnResume() throws Exception {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        app.pause();
        GameEvent.emit(EnumJSEventKey.EnumJSEventKeyAd, new NativeMsg("first", CSJADState.loadSuccess, ""));
        GameEvent.emit(EnumJSEventKey.EnumJSEventKeyAd, "{\"serialID\":\"second\"}");
        // Nothing reaches the script while the activity is paused.
        assertTrue(Script.received(EnumJSEventKey.EnumJSEventKeyAd).isEmpty());

        app.resume();
        // A message emitted after resume goes out at once, after the two held ones.
        GameEvent.emit(EnumJSEventKey.EnumJSEventKeyAd, "{\"serialID\":\"third\"}");
        List<JSONObject> sent = Script.received(EnumJSEventKey.EnumJSEventKeyAd);
        assertEquals(3, sent.size());
        assertEquals("first", sent.get(0).getString("serialID"));
        // The NativeMsg is sent with its state as a number.
        assertEquals(CSJADState.loadSuccess.getValue(), sent.get(0).getInt("state"));
        assertEquals("second", sent.get(1).getString("serialID"));
        assertEquals("third", sent.get(2).getString("serialID"));
    }
}
