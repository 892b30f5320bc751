package com.dramevo.educasing.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

public class APKVersionCodeUtils {
    /**
     * 当前应用的版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 极光推送的注册 id
     */
    public static String getJGCode(Context context) {
        return JPushInterface.getRegistrationID(context);
    }
}
