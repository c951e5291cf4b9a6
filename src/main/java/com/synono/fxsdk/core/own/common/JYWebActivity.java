/*
 * Full-screen page that shows a URL inside a WebPanel under a title bar. onCreate reads the URL
 * and optional title from the launching Intent, inflates a layout found by name through
 * ResourceUtils, and calls initViews and then initWebView. Back presses and the back button step
 * through the WebView history before finishing. H5 pages can show native toasts through
 * ToastBridge. Activity results are forwarded to the panel, and onDestroy clears pending handler
 * work and destroys the panel.
 */
package com.synono.fxsdk.core.own.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.pack.ResourceUtils;
import com.synono.pack.StringDecoder;
import com.synono.pack.ToastUtils;
import com.synono.pack.WebPanel;

public class JYWebActivity extends Activity {

    /**
     * The Intent extra keys a launcher must use to pass the page URL and the optional title.
     */
    public static final String EXTRA_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TITLE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public String url, title;
    public Activity activity;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public WebPanel webPanel;
    public RelativeLayout titleBar;
    public ImageButton backButton, closeButton;
    public TextView titleView;
    public RelativeLayout webContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this;
        // If the extra is absent, url is null, and that null still reaches webPanel.loadUrl
        // unchecked.
        url = getIntent().getStringExtra(EXTRA_URL);
        if (getIntent().hasExtra(EXTRA_TITLE)) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
        }

        setContentView(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                activity));
        // initViews must run first because initWebView adds the panel into webContainer, which
        // initViews looks up. Calling them the other way round would hit a null container.
        initViews();
        initWebView();

    }

    // 初始化视图
    public final void initViews() {
        titleBar = findViewById(ResourceUtils.
                findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        backButton = findViewById(ResourceUtils.
                findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        titleView = findViewById(ResourceUtils.
                findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        closeButton = findViewById(ResourceUtils.
                findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity));
        webContainer = findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));

        // The back button is hidden, but its listener is still set, so showing it later gives
        // history-aware back navigation without further wiring.
        backButton.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats onBackPressed. It goes back one page while WebView history exists
                // and closes the activity only when there is none, or when the panel is gone.
                if (webPanel != null && webPanel.getWebView() != null && webPanel.getWebView().canGoBack()) {
                    webPanel.getWebView().goBack();
                } else {
                    finish();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty or missing title leaves whatever text the layout defines in titleView.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 创建WebView并加载url
     */
    public final void initWebView() {
        webPanel = new WebPanel(activity,false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The panel's root view fills the whole container through MATCH_PARENT in both dimensions.
        webContainer.addView(webPanel.getRootView(), layoutParams);

        // 注入JS接口
        webPanel.getWebView().addJavascriptInterface(new ToastBridge(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        webPanel.loadUrl(url);
    }

    /**
     * 供H5调用的Toast接口
     */
    public class ToastBridge {
        @JavascriptInterface
        public void showToast(String message) {
            // Methods marked with JavascriptInterface run on a WebView background thread, not the
            // UI thread, so the toast is posted to the main looper.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(JYWebActivity.this, message);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webPanel != null) {
            // Results are forwarded only while the panel exists. After onDestroy sets it to null,
            // they are ignored.
            webPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (webPanel != null && webPanel.getWebView() != null && webPanel.getWebView().canGoBack()) {
            webPanel.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback drops queued toasts, so none runs against a destroyed
        // activity.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (webPanel != null) {
            webPanel.destroy();
            // Setting the field to null makes the later null checks in onBackPressed,
            // onActivityResult and the back button skip the destroyed panel.
            webPanel = null;
        }
    }
}
