// Stand-in for XUI's WidgetUtils (not served here): a small loading dialog over a ProgressDialog.
package com.xuexiang.xui.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.xuexiang.xui.widget.progress.loading.IMessageLoader;

public class WidgetUtils {
    public static IMessageLoader getMiniLoadingDialog(Context context) {
        return getMiniLoadingDialog(context, "加载中...");
    }

    public static IMessageLoader getMiniLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        return new IMessageLoader() {
            public void show() {
                dialog.show();
            }

            public void dismiss() {
                dialog.dismiss();
            }

            public void updateMessage(String message) {
                dialog.setMessage(message);
            }
        };
    }
}
