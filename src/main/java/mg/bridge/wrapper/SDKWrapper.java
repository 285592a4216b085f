/*
 * One instance, built when the class loads, is reached through getInstance. It keeps no fields, so
 * each call acts only through the activity it is passed.
 */
package mg.bridge.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

import mg.sdk.turbo.TurboWrapper;

/**
 * Takes AppActivity's lifecycle callbacks for the SDKs. Only Turbo's page tracking uses any of
 * them (onResume and onPause); the others are left for SDKs that need them.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();

    public static SDKWrapper getInstance(){
        return instance;
    }

    public void onCreate(Activity activity, FrameLayout frameLayout){}

    public void setGLSurfaceView(GLSurfaceView view, Context context){}

    /**
     * A pause and then a resume of AppActivity must reach Turbo in that order, logged as pagePause
     * then pageResume.
     */
    public void onResume(Activity activity){
        TurboWrapper.onPageResume(activity);
    }

    public void onPause(Activity activity){
        TurboWrapper.onPagePause(activity);
    }

    public void onDestroy(Activity activity){}

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){}

    public void onNewIntent(Activity activity, Intent intent){}

    public void onRestart(Activity activity){}

    public void onStop(Activity activity){}

    public void onBackPressed(Activity activity){}

    public void onConfigurationChanged(Activity activity, Configuration newConfig){}

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState){}

    public void onSaveInstanceState(Activity activity, Bundle outState){}

    public void onStart(Activity activity){}

    /**
     * This method is empty, so permission results sent here change nothing;
     * PermissionTool.onRequestPermissionsResult is the method that acts on them.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){}
}
