package com.dramevo.educasing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.dramevo.educasing.activity.MainActivity;
import com.dramevo.educasing.activity.PdfViewActivity;
import com.dramevo.educasing.utils.PermissionActivity;
import com.dramevo.educasing.utils.PreferencesHelper;
import com.dramevo.educasing.webview.JavaScriptMethod;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    MainActivity page;
    ShadowWebView web;
    JavaScriptMethod bridge;
    Application app;

    @Before
    public void openHome() {
        Portal.startWorkManager();
        app = RuntimeEnvironment.getApplication();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = shadowOf(Portal.webOf(page));
        bridge = (JavaScriptMethod) web.getJavascriptInterface(JavaScriptMethod.JAVA_INTERFACE);
        ShadowToast.reset();
    }

    private void call(int code, Map<String, String> content) throws Exception {
        bridge.callApp(JSON.toJSONString(Map.of("code", code, "content", JSON.toJSONString(content))));
    }

    @Test
    public void badInputIsRejected() throws Exception {
        bridge.callApp("");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        bridge.callApp("{\"code\":0,\"content\":\"{}\"}");
        assertEquals("bean.getCode() 参数错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        bridge.callApp("null");
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void pushSwitchesAndStatusGoBackToPage() throws Exception {
        call(7, Map.of());
        assertTrue(JPushInterface.isPushStopped(app));
        assertEquals("关闭消息推送成功", ShadowToast.getTextOfLatestToast());
        call(8, Map.of());
        assertEquals("javascript:functionForApp('false')", web.getLastLoadedUrl());
        call(6, Map.of());
        assertFalse(JPushInterface.isPushStopped(app));
        call(8, Map.of());
        assertEquals("javascript:functionForApp('true')", web.getLastLoadedUrl());
    }

    @Test
    public void privacySwitchesCollection() throws Exception {
        call(4, Map.of());
        assertTrue(PreferencesHelper.isPrivacyReady());
        assertTrue(app.getSharedPreferences("push_stand_in", 0).getBoolean("auth", false));
        call(5, Map.of());
        assertFalse(PreferencesHelper.isPrivacyReady());
        assertFalse(app.getSharedPreferences("push_stand_in", 0).getBoolean("auth", true));
    }

    @Test
    public void browserAndPdfCodesOpenPages() throws Exception {
        ShadowActivity shadow = shadowOf(page);
        shadow.clearNextStartedActivities();
        call(2, Map.of("link", "http://news.example/a"));
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/a", browser.getDataString());
        call(3, Map.of("link", "http://static.eduportal.example/r.pdf", "name", "report"));
        Intent pdf = shadow.getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("report", pdf.getStringExtra("name"));
        call(2, Map.of());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void shareOffersWeChatAndNeedsItInstalled() throws Exception {
        call(1, Map.of("title", "T", "desc", "D", "link", "http://m.portal.example/", "img", ""));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.wch_session).performClick();
        assertFalse(popup.isShowing());
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrScanAsksCameraThenSendsResultToPage() throws Exception {
        call(11, Map.of());
        PermissionActivity ask = askedPermission();
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1002, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "code 'A1'").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals("getQrCodeForApp(\"code 'A1'\")", web.getLastEvaluatedJavascript());
        // once granted, the capture screen opens at once
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        call(11, Map.of());
        assertEquals(1002, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void refusedCameraOffersSettingsAndReportsFailure() throws Exception {
        call(11, Map.of());
        PermissionActivity ask = askedPermission();
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.positive_btn).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(ask).getNextStartedActivity().getAction());
        tip.findViewById(R.id.negative_btn).performClick();
        assertTrue(ask.isFinishing());
        assertEquals("打开扫码页面失败", ShadowToast.getTextOfLatestToast());
    }

    private PermissionActivity askedPermission() {
        Intent in = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), in.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, in).setup().get();
    }
}
