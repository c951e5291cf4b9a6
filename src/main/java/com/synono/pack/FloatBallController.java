package com.synono.pack;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synono.fxsdk.framework.xbus.Bus;
import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatBallController implements BallTouchListener, BallClickListener {
    public Activity activity;
    public FrameLayout frameLayout;
    public FloatBallView2 ballView;
    public FrameLayout.LayoutParams ballParams;
    public RelativeLayout bottomLayout;
    public View menuView;
    public RelativeLayout menuContainer;
    public ImageView menuIcon;
    public TextView menuText;
    public FrameLayout.LayoutParams menuParams;
    public OptionDialog menuDialog;
    public ConfirmDialog3 confirmDialog;
    public float downRawX;
    public float downRawY;

    public final int menuWidth = 130;
    public final int menuHeight = 80;
    public final int menuMargin = 45;

    public int orientation = -1;

    public FloatBallController(Activity activity) {
        this.orientation = activity.getResources().getConfiguration().orientation;
        this.activity = activity;
    }



    public final void initMenuView() {
        menuParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        menuParams.gravity = Gravity.BOTTOM;
        menuParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

        menuView = LayoutInflater.from(activity).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity), null);


        menuContainer = menuView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        menuIcon = menuView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        menuText = menuView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        menuView.setLayoutParams(menuParams);

    }

    public void release() {
        if (ballView != null && ViewCompat.isAttachedToWindow(ballView)) {
            if (frameLayout != null) {
                frameLayout.removeView(ballView);
            }
        }
        if (ballView != null) {
            ballView.release();
        }
        ballView = null;
        ballParams = null;
        if (menuView != null && ViewCompat.isAttachedToWindow(menuView)) {
            if (frameLayout != null) {
                frameLayout.removeView(menuView);
            }
        }
        menuParams = null;
        menuView = null;
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
        }
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
        frameLayout = null;
        activity = null;
    }


    public final FrameLayout attachRootLayout() {
        if (activity == null) {
            return null;
        }
        try {
            FrameLayout frameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            try {
                if (this.frameLayout != null && ViewCompat.isAttachedToWindow(this.frameLayout)) {
                    frameLayout.removeView(this.frameLayout);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.frameLayout = null;
            FrameLayout rootLayout = new FrameLayout(activity);
            rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            frameLayout.addView(rootLayout, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            return rootLayout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void showBall() {
        updateBall();
    }

    public void hideBall() {
        detachBall();
    }

    public final void detachBall() {
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                menuDialog.hide();
            }
        }
        if (ballView != null && ViewCompat.isAttachedToWindow(ballView)) {
            if (frameLayout != null) {
                // Remember where the ball was before taking it off the screen
                SdkConfig2.setRetryCount((int) ballView.getX());
                SdkConfig2.setPageIndex((int)ballView.getY());
                frameLayout.removeView(ballView);
            }
        }
        if (ballView != null) {
            ballView.release();
        }
        ballView = null;
        ballParams = null;
        if (menuView != null && ViewCompat.isAttachedToWindow(menuView)) {
            if (frameLayout != null) {
                frameLayout.removeView(menuView);
            }
        }
        menuView = null;
        ballParams = null;

        if (bottomLayout != null && ViewCompat.isAttachedToWindow(bottomLayout)) {
            if (frameLayout != null) {
                frameLayout.removeView(bottomLayout);
            }
        }
        bottomLayout = null;
    }


    public final void initBallView() {
        menuDialog = new OptionDialog(activity);
        ballView = new FloatBallView2(activity);
        ballParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        int width = SdkConfig2.getRetryCount();
        int height = SdkConfig2.getPageIndex();
        int screenWidth = DimenHelper.getScreenWidth() - ViewUtils.dpToPx(menuMargin);
        int screenHeight = DimenHelper.getScreenHeight() - ViewUtils.dpToPx(menuMargin);

        // No saved position: dock to the left edge, vertically centred
        if (width == -1 && height == -1) {
            ballParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ballView.setCurrentStatus(1);
        } else {
            if (width <= screenWidth / 2) {
                ballParams.gravity = Gravity.LEFT;
                if (height >= 0 && height <= screenHeight) {
                    ballParams.topMargin = height;
                } else {
                    ballParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                }
                ballView.setCurrentStatus(1);
            } else if (width >= screenWidth / 2) {
                ballParams.gravity = Gravity.RIGHT;
                if (height >= 0 && height <= screenHeight) {
                    ballParams.topMargin = height;
                } else {
                    ballParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                }
                ballView.setCurrentStatus(3);
            }
        }
        ballView.setBallTouchListener(this);
        ballView.setBallClickListener(this);
        ballView.setLayoutParams(ballParams);
    }

    public final void setupViews() {
        frameLayout = attachRootLayout();
        initBallView();
        initMenuView();
    }

    public final void updateBall() {
        detachBall();
        if (!SdkManager.isTestMode()) {
            return;
        }
        if (!SdkConfig2.isConsentGiven()) {
            return;
        }
        if (!SdkConfig2.isAgreementAccepted()) {
            return;
        }
        if (activity == null) {
            return;
        }
        setupViews();
        frameLayout.addView(ballView);
        ballView.showBall();
    }

    public final void showMenu() {
        if (menuDialog == null) {
            menuDialog = new OptionDialog(activity);
        }
        menuDialog
                .setStyle(new DialogStyle())
                .setAnimation(new DialogAnimation())
                .setDismissible(true)
                .show();

        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getBallView(FloatBallController.this) != null) {
                    getBallView(FloatBallController.this).showBall();
                }
            }
        });
    }


    @BusReceiver(mode = Bus.EventMode.Main)
    public void onStateEvent(StateEvent event) {
        switch (event.getState()) {
            case 2:
                updateBall();
                break;
            case 3:
                detachBall();
                break;
            default:
                break;
        }
    }

    public final void restoreBallState() {
        if (!TextUtils.isEmpty(SdkConfig2.getUserId())) {
            try {
                JSONArray jsonArray = new JSONArray(SdkConfig2.getUserId());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        boolean isBallVisible = jsonObject.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ballView.setBallVisible(isBallVisible);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onOrientationChanged(Configuration newConfig) {
        boolean isVisible = ballView != null && frameLayout != null && ViewCompat.isAttachedToWindow(ballView);
        detachBall();
        if (isVisible) {
            // A new orientation invalidates the saved ball position
            if (newConfig.orientation != orientation) {
                orientation = newConfig.orientation;
                SdkConfig2.setRetryCount(-1);
                SdkConfig2.setPageIndex(-1);
            }
            updateBall();
            showMenu();
        }
    }

    @Override
    public void onBallMove(MotionEvent event) {
        updateBallHover(event.getRawX(), event.getRawY());
    }

    public final void handleBallRelease(float x, float y) {
        // Dropping the ball onto the menu asks whether to hide it
        if (isInsideMenu(x, y)) {
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog3(
                        activity,
                        new ConfirmDialog3.Callback() {
                            @Override
                            public void onConfirm() {
                                SdkConfig2.setConsentGiven(false);
                                SdkConfig2.setRetryCount(-1);
                                SdkConfig2.setPageIndex(-1);
                            }

                            @Override
                            public void onCancel() {
                                SdkConfig2.setRetryCount(-1);
                                SdkConfig2.setPageIndex(-1);
                                refreshBall(FloatBallController.this);
                            }
                        }
                )
                        .setStyle(new ShakeAnimation2())
                        .setAnimation(new DialogAnimation())
                        .setDismissible(true);
            }
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog.show();
            detachBall();
        }
        if (menuView != null && ViewCompat.isAttachedToWindow(menuView)) {
            frameLayout.removeView(menuView);
        }

    }



    @Override
    public void onBallClick() {
        showMenu();
    }

    @Override
    public void onBallUp(MotionEvent event) {
        handleBallRelease(event.getRawX(), event.getRawY());
    }


    public final void updateBallHover(float x, float y) {
        if (menuParams == null || menuView == null || activity == null || frameLayout == null) {
            return;
        }
        // Ignore small movements around the touch-down point
        boolean isMove = Math.abs(downRawX - x) > 15 || Math.abs(downRawY - y) > 15;
        if (!isMove) {
            return;
        }
        if (ViewCompat.isAttachedToWindow(menuView)) {
            if (isInsideMenu(x, y)) {
                menuIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
                menuText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                menuIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
                menuText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) menuContainer.getLayoutParams();
            containerParams.width = ViewUtils.dpToPx(menuWidth);
            containerParams.height = ViewUtils.dpToPx(menuHeight);
            containerParams.setMargins(0, 0, 0, ViewUtils.dpToPx(menuMargin));
            frameLayout.addView(menuView);
        }
    }

    @Override
    public void onBallDown(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
    }


    // Whether the raw screen point lies over the menu container
    public final boolean isInsideMenu(float x, float y) {
        int containerWidth = ViewUtils.dpToPx(menuWidth);
        int containerHeight = ViewUtils.dpToPx(menuHeight);
        ViewUtils.dpToPx(menuMargin);
        int[] location = new int[2];
        menuContainer.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        if (left == 0 || top == 0) {
            return false;
        }
        return x > ((float) left) && x < ((float) (left + containerWidth)) && y > ((float) top) && y < ((float) (top + containerHeight));
    }

    public static FloatBallView2 getBallView(FloatBallController floatBallController) {
        return floatBallController.ballView;
    }

    public static void refreshBall(FloatBallController floatBallController) {
        floatBallController.updateBall();
    }
}
