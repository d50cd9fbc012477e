/*
 * Starts the APK download from the given url when clicked.
 */
package com.ellerio.sdks.activity;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;

    DownloadClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The bar is shown first so the download's progress callbacks are visible.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.downloadApk(url);
    }
}
