package com.dramevo.educasing.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.dramevo.educasing.R;
import com.dramevo.educasing.activity.work.MainWidgetUploadWorker;
import com.dramevo.educasing.utils.PreferencesHelper;

public class MainAppWidget extends AppWidgetProvider {

    private Handler handler = new Handler();

    public synchronized void updateAppWidget(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main_app_widget);
        //第1个参数，就是我们要设置事件的view的ID，第2个参数就是点击事件触发的的PendingIntent
        views.setOnClickPendingIntent(R.id.ll1, PendingIntent
                .getActivity(context, 10006, new Intent(context, MainActivity.class), 0));
        views.setOnClickPendingIntent(R.id.lllist, PendingIntent
                .getActivity(context, 10008, new Intent(context, MainActivity.class), 0));

        //模拟ListAdapter的数据
        views.setRemoteAdapter(R.id.listView, new Intent(context, ListWidgetService.class));
        //为我们的ListView设置intent模板，用来响应ListView的item的点击事件
        PendingIntent pendingIntent2 = PendingIntent
                .getActivity(context, 10007, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.listView, pendingIntent2);


        ComponentName componentName = new ComponentName(context, MainAppWidget.class);

        appWidgetManager.updateAppWidget(componentName, views);
        notifyAppWidgetList(context);

    }

    private synchronized void notifyAppWidgetList(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, MainAppWidget.class);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(componentName), R.id.listView);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        updateAppWidget(context);
        Log.d("MainAppWidget", "onReceive");
    }


    /**
     * 每次窗口小部件被更新都调用方法
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("MainAppWidget", "onUpdate");

        updateAppWidget(context);
    }

    /**
     * 当该窗口小部件第一次添加到桌面时调用该方法，可添加多次但只第一次调用
     */
    @Override
    public void onEnabled(Context context) {
        Log.d("MainAppWidget status", "onEnabled,start ui");
        PreferencesHelper.saveWidgetStatus(1);
        MainWidgetUploadWorker.startWork(context);

        final Runnable startAppRunnable = new Runnable() {
            @Override
            public void run() {
                if (!MainActivity.isAppStart){
                    Log.i("MainAppWidget",   "正在启动APP。。。。。。。。。。。。。。。 ");
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    handler.postDelayed(this, 5000);
                }else {
                    Log.i("MainAppWidget", "APP启动成功。。。。。。。。。。。。。。。 ");
                }

            }
        };
        //启动成功需要结合MainActivity 的isAppStart 属性来判断
        handler.postDelayed(startAppRunnable, 3000);//第一次启动3秒后判断有没有启动成功
    }

    /**
     * 当最后一个该窗口小部件删除时调用该方法
     */
    @Override
    public void onDisabled(Context context) {
        MainWidgetUploadWorker.stopWork(context);
        PreferencesHelper.saveWidgetStatus(0);
        Log.d("MainAppWidget status", "onDisabled,start ui");
    }

}
