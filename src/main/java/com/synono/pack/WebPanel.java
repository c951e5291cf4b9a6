package com.synono.pack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.view.loading.AVLoadingIndicatorView;

import java.util.ArrayList;

public class WebPanel {
    public Context context;
    public SdkWebView webView;
    public ActionCallback callback;
    // WebView和事件
    public FileChooserChromeClient webChromeClient;
    public PageWebViewClient webViewClient;
    // 是否使用自定义的背景色
    public boolean useCustomBackground = false;
    // 界面布局
    public RelativeLayout container, loadingLayout, errorLayout;
    public AVLoadingIndicatorView loadingIndicator;
    public Button retryButton;
    public TextView errorText;
    public View rootView;

    public PageStatusListener statusListener;

    // 访问限制的关键字
    public ArrayList<String> urlKeywords;

    public WebPanel(Context context, boolean useCustomBg) {
        this.context = context;
        this.useCustomBackground = useCustomBg;
        initViews();
        initWebView();
    }

    public WebPanel(Context context) {
        this.context = context;
        initViews();
        initWebView();
    }

    public final void initViews() {
        rootView = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        container = rootView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        loadingLayout = rootView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        loadingIndicator = rootView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        errorLayout = rootView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        retryButton = rootView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        errorText = rootView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));

        if (useCustomBackground) {
            container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        errorLayout.setVisibility(View.GONE);
        loadingIndicator.show();
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        // 点击重试按钮重新加载页面
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.reload();
                    container.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void initWebView() {
        webView = new SdkWebView(context);
        webChromeClient = new FileChooserChromeClient(context, new FileChooserChromeClient.ChromeClientListener() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                if (progress == 100) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            }

            @Override
            public void onRequestFocus(WebView webView) {
                if (statusListener != null) {
                    statusListener.onPageReady();
                }
            }
        });

        webViewClient = new PageWebViewClient(context, new PageWebViewClient.PageEventListener() {
            @Override
            public void notifyPageStarted(WebView webView, String url) {
                if (statusListener != null) {
                    statusListener.onPageStarted();
                }
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void notifyPageFinished(WebView webView, String url) {
                if (statusListener != null) {
                    statusListener.onPageFinished();
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void notifyUrlLoading(WebView webView, String url) {
                webView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }

            @Override
            public void notifyReceivedError(WebView webView, String description, String failingUrl) {
                if (failingUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || failingUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || failingUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    errorLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
            }
        });

        webView.setSdkWebChromeClient(webChromeClient);
        webView.setSdkWebViewClient(webViewClient);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(webView, params);
    }

    public View getRootView() {
        return rootView;
    }

    public SdkWebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            } else {
                CookieManager.getInstance().setAcceptCookie(true);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webChromeClient != null) {
            webChromeClient.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroy() {
        if (webView != null) {
            container.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public void setErrorCallback(ActionCallback callback, String text) {
        this.callback = callback;
        errorLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        errorText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (TextUtils.isEmpty(text)) {
            retryButton.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        } else {
            retryButton.setText(text);
        }
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction();
            }
        });
    }

    public void setErrorCallback(ActionCallback callback) {
        setErrorCallback(callback, null);
    }

    public void setStatusListener(PageStatusListener listener) {
        this.statusListener = listener;
    }

    public void setUrlKeywords(ArrayList<String> keywords) {
        this.urlKeywords = keywords;
    }

    public interface PageStatusListener {
        void onPageStarted();

        void onPageFinished();

        void onPageReady();
    }

    public interface ActionCallback {
        void onAction();
    }

    public final boolean isUrlAllowed(String url) {
        try {
            // 如果关键字列表为空，则默认允许所有URL
            if (urlKeywords == null || urlKeywords.isEmpty()) {
                return true;
            }
            // URL不为空时，不包含列表中的任何关键字则视为不允许
            if (!TextUtils.isEmpty(url)) {
                for (String keyword : urlKeywords) {
                    if (url.contains(keyword)) {
                        return true; // 只要包含一个关键字，即视为允许
                    }
                }
                return false;
            }
            // URL为空时默认允许
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 出现异常时不允许
        return false;
    }
}
