/*
 * Base for pages hosted inside a PageDialog. build() inflates a shared frame and finds its content
 * container, overlay and loading indicator. It prepares an agreement text with two links, then
 * asks the subclass for its body through createView() and adds it to the container before calling
 * showContent(). refresh(), showLoading(), hideLoading() and reset() all use the views build()
 * fills, so build() has to run first. Each method returning T casts this to T so calls chain on
 * the subclass type.
 */
package com.synono.pack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.synono.fxsdk.framework.view.loading.AVLoadingIndicatorView;

public abstract class BasePage<T> {

    /**
     * Covers the page while loading. It starts hidden, and its touch listener swallows touches
     * while it is visible.
     */
    public RelativeLayout overlay;

    public Context context;

    public View rootView;

    public View pageView;

    public RelativeLayout contentContainer;

    public PageDialog parentDialog;
    public WebDialog agreementDialog;
    public ServiceDialog serviceDialog;
    public SpannableStringBuilder agreementText;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * The default listener does nothing. The link spans read this field when clicked, so a
     * subclass can replace it any time before then.
     */
    public WebDialog.ConfirmListener agreementListener = new WebDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    };

    public Activity activity;

    public BasePage(PageDialog parentDialog, Activity activity) {
        this.parentDialog = parentDialog;
        // The context comes from the parent dialog, while the activity is kept for opening
        // agreement dialogs.
        this.context = parentDialog.getContext();
        this.activity = activity;
    }

    public T refresh() {
        overlay.setVisibility(View.GONE);
        showContent();
        return (T) this;
    }

    public T build() {
        pageView = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        contentContainer = pageView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        overlay = pageView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        loadingIndicator = pageView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        // The indicator is started here but the overlay is hidden right after, so nothing shows
        // until showLoading().
        loadingIndicator.setIndicatorColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingIndicator.show();
        overlay.setVisibility(View.GONE);
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费触摸事件，阻止事件穿透
                return true;
            }
        });

        agreementText = new SpannableStringBuilder(AppContext.getInstance().getResources().getText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)));
        // Characters 0–7 open the dialog with userAgreement true and characters 9–14 with false;
        // character 8 is not a link. The resource text must be at least 15 characters long or
        // setSpan throws.
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreementDialog(true, agreementListener);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super keeps the link blue and drops the default underline.
                ds.setColor(Color.BLUE);
            }
        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreementDialog(false, agreementListener);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        }, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // createView() runs after the shared pieces exist, so a subclass can use agreementText or
        // the overlay while building. Its view spans the container width.
        rootView = createView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        contentContainer.addView(rootView, params);

        showContent();
        return (T) this;
    }

    public T reset() {
        // Drops the view and context references. The overlay is only hidden and stays referenced.
        overlay.setVisibility(View.GONE);
        rootView = null;
        pageView = null;
        context = null;
        return (T) this;
    }

    public void hideLoading() {
        loadingIndicator.hide();
        overlay.setVisibility(View.GONE);
    }

    public void showLoading() {
        overlay.setVisibility(View.VISIBLE);
        loadingIndicator.show();
    }

    public void showToast(String message) {
        ToastUtils.show(context, message);
    }

    public void showAgreementDialog(boolean userAgreement, WebDialog.ConfirmListener callback) {
        Dialog current = this.agreementDialog;
        // Any agreement dialog still showing is dismissed and replaced, so this page keeps at most
        // one open.
        if (current != null && current.isShowing()) {
            this.agreementDialog.dismiss();
        }
        this.agreementDialog = null;
        this.agreementDialog = new WebDialog(activity, userAgreement, callback);
        this.agreementDialog.setStyle(new DialogShowAnimation()).setAnimation(new DialogDismissAnimation()).setDialogCancelable(true).show();
    }

    public void closeAndNotify() {
        // Hides loading, then reports cancellation to the flow controller. The dialog itself is
        // not dismissed here.
        hideLoading();
        parentDialog.getCallback().notifyCancelled();
    }

    public View getView() {
        return pageView;
    }

    public abstract View createView();

    public abstract void showContent();
}
