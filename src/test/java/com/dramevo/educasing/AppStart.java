package com.dramevo.educasing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dramevo.educasing.activity.DetialPageActivity;
import com.dramevo.educasing.activity.ListWidgetService;
import com.dramevo.educasing.activity.MainActivity;
import com.dramevo.educasing.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: launches App and MainActivity under Robolectric, with the stand-in portal
 * server behind the proxy settings, and prints what the screens and the list widget hold.
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dtype=1..4 | -Did=.. -DdataType=NEWS_INFO|POLICY_INFO]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Portal.startWorkManager();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String extra : new String[]{"type", "id", "dataType"}) {
            if (System.getProperty(extra) != null) {
                launch.putExtra(extra, System.getProperty(extra));
            }
        }
        try (AutoCloseable server = Portal.server()) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            WebView web = Portal.webOf(home);
            System.out.println("home page: " + shadowOf(web).getLastLoadedUrl());
            int checks = Portal.netChecks();
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            Portal.waitForNetCheck(checks);
            Portal.waitFor(() -> !PreferencesHelper.getWidgetData().isEmpty());
            System.out.println("network error view: " + errorView(home));
            Intent next = Portal.detailIntent(home);
            if (next != null) {
                checks = Portal.netChecks();
                DetialPageActivity detail = Robolectric.buildActivity(DetialPageActivity.class, next).setup().get();
                System.out.println("detail page: " + shadowOf(Portal.webOf(detail)).getLastLoadedUrl());
                Portal.waitForNetCheck(checks);
                System.out.println("detail network error view: " + errorView(detail));
            }
        }
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(ListWidgetService.class)
                .create().get().onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        System.out.println("list widget rows:");
        for (int i = 0; i < rows.getCount(); i++) {
            RemoteViews row = rows.getViewAt(i);
            View v = row.apply(RuntimeEnvironment.getApplication(), null);
            System.out.println("  " + text(v, R.id.name) + " | " + text(v, R.id.content) + " | " + text(v, R.id.time));
        }
    }

    private static String errorView(android.app.Activity page) {
        return page.findViewById(R.id.rl_error_network).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    private static String text(View row, int id) {
        return String.valueOf(((android.widget.TextView) row.findViewById(id)).getText());
    }
}
