/*
 * Writes debug lines to logcat under one tag; a null message logs as "null".
 */
package com.zaltatia.community.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "community";

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
