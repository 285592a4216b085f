/*
 * Defines the shared constants of the JS bridge: the action names BridgeImp switches on, the JSON
 * keys and result codes exchanged with JS, and game event names. The values must match the strings
 * the JS side sends and reads exactly, because dispatch compares plain strings.
 */
package mg.bridge.Consts;

public interface Consts {
    /**
     * Game event names for the UploadEvent action. SdkMgr.UploadEvent reads the name from the
     * 'event' key and passes it on unchanged.
     */
    interface UploadEvent{
        //玩家注册
        String Register="Register";
        //每日激活炮台升级
        String Upgrade="Upgrade";
        //玩家返回主界面
        String Active="Active";
        //玩家创建战机
        String Create="Create";
        //玩家充值
        String Pay="Pay";
        //玩家进入游戏核心界面
        String Gaming="Gaming";
        //玩家充值提现红包
        String RedEnvelopes="RedEnvelopes";
        //玩家提现或使用道具没有足够货币
        String NoCoin="NoCoin";
        //玩家升级至vip
        String VIP="VIP";
        //玩家累积记录2日前台拉起
        String On2DayStay="On2DayStay";
        //玩家累积记录3日前台拉起
        String On3DayStay="On3DayStay";
        //玩家累积记录4日前台拉起
        String On4DayStay="On4DayStay";
        //玩家累积记录5日前台拉起
        String On5DayStay="On5DayStay";
        //玩家累积记录6日前台拉起
        String On6DayStay="On6DayStay";
        //玩家累积记录14日前台拉起
        String On14DayStay="On14DayStay";
        //玩家累积记录30日前台拉起
        String On30DayStay="On30DayStay";


    }

    /**
     * Each value is the action that JS passes to JsCall or JsGet, and also the first argument of
     * the replies sent back through CallJsOnGL.
     */
    interface Action{
        String AliGrant = "AliGrant";
        String JsInited = "JsInited";//js 初始化完成
        String GetDeviceInfo = "GetDeviceInfo";//获取手机信息
        String UploadEvent="UploadEvent";
        String Pay="Pay";
        String HideSplash = "HideSplash";
        String Copy = "Copy";
        String Paste = "Paste";
        String Service = "Service";
    }

    interface ResultCode{
        /**
         * Sent under the 'code' key: 0 on success and -1 on failure.
         */
        int OK = 0;
        int Fail = -1;
    }

    interface ParamKey{
        /**
         * The result code travels under the key 'code', not 'result'.
         */
        String Result = "code";
        String Desc = "desc";
        String Error = "err";
        String OAID = "oaid";//设备OAID
        String AppId = "appId";//游戏APPID
        String Version = "version";//游戏版本
        String CopyData = "copyData";//待拷贝的内容
        String Content = "content";//从剪切板获取的内容
        String OsVersion = "osVersion";//手机操作系统版本
        String Model = "model";//手机型号
        String Event = "event";//事件名称
        String Value = "value";//事件数值
        String Phone="phone";//手机号码
        String Reg="reg"; //手机号码注册时间
        String Id="id";//id
        String Name="name";//用户姓名
        String Url = "url";//将要跳转页面的url
        String SourceId = "sourceId";//渠道号
        String Action = "action";
    }
}
