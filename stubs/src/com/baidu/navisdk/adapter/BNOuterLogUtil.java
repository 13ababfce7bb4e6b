// Stand-in for the Baidu navigation SDK's BNOuterLogUtil (not available here): the navigator's
// debug log switch, off as in the SDK; the app only reads it.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {

    public static boolean getLogSwitcher() {
        return false;
    }
}
