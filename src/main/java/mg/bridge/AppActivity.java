/*
 * Hosts the Cocos2d-x game view and forwards its lifecycle, intent, result and permission
 * callbacks to the SDKWrapper singleton, and result and permission callbacks to PermissionTool as
 * well. Startup sets up ActivityTool and SdkMgr, builds the GL surface, lays a full-screen splash
 * image over the frame and requests permissions. When the request succeeds it calls
 * SdkMgr.OnPermissionGrant. The splash stays until JS sends the HideSplash action through
 * BridgeImp, which calls hideSplashView.
 */
package mg.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartator.plane1.R;

import mg.bridge.tool.ActivityTool;
import mg.bridge.wrapper.SDKWrapper;
import mg.sdk.SdkMgr;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity{
    private long mExitTime = 0;
    /**
     * Holds the splash image while it is shown; hideSplashView sets it back to null once the image
     * is removed.
     */
    private ImageView imageView = null;

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        SDKWrapper.getInstance().onRequestPermissionsResult(this,requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions,grantResults);
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ActivityTool.init(this);
        SdkMgr.InitSdkMgr(this);
        // An instance that is not its task's root skips SDK set-up, the splash and the permission
        // request. onDestroy makes the same check, so SDKWrapper.onDestroy runs only for an
        // instance that went through SDKWrapper.onCreate.
        if (!this.isTaskRoot()){
            return;
        }
        SDKWrapper.getInstance().onCreate(this, this.mFrameLayout);
        addSplashView();
        // SdkMgr.OnPermissionGrant runs only from Success, so the OAID, Turbo and Kst set-up waits
        // until PermissionTool reports the grant.
        PermissionTool.Request(this, new PermissionTool.PermissionCallBack() {
            @Override
            public void Success() {
                SdkMgr.OnPermissionGrant();
            }
        });
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Repeats the set-up from onCreate, so ActivityTool and the SdkMgr context are in place
        // whichever of the two runs first.
        ActivityTool.init(this);
        SdkMgr.InitSdkMgr(this);
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil bits: a 565 colour buffer
        // with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume(){
        super.onResume();
        SDKWrapper.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!this.isTaskRoot()){
            return;
        }
        SDKWrapper.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(this,requestCode, resultCode, data);
        PermissionTool.onActivityResult(this,requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(this,intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop(this);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(this,newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(this,savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(this,outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart(this);
        super.onStart();
    }

    /**
     * FIT_XY stretches the image to the full frame without keeping its aspect ratio. The image is
     * added after the frame's existing children, so FrameLayout draws it above them.
     */
    protected void addSplashView(){
        this.imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        imageView.setImageResource(R.mipmap.splash);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.mFrameLayout.addView(imageView);
    }

    /**
     * BridgeImp calls this from the JS bridge, so the removal is posted with runOnUiThread.
     * Clearing imageView afterwards makes later calls skip the removal.
     */
    public void hideSplashView(){
        if (null != this.mFrameLayout && null != this.imageView){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFrameLayout.removeView(imageView);
                    imageView = null;
                }
            });
        }
    }

    // Swallows the back key; every other key is left unhandled
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
