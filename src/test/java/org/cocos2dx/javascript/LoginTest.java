/*
 * Tests Facebook-backed login through LGLoginHandle and FacebookSDK by answering the login
 * screen's activity result through Robolectric. Replies are read under the login key: success
 * gives state 1 with the openID, a cancelled login gives -2, and a failed login gives -1. Guest,
 * switch, bind, real-name and anti-addiction calls each reply -1 with a message.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;

import java.util.List;

import org.cocos2dx.javascript.sdk.FacebookSDK;
import org.cocos2dx.javascript.sdk.GameEvent.EnumJSEventKey;
import org.cocos2dx.javascript.sdk.LGLoginHandle;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The launched activity that receives the login screen's result.
     */
    private AppActivity app;

    @Before
    public void launch() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Answers the login screen that the last login asked for, as the screen would. */
    private void answerLoginScreen(int resultCode, String userId) {
        ShadowActivity screen = shadowOf(app);
        // Takes the request that the last login started; the request code check confirms that the
        // start came from the login manager.
        ShadowActivity.IntentForResult request = screen.getNextStartedActivityForResult();
        assertEquals(LoginManager.LOGIN_REQUEST_CODE, request.requestCode);
        // Delivering the result runs the activity's onActivityResult, which passes it to the
        // callback manager and FacebookSDK.
        screen.receiveResult(request.intent, resultCode, new Intent().putExtra(LoginManager.EXTRA_USER_ID, userId));
    }

    @Test
    public void userLoginSignsInAndCurrentUserShowsWhoUntilLogout() throws Exception {
        LGLoginHandle.userLogin();
        answerLoginScreen(Activity.RESULT_OK, "fb-1001");
        JSONObject reply = Script.last(EnumJSEventKey.EnumJSEventKeyLogin);
        assertEquals("1", reply.getString("state"));
        assertEquals("userLogin", reply.getString("serialID"));
        assertEquals("fb-1001", reply.getString("openID"));
        JSONObject user = new JSONObject(LGLoginHandle.currentUser());
        // currentUser returns JSON built from the signed-in user.
        assertEquals("fb-1001", user.getString("openID"));
        assertFalse(user.getBoolean("isRealNameVerified"));

        LGLoginHandle.logOutAccount();
        // After logout, currentUser gives an empty JSON object.
        assertEquals("{}", LGLoginHandle.currentUser());
    }

    @Test
    public void cancelledLoginGivesMinusTwoAndFailedLoginMinusOne() throws Exception {
        LGLoginHandle.userLogin();
        // A cancelled screen gives -2.
        answerLoginScreen(Activity.RESULT_CANCELED, null);
        assertEquals("-2", Script.last(EnumJSEventKey.EnumJSEventKeyLogin).getString("state"));

        LGLoginHandle.userLogin();
        // RESULT_OK without a user id counts as a failure, -1, not a cancellation.
        answerLoginScreen(Activity.RESULT_OK, null);
        assertEquals("-1", Script.last(EnumJSEventKey.EnumJSEventKeyLogin).getString("state"));
    }

    @Test
    public void unsupportedAccountCallsEachReplyMinusOne() throws Exception {
        LGLoginHandle.guestLogin();
        LGLoginHandle.switchUser();
        LGLoginHandle.bindUser();
        LGLoginHandle.realNameVerify();
        LGLoginHandle.initAntiAddiction();
        List<JSONObject> replies = Script.received(EnumJSEventKey.EnumJSEventKeyLogin);
        // The serialIDs must come back in call order; initAntiAddiction answers as
        // "antiAddiction".
        String[] serialIDs = {"guestLogin", "switchUser", "bindUser", "realNameVerify", "antiAddiction"};
        assertEquals(serialIDs.length, replies.size());
        for (int n = 0; n < serialIDs.length; n++) {
            assertEquals("-1", replies.get(n).getString("state"));
            assertEquals(serialIDs[n], replies.get(n).getString("serialID"));
            assertFalse(replies.get(n).getString("errMsg").isEmpty());
        }
        // A failed guest login leaves no guest user.
        assertFalse(LGLoginHandle.isGuestUser());
    }

    @Test
    public void facebookLoginThroughTheActivityResultSignsIn() {
        // Logs out first, so isLogin starts false whatever an earlier test left behind.
        LGLoginHandle.logOutAccount();
        assertFalse(FacebookSDK.getInstance().isLogin());
        // Login goes straight through FacebookSDK here, not through LGLoginHandle.
        FacebookSDK.getInstance().login(app);
        answerLoginScreen(Activity.RESULT_OK, "fb-2002");
        assertTrue(FacebookSDK.getInstance().isLogin());
        assertTrue(Script.logged("FacebookSDK", "login onSuccess"));
    }
}
