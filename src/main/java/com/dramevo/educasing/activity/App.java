/*
 * Application class that stores itself in a static field, initializes the shared helpers, the UI
 * framework and the push service, and provides utilities for exiting the process. onCreate must
 * run first because the static exit helpers reach the context through instance. exitBy2Click
 * implements a double-press exit. The first press sets a volatile flag, and a Timer clears that
 * flag once the window ends. A second press inside the window exits, either through the listener
 * or through exitApp, which kills background processes for the package and then ends the JVM.
 */
package com.dramevo.educasing.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

import com.dramevo.educasing.utils.PermissionHelper;
import com.dramevo.educasing.utils.PreferencesHelper;
import com.dramevo.educasing.utils.ShareUtil;
import com.dramevo.educasing.utils.ToastUtil;
import com.xuexiang.xui.XUI;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class App extends Application {
    /**
     * Set in onCreate; exitBy2Click, exitApp and killBackgroundProcesses dereference it, so they
     * must not be called before the application is created.
     */
    public static App instance = null;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ShareUtil.init(getApplicationContext());
        PreferencesHelper.init(getApplicationContext());
        PermissionHelper.init(getApplicationContext());
        XUI.init(this); //初始化UI框架
        XUI.debug(false);  //关闭UI框架调试日志
        // When privacy is not ready, collection authorization is switched off before
        // JPushInterface.init runs, so the push SDK is initialized with it already off.
        if(!PreferencesHelper.isPrivacyReady()){
            JCollectionAuth.setAuth(this, false);
        }
        JPushInterface.init(this);
    }

    /**
     * Volatile because the Timer thread clears it while callers read and set it; true means a
     * first press is pending inside the window.
     */
    private static volatile boolean sIsExit;
    /**
     * 连续按两次退出程序
     */
    public static void exitBy2Click() {
        exitBy2Click(2000L, null);
    }
    /**
     * 连续按两次退出程序
     *
     * @param ms       间隔
     * @param listener 监听器
     */
    public static void exitBy2Click(final long ms, final OnClick2ExitListener listener) {
        //如果不在间隔时间内
        if (!sIsExit) {
            //改成true，证明可以退出
            sIsExit = true;
            // A listener, when given, replaces both this default toast and the exitApp call on the
            // second press.
            if (listener != null) {
                listener.onRetry();
            } else {
                ToastUtil.showToast(instance.getApplicationContext(), "再按一次退出程序");
            }
            // With a 2000 ms window, a press at 0 then at 1500 exits, but a press at 2500 counts
            // as a new first press. Each first press starts a new Timer, which ends after its task.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sIsExit = false;
                    timer.cancel();
                }
            }, ms);
        } else {
            if (listener != null) {
                listener.onExit();
            } else {
                exitApp();
            }
        }
    }
    /**
     * 退出当前应用
     */
    public static void exitApp() {
        // The boolean result of the kill is ignored; System.exit(0) then ends this process either
        // way.
        killBackgroundProcesses(instance.getPackageName());
        System.exit(0);
    }

    /**
     * 结束指定包名的进程
     *
     * @param packageName 包名
     */
    public static boolean killBackgroundProcesses(String packageName) {
        ActivityManager mActivityManager = (ActivityManager) instance
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Returns false when the system service is unavailable; a null or empty process list
        // returns true, since nothing can match.
        if (mActivityManager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses
                = mActivityManager.getRunningAppProcesses();

        if (appProcesses == null || appProcesses.size() == 0) return true;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // 进程名
            String processName = appProcess.processName;
            String[] pkgNameList = appProcess.pkgList;

            if (Arrays.asList(pkgNameList).contains(packageName)) {
                Logger.d("killBackgroundProcesses", "[killBackgroundProcesses]：" + processName);

                // Called once per matching process entry, so a package with several processes is
                // killed by name repeatedly.
                mActivityManager.killBackgroundProcesses(packageName);
            }

        }
        // Re-reads the process list to verify the kill: the method returns false if any process
        // still lists the package, and true otherwise.
        appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) return true;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            String[] pkgNameList = appProcess.pkgList;
            if (Arrays.asList(pkgNameList).contains(packageName)) {

                return false;
            }
        }
        return true;

    }

    public interface OnClick2ExitListener {
        void onExit();

        void onRetry();
    }
}
