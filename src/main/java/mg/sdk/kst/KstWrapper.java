package mg.sdk.kst;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.kst.sdk.KstSdk;

import mg.bridge.Consts.Consts;

/**
 * Opens KST customer service for the visitor that JS names.
 */
public class KstWrapper {
    public static void Init(Context context, String appKey, String companyId){
        KstSdk.init(context, appKey, companyId);
    }

    // params is JSON with the page "url" and the visitor's "id", "name", "phone" and "reg".
    public static void OpenServerUrl(Context context, String params){
        JSONObject json = JSONObject.parseObject(params);
        KstSdk.openChat(context, json.getString(Consts.ParamKey.Url),
                json.getString(Consts.ParamKey.Id), json.getString(Consts.ParamKey.Name),
                json.getString(Consts.ParamKey.Phone), json.getString(Consts.ParamKey.Reg));
    }
}
