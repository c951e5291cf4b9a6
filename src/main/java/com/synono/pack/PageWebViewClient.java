/*
 * Bridges a WebView to the rest of the app. Page start, finish and error callbacks are relayed to
 * an optional PageEventListener, and navigation requests are sorted by URL prefix. URLs matching
 * certain decoded prefixes become Intents handed to other activities through the context, or are
 * dropped, while the rest load in the WebView. A static flag shared by every instance decides
 * whether SSL errors are passed over, and it takes effect on the next SSL error any instance
 * reports.
 */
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

    /**
     * Static, so one call to setTrustAllSslErrors changes the behaviour of every PageWebViewClient
     * at once; it defaults to false.
     */
    public static boolean trustAllSslErrors;
    /**
     * Stays null when the one-argument constructor is used; every callback checks for null before
     * forwarding.
     */
    public PageEventListener listener;
    public Context context;

    public static void setTrustAllSslErrors(boolean trustAll) {
        trustAllSslErrors = trustAll;
    }

    public PageWebViewClient(Context context) {
        this.context = context;
    }

    public PageWebViewClient(Context context, PageEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void onPageFinished(WebView webView, String url) {
        if (listener != null) {
            listener.notifyPageFinished(webView, url);
        }
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (listener != null) {
            listener.notifyPageStarted(webView, url);
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (listener != null) {
            listener.notifyReceivedError(webView, description, failingUrl);
        }
    }

    /**
     * Newer overload; it unpacks the request and error and routes through the older overload, so
     * the listener sees one call shape for both.
     */
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }

    /**
     * With the flag off, the base WebViewClient behaviour applies, which cancels the load.
     */
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (trustAllSslErrors) {
            handler.proceed();
        } else {
            super.onReceivedSslError(webView, handler, error);
        }
    }

    /**
     * The listener hears about every URL before the prefix checks run. Returning true tells the
     * WebView not to load the URL itself; each matched branch returns true even when no activity
     * takes the Intent, so the current page stays shown.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (listener != null) {
            listener.notifyUrlLoading(webView, url);
        }
        Intent intent;
        if (url.startsWith(StringDecoder.decode(new byte[]{},
            new byte[]{}))) {
            intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{},
                new byte[]{}));
            intent.setData(Uri.parse(url));
            // Started only when some activity resolves the Intent, since startActivity would
            // otherwise throw ActivityNotFoundException; a toast is shown instead.
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                ToastUtils.show(context,
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{},
            new byte[]{}))
            || (url.startsWith(StringDecoder.decode(new byte[]{},
            new byte[]{})) && url.contains(StringDecoder.decode(new byte[]{},
                                                                 new byte[]{})))) {
            // Reached when the URL has the second prefix, or the third prefix together with a
            // decoded substring.
            intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.parse(url));
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // URLs with this prefix are swallowed: nothing is launched and the WebView loads
            // nothing.
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Unlike the first two branches, no toast appears when nothing can handle this Intent.
            intent = new Intent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(url));
            if (canResolveIntent(context, intent)) {
                context.startActivity(intent);
            }
            return true;
        } else {
            if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent = new Intent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Uri.parse(url));
                if (canResolveIntent(context, intent)) {
                    context.startActivity(intent);
                }
                return true;
            }
            // Unmatched URLs get the base class decision, which lets the WebView load them.
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * False for a null context or intent, or when the package manager lists no activity for the
     * Intent with flags 0.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return !(context == null || intent == null
            || context.getPackageManager().queryIntentActivities(intent, 0).size() <= 0);
    }

    /**
     * Receives page lifecycle and navigation events.
     */
    public interface PageEventListener {

        void notifyPageStarted(WebView webView, String url);

        void notifyReceivedError(WebView webView, String description, String failingUrl);

        void notifyPageFinished(WebView webView, String url);

        void notifyUrlLoading(WebView webView, String url);
    }

}
