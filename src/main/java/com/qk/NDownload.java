/*
 * Queues a file download with Android's DownloadManager, titled and described as given and saved
 * as fileName under the public Downloads folder; enqueue returns at once while the system service
 * does the transfer.
 */
package com.qk;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class NDownload {
    public static void DownLoad(Activity activity, String label, String des, String fileName, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(label);
        request.setDescription(des);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
