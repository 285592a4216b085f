/*
 * Reads the device manufacturer, model and Android release version from android.os.Build static
 * fields.
 */
package mg.bridge.tool;

import android.os.Build;

/**
 * <p>[ 设备信息工具类 ] <p>
 */
public class DeviceUtil {

  /** 获取设备信息 */
  public void getDeviceInfo() {
    String manufacture = android.os.Build.MANUFACTURER;
    String model = android.os.Build.MODEL;
    // RELEASE is the user-visible Android version string, not the numeric SDK level.
    String version = Build.VERSION.RELEASE;
  }
}
