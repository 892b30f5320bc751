package com.dramevo.educasing.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.dramevo.educasing.R;

/**
 * Implementation of App Widget functionality.
 */
public class MainAppWidget2 extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main_app_widget2);
        views.setOnClickPendingIntent(R.id.llL1, PendingIntent.getActivity(context, 1001, new Intent(context, MainActivity.class),PendingIntent.FLAG_ONE_SHOT));
        Intent intent = new Intent(context, MainActivity.class);
       intent.putExtra("type","1");

        views.setOnClickPendingIntent(R.id.bt1, PendingIntent.getActivity(context, 10002, intent, PendingIntent.FLAG_IMMUTABLE));

        Intent intent2 = new Intent(context, MainActivity.class);
        intent2.putExtra("type","2");

        views.setOnClickPendingIntent(R.id.bt2, PendingIntent.getActivity(context, 10003, intent2, PendingIntent.FLAG_IMMUTABLE));
        //专题:
        Intent intent3 = new Intent(context, MainActivity.class);
        intent3.putExtra("type","3");

        views.setOnClickPendingIntent(R.id.bt3, PendingIntent.getActivity(context, 10004, intent3, PendingIntent.FLAG_IMMUTABLE));
        //关键词:
        Intent intent4 = new Intent(context, MainActivity.class);
        intent4.putExtra("type","4");

        views.setOnClickPendingIntent(R.id.bt4, PendingIntent.getActivity(context, 10005, intent4, PendingIntent.FLAG_IMMUTABLE));

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int i=0;i<appWidgetIds.length;i++){
            int  appWidgetId = appWidgetIds[i];
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Log.d("MainAppWidget2", "onEnabled,start ui");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onDisabled(Context context) {
    }
}
