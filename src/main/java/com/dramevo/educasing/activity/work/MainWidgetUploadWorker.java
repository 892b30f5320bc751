/*
 * Periodically fetches a short record list from a fixed endpoint with Volley, converts it to
 * WidgetBean items, stores them as JSON through PreferencesHelper and broadcasts to MainAppWidget
 * so it can redraw. startWork schedules a unique periodic job under WORKER_NAME, and stopWork
 * cancels it. doWork only queues the HTTP request and reports success at once, so parsing and
 * saving happen later in Volley's callback rather than inside the work run. Success and network
 * failure both end with the same broadcast, so the widget always redraws from whatever data was
 * last saved.
 */
package com.dramevo.educasing.activity.work;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.common.util.concurrent.ListenableFuture;
import com.dramevo.educasing.activity.MainAppWidget;
import com.dramevo.educasing.domain.WidgetBean;
import com.dramevo.educasing.utils.PreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class MainWidgetUploadWorker extends Worker {

    /**
     * The unique work name shared by startWork, stopWork and printWorkInfo to address the same
     * scheduled job.
     */
    public static final String WORKER_NAME = "MainAppWidgetWorker";

    /**
     * Static, so the queue is created on first use and reused by later worker instances.
     */
    private static RequestQueue requestQueue;

    /**
     * Requests the first page with five records.
     */
    private static String URL = "http://api.eduportal.example/open/policyInfo/collectList?currentPage=1&pageSize=5&flag=wzj";

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

    public MainWidgetUploadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Log.d("MainAppWidget", "MainWidgetUploadWorker doWork");
        // Only queues the request, so the success result is returned before any response arrives.
        parseDataUpdate(getApplicationContext());
        return Result.success();
    }

    /**
     * Parses records whose fields sit directly on each record: id, name and dispatchDate are read
     * as they are, and content comes from sourceList.
     */
    public synchronized void  parseDataUpdate1(final Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        PreferencesHelper.init(context);
        List<WidgetBean> data = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,URL,response -> {
            Log.d("MainAppWidget", "parseDataUpdate network ok");
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = JSONObject.parseObject(response);
            if (jsonObject.containsKey("data")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject != null && dataObject.getJSONArray("records") != null) {
                    JSONArray jsonArray = dataObject.getJSONArray("records");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        WidgetBean item = new WidgetBean();
                        JSONObject record = jsonArray.getJSONObject(i);
                        item.id = record.getString("id");
                        item.name = record.getString("name");
                        item.time = record.getString("dispatchDate");
                        if (record.containsKey("sourceList")) {
                            JSONArray sourceList = record.getJSONArray("sourceList");
                            if (sourceList != null && sourceList.size() > 0) {
                                // sourceList is read as an array of arrays: for [[a, b], [c, d]],
                                // content is the name of d, the last entry of the last group.
                                JSONArray lastGroup = sourceList.getJSONArray(sourceList.size() - 1);
                                if (lastGroup != null && lastGroup.size() > 0) {
                                    item.content = lastGroup.getJSONObject(lastGroup.size() - 1).getString("name");
                                }
                            }
                        }
                        data.add(item);
                    }
                }
            }
        }
        // An empty result leaves the previously saved widget data in place instead of clearing it.
        if (data.size() > 0) {
            PreferencesHelper.saveWidgetData(JSON.toJSONString(data));
        }
        // An explicit intent aimed at the widget provider class, so the broadcast reaches only
        // MainAppWidget.
        context.sendBroadcast(new Intent(context, MainAppWidget.class));
    }, volleyError -> {
        Log.d("MainAppWidget", "parseDataUpdate network error");
        context.sendBroadcast(new Intent(context, MainAppWidget.class));
    });
        requestQueue.add(stringRequest);
    }

    /**
     * Parses records that wrap a dataType string and a dataInfo object; id and name always come
     * from dataInfo, and the remaining fields depend on the type.
     */
    public synchronized void parseDataUpdate(final Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        PreferencesHelper.init(context);
        List<WidgetBean> data = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,URL,response -> {
            Log.d("MainAppWidget", "parseDataUpdate network ok");
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.containsKey("data")) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (dataObject != null && dataObject.getJSONArray("records") != null) {
                        JSONArray jsonArray = dataObject.getJSONArray("records");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            WidgetBean item = new WidgetBean();
                            JSONObject record = jsonArray.getJSONObject(i);
                            // A record missing either key is skipped and not added to the list.
                            if(record.containsKey("dataType") && record.containsKey("dataInfo")){
                                JSONObject dataInfo = record.getJSONObject("dataInfo");
                                item.id = dataInfo.getString("id");
                                item.name = dataInfo.getString("name");
                                String dataType = record.getString("dataType");
                                item.dataType = dataType;

                                // News items take content from the author and time from the
                                // createTime text before its first space; a value with no space is
                                // kept whole.
                                if("NEWS_INFO".equalsIgnoreCase(dataType)){
                                    item.content = dataInfo.getString("author");
                                    if (dataInfo.containsKey("createTime")) {
                                        try {
                                            String createTime = dataInfo.getString("createTime");
                                            if(!TextUtils.isEmpty(createTime)){
                                                String[] strings = createTime.split(" ");
                                                if(strings!=null && strings.length>0){
                                                    item.time = strings[0];
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (dataInfo.containsKey("classPath")) {
                                        JSONArray classPath = dataInfo.getJSONArray("classPath");
                                        if (classPath != null && classPath.size() > 0) {
                                            // classPath has the same array-of-arrays shape as
                                            // sourceList, and the last entry of the last group
                                            // supplies classPathId and classPathName.
                                            JSONArray lastGroup = classPath.getJSONArray(classPath.size() - 1);
                                            if (lastGroup != null && lastGroup.size() > 0) {
                                                JSONObject lastClass = lastGroup.getJSONObject(lastGroup.size() - 1);
                                                item.classPathId = lastClass.getString("id");
                                                item.classPathName = lastClass.getString("name");
                                            }
                                        }
                                    }
                                }
                                else if("POLICY_INFO".equalsIgnoreCase(dataType)) {
                                    // Policy items keep dispatchDate as it is, without cutting off
                                    // a time part.
                                    item.time = dataInfo.getString("dispatchDate");
                                    if (dataInfo.containsKey("sourceList")) {
                                        JSONArray sourceList = dataInfo.getJSONArray("sourceList");
                                        if (sourceList != null && sourceList.size() > 0) {
                                            JSONArray lastGroup = sourceList.getJSONArray(sourceList.size() - 1);
                                            if (lastGroup != null && lastGroup.size() > 0) {
                                                item.content = lastGroup.getJSONObject(lastGroup.size() - 1).getString("name");
                                            }
                                        }
                                    }
                                }
                                // Records of any other dataType are still added, with only id,
                                // name and dataType set.
                                data.add(item);
                        }
                    }
                }
            }
        }
        if (data.size() > 0) {
            // The whole list is serialized together, so each save replaces the stored list.
            String datastr = JSON.toJSONString(data);
            PreferencesHelper.saveWidgetData(datastr);
            Log.d("MainAppWidget", "saveWidgetData data ："+datastr);
        }
        context.sendBroadcast(new Intent(context, MainAppWidget.class));
    }, volleyError -> {
        // On failure nothing is saved; the widget is still told to redraw from its stored data.
        Log.d("MainAppWidget", "parseDataUpdate network error");
        context.sendBroadcast(new Intent(context, MainAppWidget.class));
    });
        requestQueue.add(stringRequest);
}

    //widget 设置
    public static void startWork(Context context) {
        // All constraints are relaxed, so the job runs whether or not a network is available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(false)
                .setRequiresDeviceIdle(false)
                .build();
        // Fifteen minutes is the smallest period WorkManager accepts for periodic work.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MainWidgetUploadWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        // REPLACE cancels any job already scheduled under this name, so each call restarts the
        // 15-minute schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORKER_NAME, ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    public static void stopWork(Context context) {
        // Cancels every job queued under WORKER_NAME.
        WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME);
    }

    private static void printWorkInfo(Context context, String tag) {
        // get() blocks until WorkManager answers, so this waits on the calling thread, then logs
        // the id and state of each job under this name.
        ListenableFuture<List<WorkInfo>> workInfoFuture = WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORKER_NAME);
        if (workInfoFuture != null) {
            try {
                if (workInfoFuture.get() != null) {
                    for (WorkInfo it : workInfoFuture.get()) {
                        Log.d("MainWidgetUploadWorker id =>", tag + " : " + it.getId() + " - " + it.getState());
                    }
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
