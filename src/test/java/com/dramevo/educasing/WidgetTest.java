package com.dramevo.educasing;

import static com.dramevo.educasing.Portal.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.dramevo.educasing.activity.ListWidgetService;
import com.dramevo.educasing.activity.MainActivity;
import com.dramevo.educasing.activity.MainAppWidget;
import com.dramevo.educasing.activity.MainAppWidget2;
import com.dramevo.educasing.activity.MainWidgetService;
import com.dramevo.educasing.utils.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    Application app;

    @Before
    public void startWorkManager() {
        Portal.startWorkManager();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void workerFillsListWidgetRows() throws Exception {
        try (AutoCloseable server = Portal.server()) {
            Robolectric.buildService(MainWidgetService.class).create().startCommand(0, 1);
            waitFor(() -> !PreferencesHelper.getWidgetData().isEmpty());
        }
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(ListWidgetService.class)
                .create().get().onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        assertEquals(5, rows.getCount());
        // news: author and the date of createTime; the last class path gives the tag
        View news = row(rows, 0, "Spring term enrolment opens", "Education Bureau", "2026-12-20");
        assertTag(news, R.id.tag1, "Notice");
        assertTag(row(rows, 2, "Teacher training week", "City Daily", "2026-12-15"), R.id.tag4, "Training");
        assertTag(row(rows, 4, "New library hours", "Library", "2026-12-05"), R.id.tag5, "Campus");
        // policy: the last source and the dispatch date, no tag
        View policy = row(rows, 1, "Rules on school bus safety", "Transport Office", "2026-12-18");
        assertTag(policy, 0, null);
        // the row's click action holds the intent that the list's template fills in
        Object action = ((java.util.List<?>) field(rows.getViewAt(1), RemoteViews.class, "mActions")).stream()
                .filter(a -> a.getClass().getSimpleName().equals("SetOnClickResponse")).findFirst().get();
        Object response = field(action, action.getClass(), "mResponse");
        Intent click = (Intent) field(response, response.getClass(), "mFillIntent");
        assertEquals(MainActivity.class.getName(), click.getComponent().getClassName());
        assertEquals("p202", click.getStringExtra("id"));
        assertEquals("POLICY_INFO", click.getStringExtra("dataType"));
        assertNull(rows.getViewAt(5));
    }

    @Test
    public void workerRedrawsWidgetWhenDataIsNull() throws Exception {
        try (AutoCloseable server = Portal.answering("{\"code\":500,\"data\":null}")) {
            Robolectric.buildService(MainWidgetService.class).create().startCommand(0, 1);
            // the widget's broadcast is the response handler's last step
            waitFor(() -> ShadowLog.getLogsForTag("MainAppWidget").stream().anyMatch(l -> l.msg.equals("onReceive")));
        }
    }

    private View row(RemoteViewsService.RemoteViewsFactory rows, int i, String name, String content, String time) {
        View row = rows.getViewAt(i).apply(app, new FrameLayout(app));
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.time)).getText().toString());
        return row;
    }

    private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void assertTag(View row, int shown, String text) {
        for (int tag : new int[]{R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4, R.id.tag5}) {
            assertEquals(tag == shown ? View.VISIBLE : View.GONE, row.findViewById(tag).getVisibility());
        }
        if (text != null) {
            assertEquals(text, ((TextView) row.findViewById(shown)).getText().toString());
        }
    }

    @Test
    public void shortcutButtonsOpenPagesByType() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(MainAppWidget2.class, R.layout.main_app_widget2));
        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), open.getStringExtra("type"));
        }
    }

    @Test
    public void widgetStatusDrivesPinRequest() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        ComponentName list = new ComponentName(app, MainAppWidget.class);
        MainAppWidget widget = new MainAppWidget();
        widget.onEnabled(app);
        assertEquals(1, PreferencesHelper.getWidgetStatus());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, manager.getAppWidgetIds(list).length);
        widget.onDisabled(app);
        assertEquals(0, PreferencesHelper.getWidgetStatus());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, manager.getAppWidgetIds(list).length);
    }
}
