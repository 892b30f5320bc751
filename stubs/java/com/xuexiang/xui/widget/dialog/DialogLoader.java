// Stand-in for XUI's DialogLoader (not served here): a tip shown in an AlertDialog.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {
    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    public AlertDialog showTipDialog(Context context, int icon, String title, String content,
                                     String submitText, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(content).setCancelable(false).setPositiveButton(submitText, listener);
        if (icon > 0) {
            builder.setIcon(icon);
        }
        return builder.show();
    }
}
