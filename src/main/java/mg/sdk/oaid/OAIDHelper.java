package mg.sdk.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

import mg.bridge.Imp.BridgeImp;

/**
 * Gets the device id from the MSA SDK and hands it to BridgeImp.SetDeviceId.
 */
public class OAIDHelper {
    private static Context context;

    // Loading the SDK's library again does nothing, so calling this twice is harmless.
    public static void preInit(){
        MdidSdkHelper.loadLibrary();
    }

    public static void initSDK(Context context){
        OAIDHelper.context = context;
    }

    public static void getDeviceId(){
        MdidSdkHelper.InitSdk(context, (isSupport, oaid) -> BridgeImp.SetDeviceId(oaid));
    }
}
