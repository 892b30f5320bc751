package com.dramevo.educasing.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dramevo.educasing.activity.work.MainWidgetUploadWorker;

import java.util.TimerTask;

public class MainWidgetService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("MainWidgetService", "onCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MainWidgetUploadWorker.startWork(getBaseContext());
        return super.onStartCommand(intent, flags, startId);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MainWidgetService", "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class PeriodTask extends TimerTask {
        @Override
        public void run() {
            Log.d("MainWidgetService", "PeriodTask");
        }
    }
}
