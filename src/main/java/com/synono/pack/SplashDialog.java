/*
 * Shows a full-screen dialog that cannot be cancelled, holding one bitmap chosen by screen
 * orientation. onCreate builds an empty root layout, sets it as content, applies the cutout and
 * layout flags, and registers a dismiss listener that calls FinishListener.onFinish. When the
 * dialog is shown, onAttachedToWindow runs after onCreate, so rootLayout already exists when the
 * image view is added to it.
 */
package com.synono.pack;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SplashDialog extends Dialog {
    public Context context;
    public ImageView imageView;
    public LinearLayout rootLayout;
    /**
     * Optional; notified each time the dialog is dismissed.
     */
    public FinishListener finishListener;


    public SplashDialog(Context context, FinishListener listener) {
        super(context);
        this.context = context;
        this.finishListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Bitmap image;
        // Portrait loads one image; landscape and undefined orientation both load the other.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            image = SystemUtils.loadBitmap(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            image = SystemUtils.loadBitmap(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        // FIT_CENTER keeps the aspect ratio, so empty bands can appear around the image.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        rootLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The same bitmap, stretched as the background, fills those bands.
        rootLayout.setBackgroundDrawable(new BitmapDrawable(context.getResources(), image));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContext().setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        rootLayout = new LinearLayout(context);
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor back can close the dialog, so only a dismiss call from code
        // ends it and fires onFinish.
        setCancelable(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });
        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        enableFullscreenLayout(getWindow());
    }

    public interface FinishListener {
        void onFinish();
    }

    public static void enableFullscreenLayout(Window window) {
        if (window == null) {
            return;
        }
        // Below API 28 this does nothing; from 28 on, content may extend into short-edge display
        // cutouts and lays out behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

}
