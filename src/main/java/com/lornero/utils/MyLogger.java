package com.lornero.utils;

import android.util.Log;

/** A tagged logger over android.util.Log. */
public class MyLogger {

    private final String tag;

    private MyLogger(String tag) {
        this.tag = tag;
    }

    public static MyLogger getLogger(String tag) {
        return new MyLogger(tag);
    }

    public void e(String message) {
        Log.e(tag, message);
    }
}
