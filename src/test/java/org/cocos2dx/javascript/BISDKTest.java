/*
 * Tests BISDK's encrypted request header, its device id and shared config file, event forwarding
 * to the analytics SDKs, the app info getters and the review flow.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.cocos2dx.javascript.sdk.BISDK;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.xxtea.XXTEA;

@RunWith(RobolectricTestRunner.class)
public class BISDKTest {
    /**
     * Kept so that a test can drive pause and resume after launch.
     */
    private ActivityController<AppActivity> app;

    @Before
    public void launch() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void requestHeaderIsEncryptedSignedJson() throws Exception {
        String header = BISDK.genReqHeader("u1", "a1");
        // The header is XXTEA-encrypted JSON in Base64; it is decrypted with the same key literal
        // the test holds.
        JSONObject json = new JSONObject(XXTEA.decryptBase64StringToString(header, "1129392311293923"));
        assertEquals("u1", json.getString("uid"));
        // The second argument does not show up as aid; it reaches only the signature.
        assertEquals("", json.getString("aid"));
        assertEquals(BISDK.getUniqueDid(), json.getString("did"));
        // Signature input order: uid, an empty aid, did, oid, ts, rd, the second argument, then a
        // constant suffix.
        String signed = "u1" + "" + json.getString("did") + json.getString("oid") + json.getString("ts")
                + json.getString("rd") + "a1" + "9211329392113293";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, md5) reads the digest as positive, and %032x pads it to 32 hex digits, so
        // a digest that begins with 0x0f keeps its leading "0f".
        assertEquals(String.format("%032x", new BigInteger(1, md5)), json.getString("sig"));
        assertNotNull(json.getString("model"));
        assertNotNull(json.getString("ver"));
    }

    @Test
    public void deviceIdIsKeptAndTheSharedFilesFirstLineWins() throws Exception {
        String did = BISDK.getUniqueDid();
        assertEquals(did, BISDK.getUniqueDid());
        // Creating a header writes the config file that the next lines rely on.
        BISDK.genReqHeader("u1", "");

        File config = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "box_config/config.dat");
        assertTrue(config.exists());
        try (FileWriter writer = new FileWriter(config, false)) {
            // The false flag truncates the file; only the first line should become the device id.
            writer.write("did-from-file\nsecond line");
        }
        // A pause and resume makes BISDK read the file again, replacing the id it held.
        app.pause().resume();
        assertEquals("did-from-file", BISDK.getUniqueDid());
    }

    @Test
    public void eventsReachTheirSdksEvenWithMalformedJson() {
        BISDK.setRegister("u1");
        BISDK.setLogin("u1");
        assertTrue(Script.logged("AppLog", "register method: success:true"));
        assertTrue(Script.logged("AppLog", "login method: success:true"));
        BISDK.sendOhayooEvent("level_up", "{\"level\":3}");
        // Malformed params still reach the SDK: Ohayoo logs null, and AppsFlyer logs an empty map.
        BISDK.sendOhayooEvent("bad_params", "not json");
        assertTrue(Script.logged("AppLog", "level_up {\"level\":3}"));
        assertTrue(Script.logged("AppLog", "bad_params null"));
        BISDK.sendAppsFlyerEvent("af_level", "{\"level\":\"3\"}");
        BISDK.sendAppsFlyerEvent("af_bad", "not json");
        // AppsFlyer values are logged as a Java map, so "3" appears without quotes.
        assertTrue(Script.logged("AppsFlyerLib", "af_level {level=3}"));
        assertTrue(Script.logged("AppsFlyerLib", "af_bad {}"));
    }

    @Test
    public void appInfoComesFromTheManifestAndTheRunningApp() {
        // These values come from the test build's manifest and application.
        assertEquals("1.0.0", BISDK.getVersion());
        assertEquals("org.cocos2dx.javascript", BISDK.getPackageName());
        assertEquals("Application", BISDK.getApplicationName());
        assertEquals("", BISDK.getOfficialOnlyCode());
    }

    @Test
    public void reviewFlowIsRequestedAndLaunched() {
        BISDK.requestReview();
        // Both the launched flow and BISDK's own completion log line must appear.
        assertTrue(Script.logged("ReviewStandIn", "review flow launched"));
        assertTrue(Script.logged("requestReview", "启动评论完成"));
    }
}
