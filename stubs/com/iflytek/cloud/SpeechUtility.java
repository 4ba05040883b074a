package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the speech SDK's utility: keeps the app id of params such as appid=12345. */
public class SpeechUtility {
    static String appId = "";

    public static SpeechUtility createUtility(Context context, String params) {
        appId = params.startsWith("appid=") ? params.substring(6) : "";
        return new SpeechUtility();
    }
}
