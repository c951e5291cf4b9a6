/*
 * Builds a menu dialog that shows the logged-in user's name, their bound phone or a prompt, and a
 * row of option items whose labels, icons and target URLs come from the JSON ball config held in
 * SdkState. onCreateView inflates the main layout and the separate item layouts. setupViews then
 * sizes the window and calls applyOptions, which attaches the configured items to containerLayout
 * through bindItem and stores each URL in SdkState. Only after that does setupViews wire the click
 * listeners. Tapping an option replaces any open child dialog of that kind with a new one,
 * animated by screen orientation, while the switch-account item posts an event on the Bus and
 * closes the menu.
 */
package com.synono.pack;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.xbus.Bus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：选项界面对话框
 */
public class OptionDialog extends BaseDialog<OptionDialog> {

    public RelativeLayout dismissLayout;
    public LinearLayout containerLayout;
    public TextView titleText;
    public Button copyButton;
    public TextView actionText;
    /**
     * These item views are inflated in onCreateView without a parent and only appear once bindItem
     * adds them to containerLayout.
     */
    public LinearLayout switchAccountLayout;
    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;
    public LinearLayout thirdOptionLayout;
    public LinearLayout fourthOptionLayout;
    /**
     * Shown, in place of an appended switch-account item, when the config array has four or more
     * entries.
     */
    public LinearLayout moreLayout;
    /**
     * Each child dialog field keeps the latest instance opened from this menu, so the next tap on
     * the same item can dismiss it before building a fresh one; they stay null until first use.
     */
    public BindPhoneDialog firstDialog;
    public ServiceDialog secondDialog;
    public MenuWebDialog thirdDialog;
    public MenuBrowserDialog fourthDialog;

    public OptionDialog(Context context) {
        super(context, false);
    }

