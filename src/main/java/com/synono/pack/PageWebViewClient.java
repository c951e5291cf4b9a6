package com.synono.pack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that forwards page events to a listener, hands some URLs
 * to other apps, and can optionally proceed on SSL errors.
 */
public class PageWebViewClient extends WebViewClient {

    public static boolean trustAllSslErrors;
    public PageEventListener listener;
    public Context context;

    public static void setTrustAllSslErrors(boolean all) {
        trustAllSslErrors = all;
    }

    public PageWebViewClient(Context context) {
        this.context = context;
    }

    public PageWebViewClient(Context context, PageEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void onPageFinished(WebView webView, String str) {
        if (listener != null) {
            listener.notifyPageFinished(webView, str);
        }
    }

    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (listener != null) {
            listener.notifyPageStarted(webView, str);
        }
    }

    public void onReceivedError(WebView webView, int i, String str, String str2) {
        if (listener != null) {
            listener.notifyReceivedError(webView, str, str2);
        }
    }

    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
        if (trustAllSslErrors) {
            sslErrorHandler.proceed();
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, error);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (listener != null) {
            listener.notifyUrlLoading(webView, str);
        }
        Intent intent;
        if (str.startsWith(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
            intent.setData(Uri.parse(str));
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                ToastUtils.show(context,
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        } else if (str.startsWith(StringDecoder.decode(new byte[]{},
            new byte[]{}))
            || (str.startsWith(StringDecoder.decode(new byte[]{},
            new byte[]{})) && str.contains(StringDecoder.decode(new byte[]{},
                                                                 new byte[]{})))) {
            intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.parse(str));
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent = new Intent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(str));
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            }
            return true;
        } else {
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent = new Intent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Uri.parse(str));
                if (canResolveIntent(context, intent)) {
                    context.startActivity(intent);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return !(context == null || intent == null
            || context.getPackageManager().queryIntentActivities(intent, 0).size() <= 0);
    }

    /**
     * Receives page lifecycle and navigation events.
     */
    public interface PageEventListener {

        void notifyPageStarted(WebView webView, String str);

        void notifyReceivedError(WebView webView, String str, String str2);

        void notifyPageFinished(WebView webView, String str);

        void notifyUrlLoading(WebView webView, String str);
    }

}
