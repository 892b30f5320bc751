// Stand-in for the XUI library (not served here): init and debug, as App calls them.
package com.xuexiang.xui;

import android.app.Application;

public class XUI {
    private static Application sContext;
    private static boolean sDebug;

    public static void init(Application context) {
        sContext = context;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }
}