    @Override
    public View onCreateView() {
        // Layout and view identifiers are resolved at runtime through ResourceUtils from decoded
        // names rather than from generated resource constants.
        View contentView = LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        containerLayout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        moreLayout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        fourthOptionLayout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        titleText = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        actionText = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        dismissLayout = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        copyButton = contentView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        //初始化
        switchAccountLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        firstOptionLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        secondOptionLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        thirdOptionLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        fourthOptionLayout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), context), null);
        return contentView;
    }

    @Override
    public void setupViews() {
        // The same user name is what copyButton puts on the clipboard.
        titleText.setText(SdkState.getLoginUserName());
        // With no bound phone the action text shows a decoded prompt and opens phone binding when
        // tapped; once a phone is bound it shows the number and its click does nothing.
        if (SdkState.getBoundPhone() == null) {
            actionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            actionText.setText(SdkState.getBoundPhone());
        }
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // In landscape the window takes half the screen width, e.g. a 1920 px wide display gives
        // 960; in portrait the width already in the dialog attributes is kept.
        if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = (int) (point.x * 0.5);
        }
        // A dim amount of zero leaves the content behind the menu at full brightness.
        layoutParams.dimAmount = 0f;
        getWindow().setAttributes(layoutParams);
        SdkState.getBallConfig();
        // A missing config and one that fails to parse both fall back to an empty array, which
        // makes applyOptions bind the default items.
        if (!TextUtils.isEmpty(SdkState.getBallConfig())) {
            try {
                JSONArray array = new JSONObject(SdkState.getBallConfig()).getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // applyOptions has to run before the listeners below are set, because it may point
                // switchAccountLayout at the view inside moreLayout and the listener must land on
                // whichever view is current.
                applyOptions(array);
            } catch (JSONException e) {
                e.printStackTrace();
                applyOptions(new JSONArray());
            }
        } else {
            applyOptions(new JSONArray());
        }
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SdkState.getBoundPhone() == null) {
                    try{
                        // Any bind dialog still showing is closed first, so at most one opened
                        // from this menu is on screen.
                        if(firstDialog != null &&firstDialog.isShowing()){
                            firstDialog.dismiss();
                        }
                        firstDialog = null;
                        // The cast needs the dialog's context to be an Activity; a
                        // ClassCastException or a failing show is caught and only printed.
                        firstDialog = new BindPhoneDialog((Activity) context);
                        firstDialog.setShowAnimation(new DialogShowAnimation()).setDismissAnimation(new DialogDismissAnimation()).setAutoDismiss(true).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // bindListeners is deferred 100 ms through handler rather than called right
                    // after show, and it reads firstDialog when it fires, so a dialog opened in
                    // between gets the call instead.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstDialog != null) {
                                firstDialog.bindListeners();
                            }
                        }
                    }, 100);
                }
            }
        });

        // Unlike the action text, this item opens the bind dialog whatever the bound phone is,
        // using bounce-in and translate-up animations in landscape and the show and exit-slide
        // animations otherwise.
        firstOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(firstDialog != null &&firstDialog.isShowing()){
                        firstDialog.dismiss();
                    }
                    firstDialog = null;
                    firstDialog = new BindPhoneDialog((Activity) context);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        firstDialog.setShowAnimation(new BounceInAnimator()).setDismissAnimation(new TranslateUpAnimator()).setAutoDismiss(true).show();
                    } else {
                        firstDialog.setShowAnimation(new DialogShowAnimation()).setDismissAnimation(new ExitSlideAnimator()).setAutoDismiss(true).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Same close-then-recreate pattern as the bind item, applied to the service dialog; a new
        // ServiceDialog is built on every tap.
        secondOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(secondDialog != null && secondDialog.isShowing()){
                        secondDialog.dismiss();
                    }
                    secondDialog = null;
                    secondDialog = new ServiceDialog(context);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        secondDialog.setShowAnimation(new BounceInAnimator()).setDismissAnimation(new TranslateUpAnimator()).setAutoDismiss(true).show();
                    } else {
                        secondDialog.setShowAnimation(new DialogShowAnimation()).setDismissAnimation(new ExitSlideAnimator()).setAutoDismiss(true).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Posts an AccountSwitchEvent for Bus subscribers and closes this menu; the listener is
        // attached to whichever view applyOptions left in switchAccountLayout.
        switchAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bus.getDefault().post(new AccountSwitchEvent());
                dismiss();
            }
        });
        // Opens a fresh MenuWebDialog, closing the previous one if it is still showing.
        thirdOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(thirdDialog != null && thirdDialog.isShowing()){
                        thirdDialog.dismiss();
                    }
                    thirdDialog = null;
                    thirdDialog = new MenuWebDialog(context);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        thirdDialog.setShowAnimation(new BounceInAnimator()).setDismissAnimation(new TranslateUpAnimator()).setAutoDismiss(true).show();
                    } else {
                        thirdDialog.setShowAnimation(new DialogShowAnimation()).setDismissAnimation(new ExitSlideAnimator()).setAutoDismiss(true).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Opens a fresh MenuBrowserDialog with the same orientation-based animations as the other
        // items.
        fourthOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if(fourthDialog != null && fourthDialog.isShowing()){
                        fourthDialog.dismiss();
                    }
                    fourthDialog = null;
                    fourthDialog = new MenuBrowserDialog(context);
                    if (Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        fourthDialog.setShowAnimation(new BounceInAnimator()).setDismissAnimation(new TranslateUpAnimator()).setAutoDismiss(true).show();
                    } else {
                        fourthDialog.setShowAnimation(new DialogShowAnimation()).setDismissAnimation(new ExitSlideAnimator()).setAutoDismiss(true).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the login user name as plain text to the clipboard and confirms with a
                // toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkState.getLoginUserName());
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }
    /**
     * A null or empty array binds the first two items with default labels and icons and stores
     * default bind-phone and service URLs. Otherwise each entry that passes the first field check
     * is routed by a second field to one of four items, which takes its label from the entry, and
     * the entry's URL is saved through the matching SdkState setter. Items appear in call order
     * because bindItem appends, e.g. entries ordered service then bind phone put the service item
     * first.
     */
    public final void applyOptions(JSONArray array) {
        try {
            if (array == null || array.length() < 1) {
                bindItem(StringDecoder.decode(new byte[]{}, new byte[]{}), firstOptionLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                SdkState.setBindPhoneUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
                bindItem(StringDecoder.decode(new byte[]{}, new byte[]{}), secondOptionLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                SdkState.setServiceUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else{
                for (int i = 0; i < array.length(); i++){
                    // Entries whose first field does not match are skipped, and a second-field
                    // value matching none of the four branches binds nothing.
                    if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{}))))
                    {
                        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})))){
                            bindItem(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), firstOptionLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SdkState.setBindPhoneUrl(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})))){
                            bindItem(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), fourthOptionLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SdkState.setMenuBrowserUrl(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})))){
                            bindItem(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), secondOptionLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SdkState.setServiceUrl(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})))){
                            bindItem(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), thirdOptionLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            SdkState.setMenuWebUrl(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                }
            }
        } catch (JSONException je) {
            // A missing key or non-object entry stops the loop here; items bound before it stay in
            // the container.
            je.printStackTrace();
        }
        // The threshold counts every array entry, not only bound ones. With four or more,
        // switch-account lives in moreLayout and switchAccountLayout is repointed at the view
        // found there; with fewer, it is appended last in the row with a label read from
        // resources.
        if (array.length() >= 4) {
            moreLayout.setVisibility(View.VISIBLE);
            switchAccountLayout = moreLayout.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        } else {
            moreLayout.setVisibility(View.GONE);
            bindItem(context.getResources().getString(ResourceUtils.findColorId(StringDecoder.decode(new byte[]{}, new byte[]{}), context)), switchAccountLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets an item's icon, whose resource is looked up from resName through
     * ResourceUtils.findViewId, and its label text before placing it in containerLayout.
     */
    public final void bindItem(String name, View itemView, String resName) {
        ImageView imageView = itemView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        imageView.setImageResource(ResourceUtils.findViewId(resName, context));
        TextView textView = itemView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), context));
        textView.setText(name);
        // Zero width with weight 1 makes every item in containerLayout share its width equally,
        // e.g. three items each get a third.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Removing first makes a repeat bind move the item to the end instead of adding it twice,
        // since addView throws for a child that still has a parent.
        containerLayout.removeView(itemView);
        containerLayout.addView(itemView);
    }
}
