package com.dramevo.educasing;

import static com.dramevo.educasing.Portal.waitFor;
import static com.dramevo.educasing.Portal.webOf;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.volley.NetworkDispatcher;
import com.dramevo.educasing.activity.App;
import com.dramevo.educasing.activity.DetialPageActivity;
import com.dramevo.educasing.activity.MainActivity;
import com.dramevo.educasing.service.JGUserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JCommonService;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String PORTAL = "http://m.portal.example/#/pages/";

    @Before
    public void startWorkManager() {
        Portal.startWorkManager();
    }

    @Test
    public void appStartKeepsCollectionOffAndInitsPush() {
        assertNotNull(App.instance);
        assertFalse(App.instance.getSharedPreferences("push_stand_in", 0).getBoolean("auth", true));
        assertFalse(JPushInterface.getRegistrationID(App.instance).isEmpty());
    }

    @Test
    public void homeLoadsPortalAndShowsErrorViewWithoutNetwork() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = webOf(a);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(PORTAL + "tab-bar/index?systemsType=ANDROID&version=1&jiguangCode="
                + JPushInterface.getRegistrationID(a), url);
        // a finished page checks the portal, which can't be reached here
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        View error = a.findViewById(R.id.rl_error_network);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        a.findViewById(R.id.tv_again).performClick();
        waitFor(() -> "网络链接失败".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tv_setting).performClick();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void homeErrorViewFollowsThePortal() throws Exception {
        AutoCloseable server = Portal.server();
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            WebView web = webOf(a);
            View error = a.findViewById(R.id.rl_error_network);
            int checks = Portal.netChecks();
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            Portal.waitForNetCheck(checks);
            assertEquals(View.GONE, error.getVisibility());
            // the portal goes away: the next finished page shows the error view
            server.close();
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            // it is back: tv_again checks again and hides the view
            server = Portal.server();
            checks = Portal.netChecks();
            a.findViewById(R.id.tv_again).performClick();
            Portal.waitForNetCheck(checks);
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(1, ((LinearLayout) a.findViewById(R.id.ll_webview)).getChildCount());
        } finally {
            server.close();
        }
    }

    @Test
    public void deepLinksOpenTheirPages() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", "2")).setup();
        assertEquals(PORTAL + "news/index", openedDetail(c.get()));
        String[][] cases = {
                {"type", "1", null, null, PORTAL + "report/index"},
                {"type", "3", null, null, PORTAL + "special/index"},
                {"type", "4", "id", "7", PORTAL + "keyword/list"},
                {"type", "9", null, null, null},
                {"id", "7", "dataType", "news_info", PORTAL + "news/detail?id=7"},
                {"id", "8", "dataType", "POLICY_INFO", PORTAL + "policy/detail?id=8"},
                {"id", "9", "dataType", "OTHER", null},
                {"id", "", "dataType", "NEWS_INFO", null}};
        for (String[] t : cases) {
            Intent in = new Intent().putExtra(t[0], t[1]);
            if (t[2] != null) {
                in.putExtra(t[2], t[3]);
            }
            c.newIntent(in);
            assertEquals(String.join(",", t), t[4], openedDetail(c.get()));
        }
    }

    private static String openedDetail(MainActivity a) {
        Intent detail = Portal.detailIntent(a);
        return detail == null ? null : detail.getStringExtra("url");
    }

    @Test
    public void detailPageLoadsItsUrlAndEmptyUrlFinishes() {
        String url = PORTAL + "news/detail?id=7";
        DetialPageActivity d = Robolectric.buildActivity(DetialPageActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf(webOf(d)).getLastLoadedUrl());
        // finish() in onCreate skips onStart on a device, so only create runs here
        DetialPageActivity empty = Robolectric.buildActivity(DetialPageActivity.class).create().get();
        assertTrue(empty.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailChecksShareOneQueueAndRetryKeepsOneWebView() throws Exception {
        try (AutoCloseable server = Portal.server()) {
            String url = PORTAL + "news/detail?id=7";
            int checks = Portal.netChecks();
            DetialPageActivity d = Robolectric.buildActivity(DetialPageActivity.class,
                    new Intent().putExtra("url", url)).setup().get();
            Portal.waitForNetCheck(checks);
            long dispatchers = networkDispatchers();
            WebView web = webOf(d);
            checks = Portal.netChecks();
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            Portal.waitForNetCheck(checks + 1);
            assertEquals(dispatchers, networkDispatchers());
            // a retry that reaches the portal loads the page in a new WebView in place of the old
            checks = Portal.netChecks();
            d.findViewById(R.id.tv_again).performClick();
            Portal.waitForNetCheck(checks);
            assertEquals(1, ((LinearLayout) d.findViewById(R.id.ll_webview)).getChildCount());
            assertTrue(shadowOf(web).wasDestroyCalled());
            assertEquals(url, shadowOf(webOf(d)).getLastLoadedUrl());
        }
    }

    private static long networkDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void backKeyFirstPressToastsAndWindowCloses() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // after the 2 s window a press is a first press again, not an exit
        Thread.sleep(2300);
        ShadowToast.reset();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushServiceIsDeclared() throws Exception {
        assertNotNull(App.instance.getPackageManager().getServiceInfo(new ComponentName(App.instance, JGUserService.class), 0));
        assertTrue(JCommonService.class.isAssignableFrom(JGUserService.class));
    }
}
