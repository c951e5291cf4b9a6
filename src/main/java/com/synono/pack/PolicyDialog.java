/*
 * Shows a non-cancelable two-step consent dialog whose layout, views and texts are all looked up
 * by name through ResourceUtils. createView inflates the views and adds a WebView, and bindEvents,
 * which uses those fields, turns two ranges of the policy message into links and wires the three
 * buttons. Tapping a link swaps the content layout for the WebView, and the close button swaps it
 * back. The agree and disagree buttons move between the first and second screen through firstStep
 * and agreeEnabled, and from there either start the main activity or finish the activity and end
 * the process.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 用户协议与隐私协议dialog
 */
public class PolicyDialog extends BaseDialog<PolicyDialog> implements View.OnClickListener {
    /**
     * True while the first screen is shown; the agree button reads it to choose between moving to
     * the second screen and exiting.
     */
    public boolean firstStep = true;
    /**
     * True on the first screen, false on the second; the disagree button reads it to choose
     * between starting the main activity and returning to the first screen.
     */
    public boolean agreeEnabled = true;
    public Button agreeButton;
    public Button disagreeButton;
    public TextView policyText;
    /**
     * Kept as a builder so bindEvents can attach link spans before the text is shown.
     */
    public SpannableStringBuilder policyMessage;
    public TextView titleText;
    public TextView subtitleText;
    public WebView webView;
    public ImageButton closeButton;
    public RelativeLayout webContainer;
    public RelativeLayout footerLayout;
    public LinearLayout contentLayout;

    public PolicyDialog(Context context) {
        super(context, false);
    }

    @Override
    public View createView() {
        // Every view is found by name rather than by generated ids, and bindEvents and onClick use
        // these fields without null checks, so each lookup must find its view.
        View view = LayoutInflater.from(context).inflate(ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context), null);
        this.contentLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.agreeButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.disagreeButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.webContainer = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.footerLayout = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.policyText = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.closeButton = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.titleText = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.subtitleText = view.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context));
        this.policyMessage = new SpannableStringBuilder(context.getResources().getText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                new byte[]{}), context)));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        WebView webView = new WebView(this.context);
        this.webView = webView;
        // setInitialScale takes a percentage, so pages open at 250 percent; scroll bars, wide
        // viewport and overview mode are turned off.
        webView.setInitialScale(250);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setUseWideViewPort(false);
        this.webView.getSettings().setLoadWithOverviewMode(false);
        this.webContainer.addView(this.webView, layoutParams);
        return view;
    }

    @Override
    public void bindEvents() {
        // Neither back nor an outside tap closes the dialog, so the user leaves only through the
        // buttons handled in onClick.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Without LinkMovementMethod, taps on the spans would not reach LinkSpan.onClick.
        this.policyText.setMovementMethod(LinkMovementMethod.getInstance());
        // Offsets are fixed: chars 4 to 9 open the user agreement and 11 to 16 the privacy policy,
        // so the resource text needs at least 17 chars or setSpan throws
        // IndexOutOfBoundsException.
        this.policyMessage.setSpan(new LinkSpan(true), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.policyMessage.setSpan(new LinkSpan(false), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.policyText.setText(this.policyMessage);
        this.agreeButton.setOnClickListener(this);
        this.disagreeButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.agreeButton.getId()) {
            // First screen: hide the policy text and WebView, show the content layout and load the
            // second screen's texts.
            if (this.firstStep) {
                this.policyText.setVisibility(View.GONE);
                this.titleText.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.subtitleText.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.agreeButton.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.disagreeButton.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.contentLayout.setVisibility(View.VISIBLE);
                this.closeButton.setVisibility(View.GONE);
                this.webContainer.setVisibility(View.GONE);
                this.agreeEnabled = false;
            } else {
                // Second screen: the context must be an Activity; it is finished if not already
                // finishing, then System.exit(0) ends the process, so the toggle below never runs
                // on this path.
                if (!((Activity) this.context).isFinishing()) {
                    ((Activity) this.context).finish();
                }
                System.exit(0);
            }
            this.firstStep = !this.firstStep;
        } else if (v.getId() == this.disagreeButton.getId()) {
            // On the first screen, closes the dialog and starts the main activity with the current
            // intent's extras.
            if (this.agreeEnabled) {
                if (isShowing()) {
                    dismiss();
                }
                Activity activity = (Activity) this.context;
                SdkManager.startMainActivity(activity, activity.getIntent().getExtras());
            } else {
                // On the second screen, restores the first screen's texts and both flags; the
                // content layout stays visible.
                this.policyText.setVisibility(View.VISIBLE);
                this.titleText.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.subtitleText.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.agreeButton.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.disagreeButton.setText(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), this.context));
                this.agreeEnabled = true;
                this.firstStep = true;
            }
        } else if (v.getId() == this.closeButton.getId()) {
            // Returns from a policy page to the dialog content; the WebView keeps its loaded page.
            this.webContainer.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);
            this.closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * 协议链接，点击后在WebView中打开对应协议
     */
    public class LinkSpan extends ClickableSpan {
        /**
         * Selects the URL onClick loads: agreement when true, privacy otherwise.
         */
        public boolean isUserAgreement;

        public LinkSpan(boolean isUserAgreement) {
            this.isUserAgreement = isUserAgreement;
        }

        @Override
        public void onClick(View view) {
            // Hides the content and shows the WebView with the close button, which the close
            // branch of the dialog's onClick reverses.
            webContainer.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            if (this.isUserAgreement) {
                webView.loadUrl(SdkState.getAgreementUrl());
            } else {
                webView.loadUrl(SdkState.getPrivacyUrl());
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // super applies the default link color and underline; both are then overridden to
            // plain blue without underline.
            super.updateDrawState(textPaint);
            textPaint.setColor(Color.BLUE);
            textPaint.setUnderlineText(false);
        }
    }
}
