package com.synono.pack;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class PageDialog extends BaseDialog<PageDialog> {

    public LoginFlowController callback;
    public BasePage pageA;
    public BasePage pageB;
    public BasePage pageC;
    public BasePage pageD;
    public BasePage currentPage;
    public RelativeLayout container;
    public Activity activity;

    public PageDialog(Activity activity, LoginFlowController callback) {
        super(activity, false, false);
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public View createView() {
        int layoutId = ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        container = (RelativeLayout) view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return view;
    }

    @Override
    public void initPage() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (!RecordStore.loadList().isEmpty()) {
            pageA = (BasePage) new LoginPanel(this, activity).build();
            currentPage = pageA;
        } else {
            pageB = (BasePage) new LoginPage(this, activity).build();
            currentPage = pageB;
        }
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    public LoginFlowController getCallback() {
        return callback;
    }

    public void showPageA() {
        if (pageA == null) {
            pageA = (BasePage) new LoginPanel(this, activity).build();
        }
        currentPage = pageA;
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    public void showPageB() {
        if (pageB == null) {
            pageB = (BasePage) new LoginPage(this, activity).build();
        }
        currentPage = pageB;
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    public void showPageC() {
        if (pageC == null) {
            pageC = (BasePage) new PhoneBindDialog(this, activity).build();
        }
        currentPage = pageC;
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    public void showPageD() {
        if (pageD == null) {
            pageD = (BasePage) new PhoneBindView(this, activity).build();
        }
        currentPage = pageD;
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (pageA != null) pageA.reset();
        if (pageB != null) pageB.reset();
        if (pageD != null) pageD.reset();
        if (pageC != null) pageC.reset();
    }
}
