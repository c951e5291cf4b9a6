/*
 * Shows a URL in a WebPanel inside a dialog, and page script controls the dialog through a
 * JsBridge object. The constructor registers the dialog on the default Bus. createContentView
 * inflates the layout and finds the title bar, buttons and web container. setupListeners then
 * builds the WebPanel, loads the URL and wires the buttons. dismiss destroys the WebPanel, clears
 * pending handler work and unregisters from the Bus, and the dismiss listener reports the end
 * through OnFinishListener. Activity results arrive as Bus events and go to the WebPanel.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

public class WebViewDialog extends BaseDialog<WebViewDialog> {

    public RelativeLayout webContainer;
    public TextView titleText;
    public Activity activity;
    public String url;
    public WebPanel webPanel;
    public RelativeLayout titleLayout;
    public ImageButton backButton;
    public ImageButton closeButton;
    public Button dismissButton;
    /**
     * Applied in setupListeners; the constructor without this flag keeps true. Page script can
     * change the dialog's cancelable state later through JsBridge.setCancelable.
     */
    public boolean cancelable = true;
    /**
     * Passed with closeListener to the WebPanel's error callback. Both are used only if
     * setCloseListener runs before initWebView.
     */
    public String callbackName = null;

    public WebPanel.ActionCallback closeListener;
    /**
     * Bridge methods are called off the main thread, so each one posts its UI work here, and
     * dismiss clears anything still queued.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnFinishListener {
        void onFinish();
    }

    public OnFinishListener finishListener;

    public WebViewDialog(Activity context, String url, OnFinishListener finishListener) {
        super(context, false);
        this.url = url;
        this.activity = context;
        this.finishListener = finishListener;
        // The only unregistration is in dismiss, so the dialog stays on the Bus until it is
        // dismissed.
        Bus.getDefault().register(this);
    }

    public WebViewDialog(Activity context, String url, boolean cancelable, OnFinishListener finishListener) {
        super(context, false);
        this.url = url;
        this.activity = context;
        this.cancelable = cancelable;
        this.finishListener = finishListener;
        Bus.getDefault().register(this);
    }


    @Override
    public View createContentView() {
        // The layout id is looked up through ResourceUtils with the activity, and each child view
        // below is found the same way.
        String layoutID = StringDecoder.decodeString(new byte[]{}, new byte[]{});
        int resId = ResourceUtils.findStringId(layoutID, activity);
        View contentView = LayoutInflater.from(context).inflate(resId, null);

        titleLayout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decodeString(new byte[]{}, new byte[]{}), activity));
        backButton = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decodeString(new byte[]{}, new byte[]{}), activity));
        dismissButton = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decodeString(new byte[]{}, new byte[]{}), activity));
        titleText = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decodeString(new byte[]{}, new byte[]{}), activity));
        closeButton = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decodeString(new byte[]{}, new byte[]{}), activity));
        webContainer = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decodeString(new byte[]{}, new byte[]{}), activity));
        return contentView;
    }


    /**
     * Must run after createContentView, because initWebView and the click handlers use the views
     * found there.
     */
    @Override
    public void setupListeners() {
        //初始化WebView
        initWebView();

        //设置Dialog属性
        setCanceledOnTouchOutside(false);
        // Outside touches never cancel; the back key cancels only when cancelable is true.
        setCancelable(cancelable);

        //绑定事件
        //后退、关闭按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the page history while possible, and dismisses only when
                // there is no history or no WebPanel.
                if (webPanel != null && webPanel.getWebView() != null && webPanel.getWebView().canGoBack()) {
                    webPanel.getWebView().goBack();
                } else {
                    WebViewDialog.this.dismiss();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDialog.this.dismiss();
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDialog.this.dismiss();
            }
        });

        // Every way of dismissing goes through dismiss, including back-key cancel and
        // JsBridge.close, so finishListener hears about each of them.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }
        );
    }

    public final void initWebView() {
        // Builds a new WebPanel each time this runs, and its root view fills the whole container.
        webPanel = new WebPanel(activity, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webContainer.addView(webPanel.getRootView(), params);
        // Exposes a JsBridge instance to page script under a name from StringDecoder, so its
        // annotated methods can be called from JavaScript.
        webPanel.getWebView().addJavascriptInterface(new JsBridge(), StringDecoder.decodeString(new byte[]{}, new byte[]{}));

        // A close listener set beforehand replaces the default error action, which dismisses the
        // dialog.
        if (closeListener != null) {
            webPanel.setErrorCallback(closeListener, callbackName);
        } else {
            webPanel.setErrorCallback(new WebPanel.ActionCallback() {
                @Override
                public void onAction() {
                    WebViewDialog.this.dismiss();
                }
            });
        }
        webPanel.loadUrl(url);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops queued bridge work, so a late post such as showTitle does not touch views after
        // teardown.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Setting webPanel to null lets the back button and the activity-result handler see that
        // it is gone.
        if (webPanel != null) {
            webPanel.destroy();
            webPanel = null;
        }
        Bus.getDefault().unregister(this);
    }

    public void setCloseListener(WebPanel.ActionCallback closeListener, String callbackName) {
        this.closeListener = closeListener;
        this.callbackName = callbackName;
    }

    /**
     * Marked for main-thread delivery; results are ignored once webPanel has been destroyed.
     */
    @BusReceiver(mode = Bus.EventMode.Main)
    public void onMessageReceived(ActivityResultEvent result) {
        if (webPanel != null) {
            webPanel.onActivityResult(result.getRequestCode(), result.getResultCode(), result.getData());
        }
    }

    /**
     * Only methods marked JavascriptInterface can be reached from page script. Each one posts to
     * mainHandler instead of touching views directly.
     */
    public class JsBridge {
        @android.webkit.JavascriptInterface
        public void close() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewDialog.this.dismiss();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void setCancelable(final boolean cancelable) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewDialog.this.setCancelable(cancelable);
                }
            });
        }

        /**
         * The title bar becomes visible even for an empty title, and in that case the existing
         * text is kept.
         */
        @android.webkit.JavascriptInterface
        public void showTitle(final String title) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    titleLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(title)) {
                        titleText.setText(title);
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void hideTitle() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    titleLayout.setVisibility(View.GONE);
                }
            });

        }

        /**
         * Posts a default ExitResult on the Bus and leaves the dialog open.
         */
        @android.webkit.JavascriptInterface
        public void exitGame() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bus.getDefault().post(ExitResult.createDefault());
                }
            });
        }
    }
}
