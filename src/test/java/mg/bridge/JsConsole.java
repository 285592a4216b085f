package mg.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import mg.bridge.Imp.BridgeImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's JS, which is not here: starts AppActivity, allows the permission it asks for,
 * then makes each call in -Djs ("JsCall Action {json}" or "JsGet Action {json}", split by "|").
 * The log, with every script that reaches evalString, and each JsGet return are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class JsConsole {
    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        for (String call : System.getProperty("js", "").split("\\|")) {
            String[] parts = call.trim().split(" ", 3);
            if (parts.length < 2) {
                continue;
            }
            String params = parts.length > 2 ? parts[2] : "";
            System.out.println("> " + call.trim());
            if (parts[0].equals("JsGet")) {
                System.out.println("< " + BridgeImp.JsGet(parts[1], params));
            } else {
                BridgeImp.JsCall(parts[1], params);
            }
            // Alipay's calls reply from a thread of their own
            for (int i = 0; i < 10; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
