/*
 * Manages a draggable floating ball laid over an Activity's content view, with a menu dialog on
 * click and a hide zone at the bottom of the screen. updateBall always clears the current views
 * through detachBall and rebuilds them through setupViews, so any change of state is a teardown
 * followed by a fresh build. The ball's touch callbacks drive the hide zone: the first move past
 * the threshold adds it, later moves highlight it, and a release over it opens a confirmation
 * dialog. Ball position and visibility flags live in SdkState, so they survive each rebuild. Bus
 * state events and orientation changes trigger the same cycle, and release drops every reference,
 * the Activity included.
 */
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
    public FloatBallView ballView;
    public FrameLayout.LayoutParams ballParams;
    public RelativeLayout bottomLayout;
    public View hideZoneView;
    public RelativeLayout hideZoneContainer;
    public ImageView hideZoneIcon;
    public TextView hideZoneText;
    public FrameLayout.LayoutParams hideZoneParams;
    public OptionDialog menuDialog;
    public HideBallConfirmDialog hideConfirmDialog;
    /**
     * Raw screen coordinates recorded by onBallDown, against which updateBallHover measures how
     * far the finger has moved.
     */
    public float downRawX;
    public float downRawY;

    /**
     * Hide zone size and bottom margin in dp; each use converts them with ViewUtils.dpToPx.
     */
    public final int hideZoneWidth = 130;
    public final int hideZoneHeight = 80;
    public final int hideZoneMargin = 45;

    /**
     * Orientation taken in the constructor; onOrientationChanged compares against it to decide
     * whether the saved position is stale.
     */
    public int orientation = -1;

    public FloatBallController(Activity activity) {
        this.orientation = activity.getResources().getConfiguration().orientation;
        this.activity = activity;
    }



    /**
     * Inflates the hide zone view, which spans the full width at the bottom, and looks up its
     * container, icon and text. The view is not attached here; updateBallHover adds it on the
     * first real drag.
     */
    public final void initHideZoneView() {
        hideZoneParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        hideZoneParams.gravity = Gravity.BOTTOM;
        hideZoneParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

        hideZoneView = LayoutInflater.from(activity).inflate(ResourceUtils.findStringId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity), null);


        hideZoneContainer = hideZoneView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        hideZoneIcon = hideZoneView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        hideZoneText = hideZoneView.findViewById(ResourceUtils.findStyleableId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
        hideZoneView.setLayoutParams(hideZoneParams);

    }

    /**
     * Final teardown: unlike detachBall, it dismisses the dialogs instead of hiding them, does not
     * save the ball position, and clears frameLayout and activity. After this, updateBall stops at
     * its activity check.
     */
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
        if (hideZoneView != null && ViewCompat.isAttachedToWindow(hideZoneView)) {
            if (frameLayout != null) {
                frameLayout.removeView(hideZoneView);
            }
        }
        hideZoneParams = null;
        hideZoneView = null;
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
        }
        if (hideConfirmDialog != null) {
            if (hideConfirmDialog.isShowing()) {
                hideConfirmDialog.dismiss();
            }
            hideConfirmDialog = null;
        }
        frameLayout = null;
        activity = null;
    }


    /**
     * Replaces the overlay root: it removes the previous root from the content view, then adds a
     * new full-size FrameLayout. It returns null when there is no activity or when any step
     * throws, for example if the content view is not a FrameLayout.
     */
    public final FrameLayout attachRootLayout() {
        if (activity == null) {
            return null;
        }
        try {
            FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            try {
                if (this.frameLayout != null && ViewCompat.isAttachedToWindow(this.frameLayout)) {
                    contentView.removeView(this.frameLayout);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The field is cleared here because setupViews assigns the returned root to it.
            this.frameLayout = null;
            FrameLayout rootLayout = new FrameLayout(activity);
            rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            contentView.addView(rootLayout, new FrameLayout.LayoutParams(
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

    /**
     * Removes the ball, hide zone and bottomLayout and clears their fields, but keeps the dialog
     * objects. The position is saved only when the ball was really attached, so a repeated call
     * leaves the stored position untouched.
     */
    public final void detachBall() {
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                // hide rather than dismiss keeps the dialog instance for reuse, and it does not
                // fire the dismiss listener set in showMenu.
                menuDialog.hide();
            }
        }
        if (ballView != null && ViewCompat.isAttachedToWindow(ballView)) {
            if (frameLayout != null) {
                // Remember where the ball was before taking it off the screen
                SdkState.setBallX((int) ballView.getX());
                SdkState.setBallY((int)ballView.getY());
                frameLayout.removeView(ballView);
            }
        }
        if (ballView != null) {
            ballView.release();
        }
        ballView = null;
        ballParams = null;
        if (hideZoneView != null && ViewCompat.isAttachedToWindow(hideZoneView)) {
            if (frameLayout != null) {
                frameLayout.removeView(hideZoneView);
            }
        }
        hideZoneView = null;
        ballParams = null;

        if (bottomLayout != null && ViewCompat.isAttachedToWindow(bottomLayout)) {
            if (frameLayout != null) {
                frameLayout.removeView(bottomLayout);
            }
        }
        bottomLayout = null;
    }


    /**
     * Creates a new menu dialog and ball and picks the ball's gravity from the saved position. The
     * saved X only chooses the side; only Y is restored, as topMargin. For example, with a 1080px
     * screen and 45dp = 135px, the bound is 945 and half is 472: savedX 300 docks left, and savedY
     * 600 becomes topMargin if it lies within 0 to height minus 135, otherwise the ball is centred
     * vertically.
     */
    public final void initBallView() {
        menuDialog = new OptionDialog(activity);
        ballView = new FloatBallView(activity);
        ballParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        int savedX = SdkState.getBallX();
        int savedY = SdkState.getBallY();
        int screenWidth = DimenHelper.getScreenWidth() - ViewUtils.dpToPx(hideZoneMargin);
        int screenHeight = DimenHelper.getScreenHeight() - ViewUtils.dpToPx(hideZoneMargin);

        // No saved position: dock to the left edge, vertically centred
        if (savedX == -1 && savedY == -1) {
            ballParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ballView.setCurrentStatus(FloatBallView.DOCK_LEFT);
        } else {
            // When only X is -1, this branch still runs, so the ball docks left.
            if (savedX <= screenWidth / 2) {
                ballParams.gravity = Gravity.LEFT;
                if (savedY >= 0 && savedY <= screenHeight) {
                    ballParams.topMargin = savedY;
                } else {
                    ballParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                }
                ballView.setCurrentStatus(FloatBallView.DOCK_LEFT);
            } else if (savedX >= screenWidth / 2) {
                ballParams.gravity = Gravity.RIGHT;
                if (savedY >= 0 && savedY <= screenHeight) {
                    ballParams.topMargin = savedY;
                } else {
                    ballParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                }
                ballView.setCurrentStatus(FloatBallView.DOCK_RIGHT);
            }
        }
        ballView.setBallTouchListener(this);
        ballView.setBallClickListener(this);
        ballView.setLayoutParams(ballParams);
    }

    /**
     * Rebuilds the root, ball and hide zone together; only the ball is added to the root
     * afterwards, in updateBall.
     */
    public final void setupViews() {
        frameLayout = attachRootLayout();
        initBallView();
        initHideZoneView();
    }

    /**
     * detachBall runs first, so when any gate below fails the ball is left off the screen instead
     * of keeping a stale view.
     */
    public final void updateBall() {
        detachBall();
        if (!SdkManager.isTestMode()) {
            return;
        }
        if (!SdkState.isBallShown()) {
            return;
        }
        if (!SdkState.isBallEnabled()) {
            return;
        }
        if (activity == null) {
            return;
        }
        setupViews();
        frameLayout.addView(ballView);
        ballView.showBall();
    }

    /**
     * Opens the menu with show and dismiss animations. The dismiss listener is set on each call
     * and replaces the previous one, and it calls showBall on whichever ball is current when the
     * menu closes.
     */
    public final void showMenu() {
        if (menuDialog == null) {
            menuDialog = new OptionDialog(activity);
        }
        menuDialog
                .setStyle(new DialogShowAnimation())
                .setAnimation(new DialogDismissAnimation())
                .setDismissible(true)
                .show();

        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (ballView != null) {
                    ballView.showBall();
                }
            }
        });
    }


    /**
     * State 2 rebuilds the ball, state 3 removes it, and any other state is ignored.
     */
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

    /**
     * Requires ballView to exist. Each array entry that has the key sets visibility in turn, so
     * the last matching entry wins. Invalid JSON is logged, and entries read before the error stay
     * applied.
     */
    public final void restoreBallState() {
        if (!TextUtils.isEmpty(SdkState.getBallConfig())) {
            try {
                JSONArray jsonArray = new JSONArray(SdkState.getBallConfig());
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
        // Captured before detachBall because detachBall nulls ballView.
        boolean isVisible = ballView != null && frameLayout != null && ViewCompat.isAttachedToWindow(ballView);
        detachBall();
        if (isVisible) {
            // A new orientation invalidates the saved ball position
            if (newConfig.orientation != orientation) {
                orientation = newConfig.orientation;
                // Resetting both coordinates to -1 makes initBallView use the default left,
                // vertically centred dock. This overrides the position detachBall just saved.
                SdkState.setBallX(-1);
                SdkState.setBallY(-1);
            }
            updateBall();
            // The menu is reopened after every visible rebuild, even when the orientation did not
            // change.
            showMenu();
        }
    }

    @Override
    public void onBallMove(MotionEvent event) {
        updateBallHover(event.getRawX(), event.getRawY());
    }

    /**
     * The confirmation dialog is built once and reused. onConfirm marks the ball as not shown and
     * forgets its position; onCancel forgets the position and rebuilds the ball at the default
     * dock.
     */
    public final void handleBallRelease(float x, float y) {
        // Dropping the ball onto the hide zone asks whether to hide it
        if (isInsideHideZone(x, y)) {
            if (hideConfirmDialog == null) {
                hideConfirmDialog = new HideBallConfirmDialog(
                        activity,
                        new HideBallConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                SdkState.setBallShown(false);
                                SdkState.setBallX(-1);
                                SdkState.setBallY(-1);
                            }

                            @Override
                            public void onCancel() {
                                SdkState.setBallX(-1);
                                SdkState.setBallY(-1);
                                updateBall();
                            }
                        }
                )
                        .setStyle(new ShakeAnimation())
                        .setAnimation(new DialogDismissAnimation())
                        .setDismissible(true);
            }
            // Dismissing first makes each drop start a fresh show rather than landing on an
            // already open dialog.
            if (hideConfirmDialog.isShowing()) {
                hideConfirmDialog.dismiss();
            }
            hideConfirmDialog.show();
            // detachBall saves the drop position, but both dialog callbacks then overwrite it with
            // -1.
            detachBall();
        }
        // Removes the hide zone after a drop anywhere. After a drop inside the zone, detachBall
        // has already nulled hideZoneView, so this check is false then.
        if (hideZoneView != null && ViewCompat.isAttachedToWindow(hideZoneView)) {
            frameLayout.removeView(hideZoneView);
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


    /**
     * Raw pixels are compared with a 15px threshold per axis. For example, with touch-down at
     * (100,500), a move to (110,512) is ignored, while (100,520) counts. The first counted move
     * sizes and attaches the hide zone without highlighting it; later moves switch its icon and
     * text colour depending on isInsideHideZone.
     */
    public final void updateBallHover(float x, float y) {
        if (hideZoneParams == null || hideZoneView == null || activity == null || frameLayout == null) {
            return;
        }
        // Ignore small movements around the touch-down point
        boolean isMove = Math.abs(downRawX - x) > 15 || Math.abs(downRawY - y) > 15;
        if (!isMove) {
            return;
        }
        if (ViewCompat.isAttachedToWindow(hideZoneView)) {
            if (isInsideHideZone(x, y)) {
                hideZoneIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
                hideZoneText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                hideZoneIcon.setImageResource(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity));
                // Text colour when the finger is outside the zone.
                hideZoneText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            // The container is sized from the dp constants, which is the same box isInsideHideZone
            // tests against.
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) hideZoneContainer.getLayoutParams();
            containerParams.width = ViewUtils.dpToPx(hideZoneWidth);
            containerParams.height = ViewUtils.dpToPx(hideZoneHeight);
            containerParams.setMargins(0, 0, 0, ViewUtils.dpToPx(hideZoneMargin));
            frameLayout.addView(hideZoneView);
        }
    }

    @Override
    public void onBallDown(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
    }


    // Whether the raw screen point lies over the hide zone container
    public final boolean isInsideHideZone(float x, float y) {
        // Width and height come from the dp constants, not the measured view. The strict
        // comparisons exclude the edges: with density 3, a box at (475,1700) spans 390 by 240px,
        // so (600,1800) is inside and (475,1800) is not.
        int containerWidth = ViewUtils.dpToPx(hideZoneWidth);
        int containerHeight = ViewUtils.dpToPx(hideZoneHeight);
        ViewUtils.dpToPx(hideZoneMargin);
        int[] location = new int[2];
        hideZoneContainer.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // A left or top of 0 is treated as not yet placed and reports false.
        if (left == 0 || top == 0) {
            return false;
        }
        return x > left && x < left + containerWidth && y > top && y < top + containerHeight;
    }
}
