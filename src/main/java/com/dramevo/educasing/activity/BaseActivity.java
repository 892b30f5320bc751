/*
 * Base activity that sets light status-bar mode, holds one lazily built loading dialog, and runs a
 * QR scan round trip. startQRCode asks PermissionHelper for permission code 2 and opens
 * CaptureActivity with request code 1002. onActivityResult then forwards the scanned text and
 * format to calljs. calljs does nothing here, so subclasses override it to consume the result.
 */
package com.dramevo.educasing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.client.android.CaptureActivity;
import com.dramevo.educasing.utils.PermissionHelper;
import com.dramevo.educasing.utils.ToastUtil;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;

public class BaseActivity extends Activity {
    private IMessageLoader mMessageLoader;
    protected void onCreate(Bundle savedInstanceState) {
        /**修改状态栏文字*/
        StatusBarUtils.setStatusBarLightMode(this);
        super.onCreate(savedInstanceState);
    }

    public IMessageLoader getMessageLoader() {
        if (mMessageLoader == null) {
            mMessageLoader = WidgetUtils.getMiniLoadingDialog(BaseActivity.this);
        }
        return mMessageLoader;
    }
    /**
     * Builds the dialog with msg on the first call; later calls keep the same dialog and only
     * replace its text.
     */
    public IMessageLoader getMessageLoader(String msg) {
        if (mMessageLoader == null) {
            mMessageLoader = WidgetUtils.getMiniLoadingDialog(BaseActivity.this, msg);
        }else {
            mMessageLoader.updateMessage(msg);
        }
        return mMessageLoader;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //处理扫描结果
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // 1002 matches the request code in startQRCode; other codes and non-OK results are
            // skipped, so the extras are only read after a successful scan.
            String scanResult = intent.getStringExtra("SCAN_RESULT");
            String scanFormat = intent.getStringExtra("SCAN_RESULT_FORMAT");
            calljs(scanResult,scanFormat);

        }
    }


    public void calljs(String result,String type){

    }
    public void startQRCode(){
        PermissionHelper.requestPermission(2, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent openCameraIntent = new Intent(BaseActivity.this, CaptureActivity.class);
                startActivityForResult(openCameraIntent,1002);
             }

            @Override
            public void onDenied() {
                ToastUtil.showToast(BaseActivity.this,"打开扫码页面失败");
            }
        });
    }
    /**
     * Dismisses the loader before super.onDestroy so the dialog does not outlive its activity.
     */
    protected void onDestroy() {
        if (mMessageLoader != null) {
            mMessageLoader.dismiss();
        }
        super.onDestroy();
    }
}
