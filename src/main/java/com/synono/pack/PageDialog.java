/*
 * Dialog that shows one login-flow page at a time inside a container view. createView() inflates
 * the frame and finds the container, which initPage() and the show methods then fill. initPage()
 * shows the login panel when RecordStore has saved entries and the register page otherwise. Each
 * show method builds its page on first use, keeps it in a field and swaps its view into the
 * container. Pages reach the LoginFlowController through getCallback(), and dismiss() resets every
 * page built so far.
 */
package com.synono.pack;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class PageDialog extends BaseDialog<PageDialog> {

    public LoginFlowController callback;
    public BasePage loginPanel;
    public BasePage registerPage;
    public BasePage phoneRegisterPage;
    public BasePage phoneBindPage;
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
        container = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        return view;
    }

    @Override
    public void initPage() {
        // Neither back nor a touch outside closes the dialog, so leaving goes through the pages,
        // for example through closeAndNotify().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Only the chosen page is built here. The other stays null until its show method runs.
        if (!RecordStore.loadList().isEmpty()) {
            loginPanel = new LoginPanel(this, activity).build();
            currentPage = loginPanel;
        } else {
            registerPage = new RegisterPage(this, activity).build();
            currentPage = registerPage;
        }
        // Clearing first keeps a single page in the container. This first placement wraps the page
        // width, while the show methods match the parent width.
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

    public void showLoginPanel() {
        // The page is built once and reused, so returning to it shows the same instance with
        // whatever state it held.
        if (loginPanel == null) {
            loginPanel = new LoginPanel(this, activity).build();
        }
        currentPage = loginPanel;
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    public void showRegisterPage() {
        if (registerPage == null) {
            registerPage = new RegisterPage(this, activity).build();
        }
        currentPage = registerPage;
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    public void showPhoneRegisterPage() {
        if (phoneRegisterPage == null) {
            phoneRegisterPage = new PhoneRegisterPage(this, activity).build();
        }
        currentPage = phoneRegisterPage;
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.addView(currentPage.getView(), params);
    }

    public void showPhoneBindPage() {
        if (phoneBindPage == null) {
            // The phone bind slot holds a PhoneBindView, built once like the other pages.
            phoneBindPage = new PhoneBindView(this, activity).build();
        }
        currentPage = phoneBindPage;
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
        // The base dismiss runs first, then each page that was ever built is reset; the null
        // checks cover pages never shown. currentPage and the page fields are kept.
        super.dismiss();
        if (loginPanel != null) loginPanel.reset();
        if (registerPage != null) registerPage.reset();
        if (phoneBindPage != null) phoneBindPage.reset();
        if (phoneRegisterPage != null) phoneRegisterPage.reset();
    }
}
