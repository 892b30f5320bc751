/*
 * Shows a web page, whose address comes from the launching Intent's "url" extra, inside an
 * AgentWeb view, and lets page scripts trigger native actions through a JavaScript bridge:
 * sharing, opening links or PDFs, toggling privacy consent and push, and QR scanning. Around each
 * page load, the same URL is fetched with Volley to decide whether the network error panel is
 * shown. The retry button and onStart rebuild the web view when that check succeeds. Lifecycle
 * callbacks forward pause, resume and destroy to AgentWeb, and checkNetWork needs initViews to
 * have bound rl_error_network first.
 */
package com.dramevo.educasing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dramevo.educasing.R;
import com.dramevo.educasing.dialog.SharePopWin;
import com.dramevo.educasing.utils.PreferencesHelper;
import com.dramevo.educasing.utils.ShareUtil;
import com.dramevo.educasing.utils.ToastUtil;
import com.dramevo.educasing.webview.JavaScriptMethod;
import com.dramevo.educasing.webview.TSJSClickListener;

public class DetialPageActivity extends BaseActivity {

    /**
     * The single AgentWeb instance. initViews destroys and replaces it on every rebuild, and each
     * lifecycle method checks it for null.
     */
    AgentWeb mAgentWeb;
    LinearLayout ll_webview;
    RelativeLayout rl_error_network;
    TextView tv_setting;
    TextView tv_again;
    TextView tv_out;
    /**
     * Created on the first network probe and reused for every later probe; stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up ll_webview and the error-panel
        // views in it.
        setContentView(R.layout.activity_basewebview1);
        String url = getUrl();
        // An Intent without a "url" extra makes getUrl return null or "", so the screen shows a
        // parameter-error toast and closes instead of loading.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(this, "参数错误");
            finish();
            return;
        }
        initViews(url);
        // Passing false only updates the error panel; the web view was just built, so no rebuild
        // is needed.
        checkOpenWeb(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Builds or rebuilds the whole page: binds the error-panel buttons, replaces any existing
     * AgentWeb, loads url and registers the JavaScript bridge. Called from onCreate and from
     * checkOpenWeb(true) after a successful probe.
     */
    private void initViews(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ll_webview = this.findViewById(R.id.ll_webview);
        rl_error_network = this.findViewById(R.id.rl_error_network);
        tv_setting = this.findViewById(R.id.tv_setting);
        tv_again = this.findViewById(R.id.tv_again);
        tv_out = this.findViewById(R.id.tv_out);

        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings screen in a new task so the user can fix connectivity
                // before retrying.
                Intent mIntent = new Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        });
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true means a successful probe rebuilds the web view through initViews with the
                // Intent's URL.
                checkOpenWeb(true);
            }
        });

        tv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.exitApp();
            }
        });

        // On a rebuild, the previous AgentWeb is destroyed and its view removed from ll_webview
        // before the new one is attached to the same parent.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            ll_webview.removeAllViews();
        }
        // The layout params -1, -1 are MATCH_PARENT for width and height, so the web view fills
        // ll_webview.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(mWebChromeClient) //setWebChromeClient
                .setWebViewClient(mWebViewClient) //setWebViewClient
                .setMainFrameErrorView(R.layout.activity_basewebview_error, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url); //WebView载入该url地址的页面并显示。
        // No cache, so each load goes to the network; DOM storage is enabled for page scripts that
        // use it; the wide viewport makes the page's viewport settings apply.
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);


        // The bridge callback dispatches on code, and data is parsed as JSON only for codes 1 to
        // 3. Work that touches views or starts activities is posted with runOnUiThread, because
        // JavaScript interface calls arrive off the main thread. Codes not listed do nothing.
        JavaScriptMethod javaScriptMethod = new JavaScriptMethod(this, mAgentWeb, new TSJSClickListener() {
            @Override
            public void onActon(int code, String data) {
                // Code 1 carries title, img, desc and link fields and opens the share popup with
                // them.
                if (code == 1) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String title = jsonObject.getString("title");
                    String image_url = jsonObject.getString("img");
                    String desc = jsonObject.getString("desc");
                    String link = jsonObject.getString("link");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPopFormBottom(title, desc, link, image_url);
                        }
                    });
                } else if (code == 2) {
                    // Code 2 opens link in another app through ACTION_VIEW; an empty or missing
                    // link is ignored.
                    JSONObject jsonObject = JSON.parseObject(data);
                    String link = jsonObject.getString("link");
                    if (!TextUtils.isEmpty(link)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(link));
                                startActivity(intent);
                            }
                        });
                    }
                } else if (code == 3) {
                    // Code 3 opens link in PdfViewActivity, passing it as "url" together with the
                    // file name as "name".
                    JSONObject jsonObject = JSON.parseObject(data);
                    String link = jsonObject.getString("link");
                    String filename = jsonObject.getString("name");
                    if (!TextUtils.isEmpty(link)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(DetialPageActivity.this, PdfViewActivity.class);
                                intent.putExtra("url", link);
                                intent.putExtra("name", filename);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                } else if (code == 4) {
                    // Codes 4 and 5 store the privacy consent flag and grant or revoke
                    // JCollectionAuth collection permission to match it.
                    PreferencesHelper.setPrivacyReady(true);
                    JCollectionAuth.setAuth(DetialPageActivity.this, true);
                } else if (code == 5) {
                    PreferencesHelper.setPrivacyReady(false);
                    JCollectionAuth.setAuth(DetialPageActivity.this, false);
                } else if (code == 6) {   //打开通知
                    // Push is resumed only when it is stopped, so repeated requests change
                    // nothing; the success toast appears either way.
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    ToastUtil.showToast(DetialPageActivity.this, "打开消息推送成功");
                } else if (code == 7) {   //关闭通知
                    if (!JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.stopPush(getApplicationContext());
                    }
                    ToastUtil.showToast(DetialPageActivity.this, "关闭消息推送成功");
                } else if (code == 8) {   //活动推送开关状态
                    // Code 8 reports to the page whether push is active: true when not stopped,
                    // passed to functionForApp as the quoted string 'true' or 'false'.
                    boolean status = !JPushInterface.isPushStopped(getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:functionForApp('" + status + "')");
                        }
                    });
                }else if(code == 11){
                    startQRCode();
                }
            }
        });
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JavaScriptMethod.JAVA_INTERFACE, javaScriptMethod);
    }

    @Override
    public void calljs(String data,String type) {
        Log.e("calljs--getQrCodeForApp",data+" : "+type);
        // 扫码内容作为 JS 字符串字面量传入，避免注入
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:getQrCodeForApp(" + JSON.toJSONString(data) + ")");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to AgentWeb first, for example back navigating in page history. Only keys it
        // does not handle reach the default activity behavior.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the user returns to the screen while the error panel is visible, for example from
        // settings, the network is probed again and the page is rebuilt if it is reachable.
        if (rl_error_network.getVisibility() == View.VISIBLE) {
            checkOpenWeb(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            // Releases the web view, then stops Volley's dispatchers so no further probes run.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    //点击用过微信分享到好友或朋友圈
    SharePopWin mSharePopWin;

    /**
     * Toggles the share popup: a call while it is showing just dismisses it. Otherwise the window
     * is dimmed to 0.8 alpha and the popup is built. Its two buttons dismiss it and then share
     * title, desc, web and img to a chat session or to the timeline.
     */
    private void showPopFormBottom(final String title, final String desc, final String web, final String img) {
        if (mSharePopWin != null && mSharePopWin.isShowing()) {  //显示着的话就让它消失
            mSharePopWin.dismiss();
        } else {
            backgroundAlpha(0.8f);
            mSharePopWin = new SharePopWin(this, new View.OnClickListener() {
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wch_session:  //微信好友
                            mSharePopWin.dismiss();
                            ShareUtil.shareWebToSession(title, desc, web, img);
                            break;
                        case R.id.wch_timeline: //朋友圈
                            mSharePopWin.dismiss();
                            ShareUtil.shareWebToTimeline(title, desc, web, img);
                            break;
                    }
                }
            });

            // Restores full opacity however the popup closes, including the dismissals done by the
            // share buttons.
            mSharePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            mSharePopWin.showAtLocation((View) findViewById(R.id.ll_webview), Gravity.CENTER, 0, 0);
            backgroundAlpha(0.8f);
        }
    }

    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque, and 0.8f dims it behind the
     * popup.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(webView, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
            // Every page start and finish probes the network again with false, so the error panel
            // follows connectivity without reloading the page.
            checkOpenWeb(false);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("Info", "BaseWebActivity onPageFinished");
            checkOpenWeb(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.i("onReceivedError", error.getErrorCode() + "----" + error.getDescription().toString());
        }
    };

    /**
     * Probes the network. On success with init true, it rebuilds the page through initViews; on
     * failure it shows a toast. The panel's visibility is set in checkNetWork itself.
     */
    private void checkOpenWeb(final boolean init) {
        checkNetWork(new OnCheckNetStatus() {
            @Override
            public void onResult(boolean status) {
                if (status) {
                    if (init)
                        initViews(getUrl());
                } else {
                    ToastUtil.showToast(getBaseContext(), "网络链接失败");
                }
            }
        });
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Returns "" when there is no Intent, otherwise the "url" extra, which may be null.
     */
    private String getUrl() {
        if (getIntent() == null) {
            return "";
        }
        return getIntent().getStringExtra("url");
    }

    /**
     * 检测网络状态成功是否成功
     *
     * @param listener
     */
    private void checkNetWork(OnCheckNetStatus listener) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        }
        // The cache is cleared so the probe reaches the network instead of being answered from a
        // stored response.
        requestQueue.getCache().clear();
        String url = getUrl();
        // The probe is a GET of the page's own URL. Any response counts as online and hides the
        // error panel, and any Volley error shows it. The listener runs before the panel changes,
        // so a rebuild from checkOpenWeb(true) happens first.
        StringRequest s = new StringRequest(url, (response) -> {
            Log.e("checkNetWork", "true");
            if (listener != null) {
                listener.onResult(true);
            }
            rl_error_network.setVisibility(View.GONE);
        }, (volleyError) -> {
            if (listener != null) {
                listener.onResult(false);
            }
            Log.e("checkNetWork", "false" + volleyError.getMessage());
            rl_error_network.setVisibility(View.VISIBLE);
        });

        requestQueue.add(s);
    }

    /**
     * The result callback of checkNetWork: true when the probe got a response, false on any error.
     */
    interface OnCheckNetStatus {
        void onResult(boolean status);
    }
}
