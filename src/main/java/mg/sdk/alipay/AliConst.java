package mg.sdk.alipay;

public class AliConst {
    // Keys of the map that Alipay's pay and auth calls return
    public static final String RESULT_STATUS = "resultStatus";
    public static final String RESULT = "result";
    // resultStatus of a call that succeeded
    public static final String SUCCESS = "9000";
}
