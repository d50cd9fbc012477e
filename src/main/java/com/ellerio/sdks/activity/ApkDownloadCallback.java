/*
 * Receives the progress and result of an xUtils file download and reports them through
 * MainActivity. Progress callbacks set the activity's progress bar as a percentage, success asks
 * the system to install the APK at a fixed path under ApiPaths.downloadDir, and failure only shows
 * a toast.
 */
package com.ellerio.sdks.activity;

import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ellerio.sdks.config.ApiPaths;
import com.ellerio.sdks.util.ToastUtils;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {
    final MainActivity activity;
    ApkDownloadCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Multiplying before dividing keeps the percentage from truncating to zero, e.g. 512 of
        // 2048 bytes gives 51200 / 2048 = 25.
        activity.progressBar.setProgress((int) (current * 100 / total));
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // The installer opens this fixed path, not the file in responseInfo, so the download must
        // have been saved to downloadDir + "sdks.apk".
        Uri uri = Uri.fromFile(new File(ApiPaths.downloadDir + "sdks.apk"));//下载后的apk存储路径和文件名
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(install);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.showToast(activity, "下载失败");
    }
}
