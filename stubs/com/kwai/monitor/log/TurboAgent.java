package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Kuaishou Turbo SDK (a reporting service, not reachable here). It logs each call
 * it is given under the tag "TurboAgent" instead of reporting it.
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(Context context, String appId, String appName) {
        Log.i(TAG, "init " + appId + " " + appName);
    }

    public static void onEvent(String event, Double value) {
        Log.i(TAG, "event " + event + " " + value);
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "pageResume " + activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "pagePause " + activity.getClass().getSimpleName());
    }
}
