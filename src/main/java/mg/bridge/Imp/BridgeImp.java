/*
 * Links the game's JavaScript and Java in both directions. JS calls JsCall for actions that need
 * no reply and JsGet for a synchronous string reply. Asynchronous results go back through
 * CallJsOnGL, which evaluates JsBridge.CallJs(action, json) on the GL thread. The static field
 * jsInited, set by the JsInited action, decides whether SetDeviceId pushes device info to JS right
 * away or only stores the id in oaid for a later JsGet.
 */
package mg.bridge.Imp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gartator.plane2.BuildConfig;

import mg.bridge.Consts.Consts;
import mg.bridge.tool.ActivityTool;
import mg.sdk.SdkMgr;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BridgeImp {
    public static  String TAG = "BridgeImp";
    /**
     * A null params is sent as an empty string. Backslashes are doubled before quotes are escaped,
     * so the backslashes added for quotes are not doubled again: a\b becomes a\\b and it's becomes
     * it\'s. The action is inserted without escaping.
     */
    public static void CallJsOnGL(String action,JSONObject params){
        String info =params!=null?params.toString():"";
        // escape for the single-quoted JS string literal
        String escaped = info.replace("\\", "\\\\").replace("'", "\\'");
        ActivityTool.RunOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("++++++++callJs:",action+":"+info);
                Cocos2dxJavascriptJavaBridge.evalString(String.format("JsBridge.CallJs('%s','%s')",action,escaped));
            }
        });
    }

    /**
     * An unknown action falls through the switch and is ignored. params is the raw JSON string
     * from JS and is passed on unparsed; Paste ignores it.
     */
    public static void JsCall(String action, String params){
        switch (action) {
            case Consts.Action.JsInited:{ //置js加载完成标志位
                jsInited = true;
            }break;
            case Consts.Action.Pay:{
                SdkMgr.Pay(params);
            }break;
            case Consts.Action.AliGrant:{
              SdkMgr.aliGrant(params);
            }break;
            case Consts.Action.UploadEvent:
                SdkMgr.UploadEvent(params);
                break;
            case Consts.Action.HideSplash:
                // hideSplashView only queues the removal on the UI thread, so this returns before
                // the splash is gone.
                ActivityTool.getActivity().hideSplashView();
                break;
            case Consts.Action.Copy:
                copy(params);
                break;
            case Consts.Action.Paste:
                paste();
                break;
            case Consts.Action.Service:
                SdkMgr.OpenService(params);
                break;
        }
    }

    /**
     * GetDeviceInfo is the only action handled; any other action returns "". oaid stays empty
     * until SetDeviceId runs. The model field joins brand and model with a hyphen, for example
     * brand acme and model X1 give acme-X1.
     */
    public static String JsGet(String action, String params){
        switch (action) {
            case Consts.Action.GetDeviceInfo:{
                JSONObject info = new JSONObject();
                info.put(Consts.ParamKey.OAID,oaid);
                info.put(Consts.ParamKey.Version, BuildConfig.VERSION_NAME);
                info.put(Consts.ParamKey.AppId, BuildConfig.APPLICATION_ID);
                info.put(Consts.ParamKey.OsVersion, Build.VERSION.RELEASE);
                info.put(Consts.ParamKey.Model, Build.BRAND +"-"+Build.MODEL);
                info.put(Consts.ParamKey.SourceId, BuildConfig.sourceId);
                String retInfo = info.toJSONString();
                Log.i("======info2",BuildConfig.VERSION_NAME +BuildConfig.APPLICATION_ID + BuildConfig.sourceId);
                return retInfo;
            }
        }
        return "";
    }

    //js调用Java的复制操作
    static void copy(String params){
        final Activity activity = ActivityTool.getCocos2dxActivity();
        activity.runOnUiThread(()->{
            try {
                //解析出js要复制的内容
                JSONObject json = JSON.parseObject(params);
                String copyStr = json.getString(Consts.ParamKey.CopyData);

                //复制到粘贴板
                ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", copyStr);
                cm.setPrimaryClip(mClipData);

                JSONObject result = new JSONObject();
                result.put(Consts.ParamKey.Result, Consts.ResultCode.OK);
                BridgeImp.CallJsOnGL(Consts.Action.Copy,result);
            }catch (Exception e){
                e.printStackTrace();
                JSONObject result = new JSONObject();
                result.put(Consts.ParamKey.Result, Consts.ResultCode.Fail);
                result.put(Consts.ParamKey.Error, "copy failed:"+e.getMessage());
                BridgeImp.CallJsOnGL(Consts.Action.Copy,result);
            }
        });
    }

    //js调用Java的粘贴操作
    static void paste(){
        final Activity activity = ActivityTool.getCocos2dxActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    String content = "";
                    if(clipboard.hasPrimaryClip()) {
                        content = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    }
                    content = Base64.encodeToString(content.getBytes(),Base64.NO_WRAP);
                    JSONObject rsp = new JSONObject();
                    rsp.put(Consts.ParamKey.Result, Consts.ResultCode.OK);
                    rsp.put(Consts.ParamKey.Content, content);
                    BridgeImp.CallJsOnGL(Consts.Action.Paste,rsp);
                }catch (Exception e){
                    e.printStackTrace();
                    JSONObject result = new JSONObject();
                    result.put(Consts.ParamKey.Result, Consts.ResultCode.Fail);
                    BridgeImp.CallJsOnGL(Consts.Action.Paste,result);
                }
            }
        });
    }

    private static boolean splashHide = false;
    private static boolean jsInited = false;
    private static String uid = "";
    private static String oaid = "";

    /**
     * The id is always stored first, so a later JsGet can return it. Once JS is ready, this also
     * sends the GetDeviceInfo fields plus code 0 under the GetDeviceInfo action.
     */
    public static void SetDeviceId(String id){
        oaid = id;
        if(!jsInited) {
            return;
        }
        JSONObject info = new JSONObject();
        info.put(Consts.ParamKey.OAID, id);
        info.put(Consts.ParamKey.Version, BuildConfig.VERSION_NAME);
        info.put(Consts.ParamKey.AppId, BuildConfig.APPLICATION_ID);
        info.put(Consts.ParamKey.Result, Consts.ResultCode.OK);
        info.put(Consts.ParamKey.OsVersion, Build.VERSION.RELEASE);
        info.put(Consts.ParamKey.Model, Build.BRAND +"-"+Build.MODEL);
        info.put(Consts.ParamKey.SourceId, BuildConfig.sourceId);
        Log.i("======info",BuildConfig.VERSION_NAME +BuildConfig.APPLICATION_ID + BuildConfig.sourceId);
        BridgeImp.CallJsOnGL(Consts.Action.GetDeviceInfo,info);
    }
}
