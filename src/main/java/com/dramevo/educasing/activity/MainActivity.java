package com.dramevo.educasing.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.dramevo.educasing.activity.work.MainWidgetUploadWorker;
import com.dramevo.educasing.dialog.SharePopWin;
import com.dramevo.educasing.utils.APKVersionCodeUtils;
import com.dramevo.educasing.utils.PreferencesHelper;
import com.dramevo.educasing.utils.ShareUtil;
import com.dramevo.educasing.utils.ToastUtil;
import com.dramevo.educasing.webview.JavaScriptMethod;
import com.dramevo.educasing.webview.TSJSClickListener;

public class MainActivity extends BaseActivity {

    LinearLayout ll_webview;
    RelativeLayout rl_error_network;
    TextView tv_setting;
    TextView tv_again;
    TextView tv_out;

    AgentWeb mAgentWeb;
    SharePopWin mSharePopWin;
    RequestQueue requestQueue;
    public static boolean isAppStart = false;
    RelativeLayout first_start_page;

    private static String MainURL = "http://m.portal.example/#/pages/tab-bar/index?systemsType=ANDROID";
    private static String DetailURL = "http://m.portal.example/#/pages/policy/detail?id=";

    private static String DetailURL_NEW = "http://m.portal.example/#/pages/news/detail?id=";
    private static String URL1 = "http://m.portal.example/#/pages/report/index";//产品推荐报告
    private static String URL2 = "http://m.portal.example/#/pages/news/index";//资讯
    private static String URL3 = "http://m.portal.example/#/pages/special/index";//专题
    private static String URL4 = "http://m.portal.example/#/pages/keyword/list";//关键词


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basewebview);

        // Widget 尚未添加时才请求添加
        if (PreferencesHelper.getWidgetStatus() == 0) {
            //获取 AppWidgetManager 的实例，对我们的 Widget 进行管理。
            AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
            //AppWidgetProvider 的具体的类名，可以不是当前
            ComponentName myProvider = new ComponentName(this, MainAppWidget.class);
            // 判断使用发出请求添加此Widget
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                // 发出一个请求，询问用户是否要添加..
                // 请注意，用户可以取消请求
                PendingIntent pinnedWidgetCallbackIntent = PendingIntent.getBroadcast(this,
                        0 /* Request code */,
                        new Intent(this, MainAppWidget.class),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                appWidgetManager.requestPinAppWidget(myProvider, null,
                        pinnedWidgetCallbackIntent);
            }
        }
        isAppStart = true;

        initViews(getUrl());
        loadUrl(getToWebUrl(getIntent()));

        Log.d("logMain-Create", getIntent().getStringExtra("id") + getIntent().getStringExtra("dataType") + getIntent().getStringExtra("type"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadUrl(getToWebUrl(intent));
        Log.d("logMain-NewIntent", intent.getStringExtra("id") + intent.getStringExtra("dataType") + intent.getStringExtra("type"));
    }

    private String getToWebUrl(Intent intent) {
        if (intent==null){
            return "";
        }
        String  type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type)){
            if ("1".equalsIgnoreCase(type)){
                return URL1;
            } else if ("2".equalsIgnoreCase(type)){
                return URL2;
            } else if ("3".equalsIgnoreCase(type)){
                return URL3;
            } else if ("4".equalsIgnoreCase(type)){
                return URL4;
            }
        }
        String id = intent.getStringExtra("id");
        String dataType = intent.getStringExtra("dataType");
        if (!TextUtils.isEmpty(id)){
            if ("NEWS_INFO".equalsIgnoreCase(dataType)){
                return DetailURL_NEW + id;
            } else if ("POLICY_INFO".equalsIgnoreCase(dataType)){
                return DetailURL + id;
            }
        }
        return "";
    }


    private void initViews(String url) {

        if (TextUtils.isEmpty(url)){
            url = getUrl();
        }
        ll_webview = findViewById(R.id.ll_webview);
        rl_error_network = findViewById(R.id.rl_error_network);
        tv_setting = findViewById(R.id.tv_setting);
        tv_again = findViewById(R.id.tv_again);
        tv_out = findViewById(R.id.tv_out);
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent =  new Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
            }
        });

        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOpenWeb(true);
            }
        });
        tv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              App.exitApp();
            }
        });
        findViewById(R.id.aa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQRCode();
            }
        });
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            ll_webview.removeAllViews();
        }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.activity_basewebview_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mAgentWeb.getWebCreator().getWebView().getSettings().setDomStorageEnabled(true);
        mAgentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        JavaScriptMethod javaScriptMethod = new JavaScriptMethod(this, mAgentWeb, new TSJSClickListener() {
            @Override
            public void onActon(int code, String json) {
                if (code == 1) {
                    JSONObject jsonObject = JSON.parseObject(json);

                    final String title = jsonObject.getString("title");
                    final String img = jsonObject.getString("img");
                    final String desc = jsonObject.getString("desc");
                    final String link = jsonObject.getString("link");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPopFormBottom(title, desc, link, img);
                        }
                    });
                }else if (code == 2){
                    String link = JSON.parseObject(json).getString("link");
                        if (!TextUtils.isEmpty(link)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent  intent =    new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.setData(Uri.parse(link));
                                    startActivity(intent);
                                }
                            });
                        }
                }else if (code == 3){
                    JSONObject jsonObject = JSON.parseObject(json);
                    final String link = jsonObject.getString("link");
                    final String name = jsonObject.getString("name");
                    if (!TextUtils.isEmpty(link)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(MainActivity.this,PdfViewActivity.class);
                                intent.putExtra("url",link);
                                intent.putExtra("name",name);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                    }
                }else if (code == 4){
                    PreferencesHelper.setPrivacyReady(true);
                    JCollectionAuth.setAuth(MainActivity.this, true);
                }else if (code == 5){
                    PreferencesHelper.setPrivacyReady(false);
                    JCollectionAuth.setAuth(MainActivity.this, false);
                }else if(code == 6){
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    ToastUtil.showToast(MainActivity.this,"打开消息推送成功");
                }else if(code == 7){
                    if (!JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.stopPush(getApplicationContext());
                    }
                    ToastUtil.showToast(MainActivity.this,"关闭消息推送成功");
                }else if(code == 8) {
                    final boolean status = !JPushInterface.isPushStopped(getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:functionForApp('" + status + "')");
                        }
                    });
                }else if(code == 11) {
                    startQRCode();
                }
            }
        });
        mAgentWeb.getJsInterfaceHolder().addJavaObject(JavaScriptMethod.JAVA_INTERFACE, javaScriptMethod);


    }

    @Override
    public void calljs(String qrCodeInfo,String type) {
        Log.e("calljs--getQrCodeForApp",qrCodeInfo + " : "+type);
        // 扫码内容作为转义后的 JS 字符串传入
        mAgentWeb.getWebCreator().getWebView().evaluateJavascript("getQrCodeForApp(" + JSON.toJSONString(qrCodeInfo) + ")", null);
    }

    public String getUrl() {
        int versionCode = APKVersionCodeUtils.getVersionCode(this);
        String code = APKVersionCodeUtils.getJGCode(this);
        String url = MainURL + "&version=" + versionCode + "&jiguangCode=" + code;
        Log.d("getUrl", "" + url);
        return url;
    }

    public void loadUrl(final String url) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this,DetialPageActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
        },1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        //处理回退
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            App.exitBy2Click();
        }
        return true;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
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


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    @Override
    protected void onStart() {
        super.onStart();

        sendBroadcast(new Intent("com.dramevo.educasing.SELF_DATA_UPDATE"));

        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(
                    "com.dramevo.educasing",
                    0);
            if ((ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                System.out.println("com.dramevo.educasing install on sdcard");
            } else {
                System.out.println("com.dramevo.educasing install on inner");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        MainWidgetUploadWorker.startWork(getBaseContext());

        if (rl_error_network.getVisibility()==View.VISIBLE){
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }




    private void showPopFormBottom(final String title, final String desc, final String web, final String img) {
        if (mSharePopWin != null && mSharePopWin.isShowing()) {
            mSharePopWin.dismiss();//关闭
        } else {
            backgroundAlpha(0.8f);
            mSharePopWin = new SharePopWin(MainActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wch_session:
                            mSharePopWin.dismiss();
                            ShareUtil.shareWebToSession(title, desc, web, img);
                            break;
                        case R.id.wch_timeline:
                            mSharePopWin.dismiss();
                            ShareUtil.shareWebToTimeline(title, desc, web, img);
                            break;
                        default:
                            break;
                    }

                }
            });
            //窗口关闭时恢复背景透明度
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void checkOpenWeb(final boolean init) {

        checkNetWork(new OnCheckNetStatus() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                  if (init){
                      initViews(getUrl());
                  }
                } else {
                    ToastUtil.showToast(getBaseContext(),"网络链接失败");
                }
            }
        });

    }
    private void checkNetWork(final OnCheckNetStatus listener) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        }
        requestQueue.getCache().clear();

        String  url =     getUrl();
        final StringRequest stringRequest = new StringRequest(url,(response) -> {
            Log.e("checkNetWork", "true");
            if (listener!=null){
                listener.onResult(true);
            }
            rl_error_network.setVisibility(View.GONE);
        },
                (volleyError) -> {
                    if (listener!=null){
                        listener.onResult(false);
                    }
                    Log.e("checkNetWork", "false"+volleyError.getMessage());
                    rl_error_network.setVisibility(View.VISIBLE);
                });

        requestQueue.add(stringRequest);
    }

    interface OnCheckNetStatus {
        void onResult(boolean result);
    }
}
