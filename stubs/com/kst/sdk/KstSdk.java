package com.kst.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the KST customer-service SDK (a chat service, not reachable here). It logs the app
 * key and company it is started with, and opens the chat page at the url in a browser through a
 * VIEW intent, with the visitor's details added as query parameters.
 */
public class KstSdk {
    private static final String TAG = "KstSdk";

    public static void init(Context context, String appKey, String companyId) {
        Log.i(TAG, "init " + appKey + " " + companyId);
    }

    public static void openChat(Context context, String url, String id, String name, String phone, String reg) {
        Uri page = Uri.parse(url).buildUpon()
                .appendQueryParameter("id", id)
                .appendQueryParameter("name", name)
                .appendQueryParameter("phone", phone)
                .appendQueryParameter("reg", reg)
                .build();
        Log.i(TAG, "open " + page);
        context.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
