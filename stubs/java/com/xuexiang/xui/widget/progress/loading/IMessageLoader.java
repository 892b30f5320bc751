// Stand-in for XUI's loading dialog type (not served here).
package com.xuexiang.xui.widget.progress.loading;

public interface IMessageLoader {
    void show();

    void dismiss();

    void updateMessage(String msg);
}
