/*
 * Static facade between the JS bridge and the SDK wrappers. InitSdkMgr must run first, because
 * OnPermissionGrant and OpenService use the Context it stores. Pay, aliGrant and UploadEvent parse
 * the JSON string from JS and forward its fields.
 */
package mg.sdk;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.gartator.plane2.BuildConfig;

import mg.bridge.Consts.Consts;
import mg.bridge.tool.ActivityTool;
import mg.sdk.alipay.AliWrapper;
import mg.sdk.kst.KstWrapper;
import mg.sdk.oaid.OAIDHelper;
import mg.sdk.turbo.TurboWrapper;

public class SdkMgr {
    private static  Context context;
    public static void InitSdkMgr(Context context){
        SdkMgr.context = context;
        OAIDHelper.preInit();
    }

    /**
     * Runs after the permission grant. Without an earlier InitSdkMgr call, context is null here.
     */
    public static void OnPermissionGrant() {
        OAIDHelper.initSDK(context);
        OAIDHelper.getDeviceId();
        TurboWrapper.InitTurboWrapper(context,BuildConfig.KS_appId,BuildConfig.KS_appName);
        KstWrapper.Init(context,"YOUR_KST_APP_KEY","YOUR_KST_COMPANY_ID");
    }

    public  static void OpenService(String serviceInfo){
        KstWrapper.OpenServerUrl(context,serviceInfo);
    }

    //订单支付
    public static void Pay(String orderInfo){
        // Parsing runs on the calling thread, so malformed JSON throws back into BridgeImp.JsCall;
        // only the wrapper call is posted to the UI thread.
        JSONObject json = JSONObject.parseObject(orderInfo);
        String url = json.getString(Consts.ParamKey.Url);
        Log.i("===========pay:","------");
        ActivityTool.RunOnUiThread(new Runnable() {
            @Override
            public void run() {
                AliWrapper.PayWithOrderInfo(url);
            }
        });
    }

    public static void aliGrant(String authInfo){
        JSONObject json = JSONObject.parseObject(authInfo);
        String url = json.getString(Consts.ParamKey.Url);
        ActivityTool.RunOnUiThread(new Runnable() {
            @Override
            public void run() {
                AliWrapper.AuthWithAuthInfo(url);
            }
        });
    }

    public static void UploadEvent(String eventInfo){
        JSONObject json = JSONObject.parseObject(eventInfo);
        String event = json.getString(Consts.ParamKey.Event);
        // fastjson's getDouble returns null for a missing 'value' key, and that null is passed on
        // to TurboWrapper.
        Double value = json.getDouble(Consts.ParamKey.Value);
        TurboWrapper.UpdateEvent(event,value);
    }


}
