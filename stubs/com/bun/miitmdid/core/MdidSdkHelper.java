package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the MSA device-id SDK (it reads ids from the device, which is not here). The id it
 * gives is a random one made on first use and kept in this app's preferences, so it stays the same
 * across starts. Without loadLibrary first, InitSdk fails as the SDK does without its library.
 */
public class MdidSdkHelper {
    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_LOAD = -1;

    public interface IIdentifierListener {
        void OnSupport(boolean isSupport, String oaid);
    }

    private static boolean loaded = false;

    public static void loadLibrary() {
        loaded = true;
    }

    public static int InitSdk(Context context, IIdentifierListener listener) {
        if (!loaded) {
            return INIT_ERROR_LOAD;
        }
        SharedPreferences prefs = context.getSharedPreferences("msa_mdid", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        listener.OnSupport(true, oaid);
        return INIT_OK;
    }
}
