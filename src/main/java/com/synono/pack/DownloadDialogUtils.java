/*
 * Helpers for the download flow: one opens a styled, cancelable download dialog, and the other
 * derives a file name from a download URL, falling back to a name built from the current date and
 * time.
 */
package com.synono.pack;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadDialogUtils {
    /**
     * 下载弹窗
     */
    public static void showDownloadDialog(Context context, boolean forced, String url, String message, DownloadDialog.FinishListener listener) {
        // The show and dismiss animations are attached before show(), so the first appearance
        // already uses them; cancelable is set to true whatever forced is.
        new DownloadDialog(context, forced, url, message, listener).setStyle(new DialogShowAnimation()).setAnimation(new DialogDismissAnimation()).setDialogCancelable(true).show();
    }

    /**
     * 根据下载的URL解析文件名称
     */
    public static String getFileName(String url) {
        // Keeps the text after the last occurrence of the decoded separator; when none is found,
        // lastIndexOf gives -1 and the whole URL is kept, while a null url throws here.
        String fileName = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) + 1);
        if (!TextUtils.isEmpty(fileName)) {
            fileName = null;
            try {
                fileName = URLUtil.guessFileName(url, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty tail, for example a URL ending in the separator, yields a name formatted
            // from the current date plus a decoded suffix.
            fileName = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return fileName;
    }
}
