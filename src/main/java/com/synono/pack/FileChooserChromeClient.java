/*
 * Bridges WebView file-upload requests to two pickers. onShowFileChooser stores the array callback
 * and opens AlbumPickActivity. The three single-Uri entry points store the single callback and
 * open the system chooser with request code 1272. The host activity's result must then be passed
 * to handleActivityResult, which turns it into Uris, hands them to whichever callbacks are pending
 * and clears those fields. Page progress, icon, title and focus events go unchanged to the
 * optional listener.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.synono.fxsdk.framework.album.AlbumPickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserChromeClient extends WebChromeClient {
    /**
     * Request code for the system chooser. The album picker is started with 1845 instead, and its
     * result is matched by result code rather than by this value.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 1272;
    public Context context;
    public ChromeClientListener listener;
    /**
     * Pending single-Uri callback set by the openFileChooser variants; a new request replaces it,
     * and handleActivityResult nulls it after delivery.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-Uri callback from onShowFileChooser, delivered and nulled by
     * handleActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallbacks;

    public FileChooserChromeClient(Context context, ChromeClientListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Nothing here calls this method; acceptType is ignored and the system chooser is always
     * opened.
     */
    @SuppressWarnings("unused")
    public void openFileChooserWithAccept(ValueCallback<Uri> filePathCallback, String acceptType) {
        this.filePathCallback = filePathCallback;
        startChooser(true);
    }

    /**
     * The listener is optional, so each forwarding callback checks it for null and otherwise does
     * nothing.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (listener != null) {
            listener.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (listener != null) {
            listener.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (listener != null) {
            listener.onRequestFocus(view);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {

        this.filePathCallbacks = filePathCallback;
        // false selects the album picker rather than the system chooser.
        startChooser(false);
        // Returning true tells WebView the callback will be answered later, which here happens
        // only through handleActivityResult.
        return true;
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        this.filePathCallback = filePathCallback;
        startChooser(true);
    }

    /**
     * acceptType and capture are ignored, so this behaves exactly like openFileChooser.
     */
    @SuppressWarnings("unused")
    public void openFileChooserWithCapture(ValueCallback<Uri> filePathCallback, String acceptType,
                                           String capture) {
        this.filePathCallback = filePathCallback;
        startChooser(true);
    }

    /**
     * Checks the album result code first, whatever the requestCode, then RESULT_OK for request
     * 1272, then RESULT_CANCELED; any other result code leaves both callbacks pending.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 1845 为相册选择页返回的结果码
        if (AlbumPickActivity.RESULT_PICKED == resultCode) {
            if (data != null) {
                // Collects up to three file paths, one for each intent extra that is present.
                List<String> stringList = new ArrayList<>();

                if (data.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    stringList.add(data.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                if (data.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    stringList.add(data.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                if (data.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    stringList.add(data.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

                // With no path extras the page receives an empty array, which ends the upload with
                // no files.
                if (stringList.isEmpty()) {
                    Uri[] results = new Uri[0];
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(results);
                    }
                    filePathCallbacks = null;
                } else {
                    Uri[] results = new Uri[stringList.size()];
                    for (int i = 0; i < stringList.size(); i++) {
                        // Each path is mapped to a MediaStore content Uri; a file that is neither
                        // indexed nor on disk gives null, e.g. two valid paths and one missing
                        // file give a three-element array holding one null.
                        results[i] = getImageContentUri(context, new File(stringList.get(i)));
                    }
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(results);
                    }

                    // Nulling the field means the callback is answered only once; the single-Uri
                    // callback is left untouched on this path.
                    filePathCallbacks = null;
                }
            } else {
                // A picked result with no intent still answers the page, with an empty array.
                Uri[] results = new Uri[0];
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(results);
                }
                filePathCallbacks = null;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILE_CHOOSER:
                    if (filePathCallback != null) {
                        // data.getData() carries the single chosen Uri, or the value is null when
                        // there is no intent.
                        Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                                : data.getData();
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                    if (filePathCallbacks != null) {
                        Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                                : data.getData();
                        // The array callback gets a one-element array, e.g. a chosen Uri u becomes
                        // {u}, or {null} when data is null.
                        filePathCallbacks.onReceiveValue(new Uri[]{result});
                        filePathCallbacks = null;
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel both callbacks receive null and are cleared, so the page can open a
            // chooser again.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    public final void startChooser(boolean system) {
        if (system) {
            // startActivityForResult needs an Activity; with any other context this returns
            // without launching anything, and the callback stays pending.
            if (context == null || !(context instanceof Activity)) {
                return;
            }
            // The action, category, MIME type and chooser title all come from decoded strings.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((Activity) context).startActivityForResult(
                    Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, new byte[]{})),
                    REQUEST_CODE_FILE_CHOOSER);
        } else {
            Intent intent = new Intent();
            // The album picker replies with AlbumPickActivity.RESULT_PICKED, which the first
            // branch of handleActivityResult handles.
            intent.setClass(context, AlbumPickActivity.class);
            ((Activity) context).startActivityForResult(intent, 1845);

        }
    }

    // 先在媒体库中查找该文件，找不到时再插入一条记录
    public final Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the file up by its absolute path as the selection argument, with an empty
        // projection.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is used; its id becomes the last path segment, e.g. id
            // 42 gives the decoded base Uri followed by /42.
            int id = cursor.getInt(cursor
                    .getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
            cursor.close();
            Uri baseUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A file that is not indexed is inserted with just its path, and insert returns the
            // new row's content Uri.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // The file is neither indexed nor on disk, so no Uri can be produced.
                return null;
            }
        }
    }


    /**
     * Receives the page events this client forwards; file-chooser events are handled in this class
     * and never reach it.
     */
    public interface ChromeClientListener {
        void onProgressChanged(WebView view, int progress);

        void onReceivedIcon(WebView view, Bitmap bitmap);

        void onReceivedTitle(WebView view, String title);

        void onRequestFocus(WebView view);
    }
}
