package com.dramevo.educasing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dramevo.educasing.activity.App;
import com.dramevo.educasing.activity.DetialPageActivity;
import com.dramevo.educasing.activity.MainActivity;

import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void startWorkManager() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dramevo.educasing.androidx-startup");
    }

    @Test
    public void homeLoadsPortal() {
        assertNotNull(App.instance);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) ((LinearLayout) a.findViewById(R.id.ll_webview)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://m.portal.example/#/pages/tab-bar/index?systemsType=ANDROID&version=1&jiguangCode="));
    }

    @Test
    public void deepLinkOpensDetail() {
        Intent in = new Intent().putExtra("type", "2");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && !DetialPageActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals("http://m.portal.example/#/pages/news/index", next.getStringExtra("url"));
    }
}
