package mg.bridge.tool;

import mg.bridge.AppActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Keeps the AppActivity given to init, for code that has no activity of its own.
 */
public class ActivityTool {
    private static AppActivity activity;

    public static void init(AppActivity activity){
        ActivityTool.activity = activity;
    }

    public static AppActivity getActivity(){
        return activity;
    }

    public static Cocos2dxActivity getCocos2dxActivity(){
        return activity;
    }

    public static void RunOnUiThread(Runnable runnable){
        activity.runOnUiThread(runnable);
    }

    public static void RunOnGLThread(Runnable runnable){
        activity.runOnGLThread(runnable);
    }
}
