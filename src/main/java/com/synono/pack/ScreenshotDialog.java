/*
 * Shows a non-cancelable dialog that displays a name and an extra value, and on confirmation saves
 * a JPEG of its own view to external storage and then notifies the listener. createView inflates
 * the layout and looks up the button and two text views, and bindViews fills them and wires the
 * button. A click leads to confirm either directly or after a permission request, whichever way
 * that request ends. confirm saves the screenshot, calls the listener and dismisses, but only when
 * a listener is set.
 */
package com.synono.pack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synono.fxsdk.framework.permission.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ScreenshotDialog extends BaseDialog<ScreenshotDialog> {

    /**
     * Appended to the title prefix and, with a suffix from StringDecoder.decode, used as the
     * screenshot file name.
     */
    public String name;

    public String extra;

    /**
     * When null, confirm does nothing, so the dialog stays open because it cannot be cancelled.
     */
    public OnFinishListener listener;

    public View contentView;
    public TextView messageText;
    public TextView titleText;
    public Button confirmButton;

    public ScreenshotDialog(Context context, String name, String extra, OnFinishListener listener) {
        super(context, false);
        this.name = name;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public View createView() {
        // Assigns the view fields that bindViews later uses, so it must run before bindViews.
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        confirmButton = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        titleText = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        messageText = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return contentView;
    }

    @Override
    public void bindViews() {
        // With both cancel paths off, confirm is the only way this class dismisses the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the SDK app id matches any of these three values, no permission request is
                // made.
                if(SdkState.getSdkAppId().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || SdkState.getSdkAppId().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || SdkState.getSdkAppId().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    confirm();
                } else{
                    requestPermission();
                }
            }
        });
        String goalTip = context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        titleText.setText(goalTip + name);
        String extraTip = context.getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        messageText.setText(extraTip + extra);
    }

    public final void requestPermission(){
        // Both callbacks call confirm, so the screenshot is attempted whether the permission is
        // granted or denied.
        PermissionUtils.permission(new String[]{})
                .callback(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        confirm();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        confirm();
                    }
                }).request();
    }

    public final void confirm(){
        if(listener != null){
            // The listener is called and the dialog dismissed only after saveScreenshot returns; a
            // failed save is caught inside it and does not stop them.
            saveScreenshot(context, getView(), name + StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onFinish();
            dismiss();
        }
    }

    /**
     * 保存截图
     *
     * @param view 要截图的View
     * @param filename 文件名
     */
    public final void saveScreenshot(Context context, View view, String filename) {
        // 检查外部存储状态
        String state = Environment.getExternalStorageState();
        // When the storage state does not match this value, nothing is written and only a message
        // with the file name is printed.
        if (state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            //打开截图缓存
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            //获取截图
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            //关闭截图缓存
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            String screenShotPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator;
            try {
                File dir = new File(screenShotPath);
                File file = new File(screenShotPath + File.separator + filename);
                if (!dir.exists()) {
                    // Creates any missing parent folders before the file is created.
                    dir.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opening the stream truncates any existing file with the same name, so an earlier
                // screenshot is replaced.
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // 发送带有已保存文件的广播
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The intent carries a file URI that points to the saved image.
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
                ToastUtils.show(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                // Any failure from creating the folder through sending the broadcast lands here,
                // so no toast is shown.
                e.printStackTrace();
                System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + filename);
            }
        } else {
            System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}) + filename);
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
