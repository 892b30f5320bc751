package com.dramevo.educasing.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * init() must run before requestPermission, as for PreferencesHelper.
 */
public class PermissionHelper {
    /** type 2: 相机 */
    static final String[] PERMISSIONS = {null, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private static Context context;
    static PermissionCallback pending;

    public static void init(Context con) {
        context = con;
    }

    public static void requestPermission(int type, PermissionCallback callback) {
        if (context.checkSelfPermission(PERMISSIONS[type]) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        // 未授权时由权限页面申请，结果回调 callback
        pending = callback;
        context.startActivity(new Intent(context, PermissionActivity.class)
                .putExtra("type", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
