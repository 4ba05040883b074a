package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the speech SDK's utility: keeps the app id of params such as appid=12345. */
public class SpeechUtility {
    static String appId = "";

    public static SpeechUtility createUtility(Context context, String params) {
        appId = "";
        for (String pair : params.split(",")) {
            if (pair.startsWith("appid=")) {
                appId = pair.substring(6);
            }
        }
        return new SpeechUtility();
    }
}
