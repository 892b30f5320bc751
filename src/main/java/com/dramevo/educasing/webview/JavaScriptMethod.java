/*
 * Bridges script in a web page to the hosting Activity: the page passes a JSON string to callApp,
 * which fastjson parses into a CallAppBean. If the code is positive, callApp forwards the code and
 * content to the TSJSClickListener given at construction. Bad input shows a toast on the Activity
 * instead.
 */
package com.dramevo.educasing.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.just.agentweb.AgentWeb;
import com.dramevo.educasing.domain.CallAppBean;
import com.dramevo.educasing.utils.ToastUtil;

import org.json.JSONException;

/**
 * @Description: JavaScript与android交互接口
 */

public class JavaScriptMethod {
    /**
     * Matches the window.javaInterface name used in the page script example below.
     */
    public static String JAVA_INTERFACE = "javaInterface";

    /**
     * H5 调用App 统一接口，可以处理多种类型，根据 code  判断
     * <p>
     * H5 调用：
     * function callApp(){
     * window.javaInterface.callApp(JSON.stringify({
     * "code": 1,
     * "content": "content",
     * }));
     * }
     *
     * @param json 参数接受格式：{"code":1,"content":"content"}
     */
    @JavascriptInterface
    public void callApp(String json) throws JSONException {

        if (TextUtils.isEmpty(json)) {
            ToastUtil.showToast(mContext, "参数错误");
            return;
        }

        Log.e("callApp", "call : " + json);

        CallAppBean bean = JSON.parseObject(json, CallAppBean.class);
        // A null parse result ends the call quietly, without a toast.
        if (bean == null) {
            return;
        }

        // Zero and negative codes are rejected, so the listener only receives codes of 1 or more.
        if (bean.getCode() <= 0) {
            ToastUtil.showToast(mContext, "bean.getCode() 参数错误");
            return;
        }

        int code = bean.getCode();
        // The one-argument constructor leaves the listener null, so such calls end here with no
        // effect.
        if (onListener != null) {
            onListener.onActon(code, bean.getContent());
        }
    }


    private TSJSClickListener onListener;


    public JavaScriptMethod(Activity mContext) {
        this.mContext = mContext;
    }

    public JavaScriptMethod(Activity mContext, AgentWeb agentWeb, TSJSClickListener listener) {
        this.mContext = mContext;
        this.agent = agentWeb;
        this.onListener = listener;
    }

    private Activity mContext;
    private AgentWeb agent;


}
