/*
 * Each test builds AppActivity through Robolectric, optionally granting READ_PHONE_STATE first,
 * then drives BridgeImp's JsCall and JsGet and checks the results through shadows. Replies to JS
 * are read back from the log under the tag evalString, and SDK calls from the KstSdk and
 * TurboAgent tags. resetBridge clears the log and BridgeImp's jsInited flag before every test,
 * because both are static and would otherwise carry over from one test to the next.
 */
package mg.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.gartator.plane1.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import mg.bridge.Imp.BridgeImp;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job of the JS bridge, from the app's start, called as the game's JS calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void resetBridge() throws Exception {
        // jsInited is private, so reflection resets it; otherwise a test that sent JsInited would
        // let later tests receive device-id pushes.
        Field jsInited = BridgeImp.class.getDeclaredField("jsInited");
        jsInited.setAccessible(true);
        jsInited.set(null, false);
        ShadowLog.clear();
    }

    /**
     * When granted is true, the permission is given before setup, so it is already held when the
     * activity starts and asks for it.
     */
    private void start(boolean granted) {
        if (granted) {
            grant();
        }
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    // The last reply to JS under this action; Alipay's replies come from a thread of their own.
    private static JSONObject reply(String action, int waitMillis) throws InterruptedException {
        // Each reply is logged as JsBridge.CallJs('action','json'). Matching this prefix picks out
        // one action, and stripping it and the closing ') leaves only the JSON.
        String prefix = "JsBridge.CallJs('" + action + "','";
        // Polls every 10 ms, idling the main looper each time so posted UI work runs, until a
        // matching script appears or waitMillis has passed. With 0 it checks once; with 5000 it
        // allows about 500 polls for a reply from Alipay's thread.
        for (int waited = 0; ; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> scripts = logs("evalString").stream().filter(s -> s.startsWith(prefix)).collect(Collectors.toList());
            if (!scripts.isEmpty() || waited >= waitMillis) {
                // The last match is used, so after two calls to the same action the newest reply
                // is read; null means no reply arrived.
                return scripts.isEmpty() ? null : JSONObject.parseObject(
                        scripts.get(scripts.size() - 1).substring(prefix.length()).replace("')", ""));
            }
            Thread.sleep(10);
        }
    }

    private FrameLayout frame() {
        // The first child of the content view is the engine's frame layout, which holds the game
        // view at index 0 and the splash image at index 1.
        return (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static JSONObject deviceInfo() {
        return JSONObject.parseObject(BridgeImp.JsGet("GetDeviceInfo", ""));
    }

    @Test
    public void startShowsSplashOverGameViewAndAsksForPermission() {
        start(false);
        assertTrue(frame().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        ImageView splash = (ImageView) frame().getChildAt(1);
        assertEquals(R.mipmap.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(logs("KstSdk").isEmpty());
    }

    @Test
    public void permissionGrantedInDialogOrLaterInSettingsStartsSdks() {
        start(false);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // -1 is a denial, which must open this app's details page in settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.gartator.plane1", settings.getDataString());
        shadowOf(activity).receiveResult(settings, 0, null);
        assertTrue(logs("KstSdk").isEmpty());

        grant();
        shadowOf(activity).receiveResult(settings, 0, null);
        assertEquals(List.of("init YOUR_KS_APP_ID GartatorPlane1"), logs("TurboAgent").subList(1, 2));
        assertEquals(List.of("init YOUR_KST_APP_KEY YOUR_KST_COMPANY_ID"), logs("KstSdk"));
        String id = deviceInfo().getString("oaid");
        // A second grant, this time through the dialog, starts the SDKs again (two KstSdk inits)
        // but keeps the same device id, which is stored in preferences and read back.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(2, logs("KstSdk").size());
        assertEquals(id, deviceInfo().getString("oaid"));
    }

    @Test
    public void deviceIdIsPushedOnlyAfterJsInited() throws InterruptedException {
        start(true);
        String id = deviceInfo().getString("oaid");
        assertNotEquals("", id);
        // A device id is already known at start, yet JS gets no GetDeviceInfo reply, because JS
        // has not yet reported JsInited.
        assertNull(reply("GetDeviceInfo", 0));

        BridgeImp.JsCall("JsInited", "");
        // Setting the id after JsInited must push it to JS as a GetDeviceInfo reply with code 0.
        BridgeImp.SetDeviceId(id);
        JSONObject push = reply("GetDeviceInfo", 0);
        assertEquals(0, push.getIntValue("code"));
        assertEquals(id, push.getString("oaid"));
    }

    @Test
    public void getDeviceInfoReturnsDeviceAndAppFields() {
        start(true);
        // oaid is removed before comparing because it is random for each install; the other fields
        // come from the build and from Robolectric's device, such as the model
        // robolectric-robolectric.
        assertEquals(JSONObject.parseObject("{\"appId\":\"com.gartator.plane1\",\"model\":\"robolectric-robolectric\",\"osVersion\":\"15\","
                + "\"sourceId\":10001,\"version\":\"2.1.2\"}"), deviceInfo().fluentRemove("oaid"));
        assertEquals("", BridgeImp.JsGet("Other", ""));
    }

    @Test
    public void hideSplashRemovesSplashOnce() {
        start(true);
        BridgeImp.JsCall("HideSplash", "");
        // The second HideSplash must do nothing, so after the posted work runs only the game view
        // is left in the frame.
        BridgeImp.JsCall("HideSplash", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame().getChildCount());
    }

    @Test
    public void copyPutsTextOnClipboardAndFailsOnBadParams() throws InterruptedException {
        start(true);
        BridgeImp.JsCall("Copy", "{\"copyData\":\"hi\"}");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("hi", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("{\"code\":0}", reply("Copy", 0).toString());

        // Text that is not JSON must give code -1 and an err that starts with "copy failed:".
        BridgeImp.JsCall("Copy", "not json");
        assertEquals(-1, reply("Copy", 0).getIntValue("code"));
        assertTrue(reply("Copy", 0).getString("err").startsWith("copy failed:"));
    }

    @Test
    public void pasteRepliesClipboardInBase64() throws InterruptedException {
        start(true);
        BridgeImp.JsCall("Paste", "");
        assertEquals("{\"code\":0,\"content\":\"\"}", reply("Paste", 0).toString());

        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "飞机"));
        BridgeImp.JsCall("Paste", "");
        // The content is the clipboard text as Base64 of its UTF-8 bytes: 飞机 is six bytes, which
        // encode to the eight characters 6aOe5py6.
        assertEquals("{\"code\":0,\"content\":\"6aOe5py6\"}", reply("Paste", 0).toString());
    }

    @Test
    public void payRepliesUnpaidAndPaidWhenAlipaySays9000() throws InterruptedException {
        start(true);
        BridgeImp.JsCall("Pay", "{\"url\":\"order1\"}");
        assertEquals("{\"code\":-1,\"desc\":\"not paid\"}", reply("Pay", 5000).toString());

        ShadowLog.clear();
        // PayTask.resultStatus is static and shared, so the finally block restores 6001 and other
        // tests still see an unpaid result.
        PayTask.resultStatus = "9000";
        try {
            BridgeImp.JsCall("Pay", "{\"url\":\"order2\"}");
            assertEquals("{\"code\":0,\"desc\":\"paid: order2\"}", reply("Pay", 5000).toString());
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    @Test
    public void aliGrantRepliesAlipayAuthResult() throws InterruptedException {
        start(true);
        BridgeImp.JsCall("AliGrant", "{\"url\":\"auth1\"}");
        assertEquals("{\"code\":-1,\"desc\":\"refused\"}", reply("AliGrant", 5000).toString());
    }

    @Test
    public void uploadEventReachesTurboWithValueOrNull() {
        start(true);
        ShadowLog.clear();
        BridgeImp.JsCall("UploadEvent", "{\"event\":\"Pay\",\"value\":6}");
        BridgeImp.JsCall("UploadEvent", "{\"event\":\"Register\"}");
        // A missing value reaches Turbo as null, and the number 6 arrives as the Double 6.0.
        assertEquals(List.of("event Pay 6.0", "event Register null"), logs("TurboAgent"));
    }

    @Test
    public void serviceOpensChatPageForVisitor() {
        start(true);
        BridgeImp.JsCall("Service", "{\"url\":\"https://kf.example/chat\",\"id\":\"7\",\"name\":\"Li\",\"phone\":\"138\",\"reg\":\"2024\"}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Each visitor field becomes a query parameter on the chat url, in the order id, name,
        // phone, reg.
        assertEquals("https://kf.example/chat?id=7&name=Li&phone=138&reg=2024", page.getDataString());
    }

    @Test
    public void resumeAndPauseReachTurboAndBackKeyIsSwallowed() {
        start(true);
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(List.of("pagePause AppActivity", "pageResume AppActivity"), logs("TurboAgent"));
        // The back key is consumed (true), while other keys such as menu are left to the system
        // (false).
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, null));
    }

    @Test
    public void callJsEscapesBackslashBeforeQuote() {
        start(true);
        BridgeImp.CallJsOnGL("Copy", new JSONObject().fluentPut("x", "a'b\\c"));
        // The JSON text already holds the backslash as \\. CallJs then doubles every backslash and
        // puts one before the quote, which gives \' and four backslashes (eight in the Java
        // literal). Escaping backslashes first keeps the backslash added before the quote from
        // being doubled.
        assertEquals("JsBridge.CallJs('Copy','{\"x\":\"a\\'b\\\\\\\\c\"}')", logs("evalString").get(0));
    }
}
