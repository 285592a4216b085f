package mg.sdk.alipay;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

import mg.bridge.Consts.Consts;
import mg.bridge.Imp.BridgeImp;
import mg.bridge.tool.ActivityTool;

/**
 * Runs Alipay's pay and auth calls, which block, on a thread of their own, and replies to JS with
 * code 0 when Alipay answers "9000", else -1, and Alipay's result text as desc.
 */
public class AliWrapper {
    public static void PayWithOrderInfo(String orderInfo){
        final Activity activity = ActivityTool.getActivity();
        new Thread(() -> reply(Consts.Action.Pay, new PayTask(activity).payV2(orderInfo, true))).start();
    }

    public static void AuthWithAuthInfo(String authInfo){
        final Activity activity = ActivityTool.getActivity();
        new Thread(() -> reply(Consts.Action.AliGrant, new AuthTask(activity).authV2(authInfo, true))).start();
    }

    private static void reply(String action, Map<String, String> result){
        JSONObject rsp = new JSONObject();
        boolean ok = AliConst.SUCCESS.equals(result.get(AliConst.RESULT_STATUS));
        rsp.put(Consts.ParamKey.Result, ok ? Consts.ResultCode.OK : Consts.ResultCode.Fail);
        rsp.put(Consts.ParamKey.Desc, result.get(AliConst.RESULT));
        BridgeImp.CallJsOnGL(action, rsp);
    }
}
