// Stand-in for XUI's StatusBarUtils (not served here): dark status bar icons on a light bar.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
