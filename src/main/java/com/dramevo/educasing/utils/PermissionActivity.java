package com.dramevo.educasing.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.dramevo.educasing.databinding.PermissionActivityLayoutBinding;
import com.dramevo.educasing.databinding.PermissionTipLayoutBinding;

/**
 * Asks for the permission that PermissionHelper names and reports the answer to its callback.
 */
public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionActivityLayoutBinding binding = PermissionActivityLayoutBinding.inflate(getLayoutInflater());
        binding.permissionReasonTitle.setText("相机权限");
        binding.permissionReason.setText("扫码需要使用相机");
        setContentView(binding.getRoot());
        requestPermissions(new String[]{PermissionHelper.PERMISSIONS[getIntent().getIntExtra("type", 2)]}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.PermissionCallback callback = PermissionHelper.pending;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.pending = null;
            finish();
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // 拒绝后提示去设置页面开启
        PermissionTipLayoutBinding tip = PermissionTipLayoutBinding.inflate(getLayoutInflater());
        tip.tipsTitle.setText("权限被拒绝");
        tip.tips.setText("请在设置中开启相机权限后再扫码");
        Dialog dialog = new Dialog(this);
        dialog.setContentView(tip.getRoot());
        dialog.setCancelable(false);
        tip.positiveBtn.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null))));
        tip.negativeBtn.setOnClickListener(v -> {
            dialog.dismiss();
            PermissionHelper.pending = null;
            finish();
            if (callback != null) {
                callback.onDenied();
            }
        });
        dialog.show();
    }
}
