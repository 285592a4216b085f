package mg.sdk.alipay;

public class AliConst {
}
