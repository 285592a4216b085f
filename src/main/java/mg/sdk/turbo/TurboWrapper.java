package mg.sdk.turbo;

import android.app.Activity;
import android.content.Context;

import com.kwai.monitor.log.TurboAgent;

/**
 * Reports the game's events and page changes to Kuaishou Turbo.
 */
public class TurboWrapper {
    public static void InitTurboWrapper(Context context, String appId, String appName){
        TurboAgent.init(context, appId, appName);
    }

    // event is one of Consts.UploadEvent; value is null when JS sent none.
    public static void UpdateEvent(String event, Double value){
        TurboAgent.onEvent(event, value);
    }

    public static void onPageResume(Activity activity){
        TurboAgent.onPageResume(activity);
    }

    public static void onPagePause(Activity activity){
        TurboAgent.onPagePause(activity);
    }
}
