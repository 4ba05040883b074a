package com.example.umeng_sdk;

import android.content.Context;

/** Stand-in for the umeng_sdk plug-in's Android half: keeps the context for analytics. */
public class UmengSdkPlugin {
    private static Context context;

    public static void setContext(Context context) {
        UmengSdkPlugin.context = context;
    }
}
