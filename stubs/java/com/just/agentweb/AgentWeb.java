// Stand-in for AgentWeb (not served here): the builder chain the activities call, over a real
// android.webkit.WebView added to the given parent, with the activities' clients as its own.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> {
            mWebView.addJavascriptInterface(object, name);
            return null;
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            public void onPause() {
                mWebView.onPause();
            }

            public void onResume() {
                mWebView.onResume();
            }

            public void onDestroy() {
                mWebView.destroy();
            }
        };
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface WebLifeCycle {
        void onPause();

        void onResume();

        void onDestroy();
    }

    public static class Builder {
        private final Activity mActivity;
        private final WebView mWebView;

        Builder(Activity activity) {
            mActivity = activity;
            mWebView = new WebView(activity);
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            parent.addView(mWebView, params);
            return this;
        }

        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
            mWebView.setWebChromeClient(client);
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient client) {
            mWebView.setWebViewClient(client);
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public Builder ready() {
            mWebView.getSettings().setJavaScriptEnabled(true);
            return this;
        }

        public AgentWeb go(String url) {
            mWebView.loadUrl(url);
            return new AgentWeb(mWebView);
        }
    }
}
