package com.dramevo.educasing.webview;

/**
 * Called on the WebView's JavaScript bridge thread, not the main thread.
 */
public interface TSJSClickListener {
    /**
     * H5 调用 App 时回调
     *
     * @param code    操作类型，大于 0
     * @param content 随 code 传入的内容
     */
    void onActon(int code, String content);
}
