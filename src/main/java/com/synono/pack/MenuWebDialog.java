package com.synono.pack;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MenuWebDialog extends BaseDialog<MenuWebDialog> {
    public RelativeLayout closeLayout;
    public LinearLayout bottomBar;
    public RelativeLayout webContainer;
    public WebPanel webPanel;

    public MenuWebDialog(Context context) {
        super(context, false);
    }

    @Override
    public View createContentView() {
        int resourceId = ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context);
        View view = LayoutInflater.from(context).inflate(resourceId, null);
        closeLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        webContainer = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        bottomBar = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));

        return view;
    }

    @Override
    public void setupDialog() {
        // 窗体设置
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Display display = getWindow().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        if (Resources.getSystem().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            windowParams.width = (int) (size.x * 0.6);
            windowParams.gravity = Gravity.LEFT;
        } else {
            windowParams.height = (int) (size.y * 0.6);
            windowParams.gravity = Gravity.BOTTOM;
        }
        windowParams.dimAmount = 0.5f;
        getWindow().setAttributes(windowParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webPanel = new WebPanel(context);
        webContainer.addView(webPanel.getRootView(), params);
        webPanel.getWebView().setInitialScale(200);
        webPanel.getWebView().getSettings().setUseWideViewPort(false);
        webPanel.getWebView().getSettings().setLoadWithOverviewMode(false);
        webPanel.getWebView().addJavascriptInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        webPanel.getWebView().getSettings().setJavaScriptEnabled(true);
        String targetUrl = SdkState.getMenuWebUrl() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + SdkState.getSdkAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + SdkState.getSdkAppId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + SdkState.getLoginUserName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + SdkState.getLoginToken();
        webPanel.loadUrl(targetUrl);
        closeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        webPanel.destroy();
    }

    @JavascriptInterface
    public String getAppKey() {
        return SdkState.getSignKey();
    }
}
