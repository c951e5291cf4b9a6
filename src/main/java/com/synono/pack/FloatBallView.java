/*
 * Turns a FrameLayout into a draggable floating ball. Once released, it glides to the nearer left
 * or right screen edge, then tucks half of itself past that edge at half opacity. Touches flow
 * through onTouchEvent: a press undocks the ball and records where it started, moves drag it
 * within the screen bounds, and a release either reports a click (when the finger stayed within
 * touch slop) or calls snapToEdge. snapToEdge starts MoveAnimator, whose final frame schedules
 * AutoHideTask, and that task does the docking; showBall reaches the same task through a
 * two-second CountDownTimer. All of them run on the main looper and share the position, status and
 * isDocked fields, and release cancels their pending work.
 */
package com.synono.pack;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class FloatBallView extends FrameLayout {
    /**
     * Dock sides read by dockBall and undockBall; snapToEdge only ever sets DOCK_LEFT or
     * DOCK_RIGHT, so the other values arrive only through setCurrentStatus.
     */
    public static final int DOCK_BOTTOM = 4;
    public static final int DOCK_RIGHT = 3;
    public static final int DOCK_NONE = 0;
    public static final int DOCK_LEFT = 1;
    public static final int DOCK_TOP = 2;
    public static final int STATUS_NORMAL = 0;
    /**
     * Raw screen points of the press and of the latest move; isTapGesture compares them, and
     * ACTION_DOWN seeds the last point with the press so a press without moves counts as a tap.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Raw touch point at the press, paired with viewStartX and viewStartY, the view position at
     * that moment; dragTo adds the finger's displacement from this point to that position.
     */
    public float startRawY;
    public Activity activity;
    public AutoHideTask autoHideTask;
    /**
     * Side the ball belongs to; dockBall and undockBall read it to choose the direction of the
     * half-size shift.
     */
    public int currentStatus;
    public BallClickListener ballClickListener;
    public BallTouchListener ballTouchListener;
    public View ballView;
    public CountDownTimer dockTimer;
    /**
     * True only from AutoHideTask docking the ball until undockBall restores it; it stops the
     * shift being applied twice and makes notifyBallClick drop clicks.
     */
    public boolean isDocked;
    public float lastRawX;
    public float lastRawY;
    public MoveAnimator moveAnimator;
    /**
     * Screen size in pixels, re-read on every press so a size change since the last press is
     * picked up by dragTo and snapToEdge.
     */
    public int screenHeight;
    public int screenWidth;
    public float startRawX;
    public float viewStartX;
    public float viewStartY;

    /**
     * Docks the ball on the main looper; schedule posts it, so docking runs after the current
     * message finishes.
     */
    public class AutoHideTask implements Runnable {
        public Handler handler;

        public AutoHideTask() {
            this.handler = new Handler(Looper.getMainLooper());
        }

        public void schedule() {
            this.handler.post(this);
        }

        @Override
        public void run() {
            // Skips when the view tree is detached or the ball is already docked, so a second
            // schedule does not shift it another half size.
            if (FloatBallView.this.getRootView() == null || FloatBallView.this.getRootView().getParent() == null || FloatBallView.this.isDocked) {
                return;
            }
            FloatBallView.this.isDocked = true;
            FloatBallView.this.dockBall();
        }

        /**
         * Removes a queued run and drops the handler; release calls it before discarding the task.
         */
        public final void cancelPending() {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(this);
                this.handler = null;
            }
        }
    }

    public int getCurrentStatus() {
        return this.currentStatus;
    }

    /**
     * Animates the ball toward a target by reposting itself each frame until one second has passed
     * since start.
     */
    public class MoveAnimator implements Runnable {
        public Handler handler;
        public long startTime;
        public float targetX;
        public float targetY;

        public MoveAnimator() {
            this.handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Records the target and the start time that run measures progress from, then posts the
         * first frame.
         */
        public void start(float x, float y) {
            this.targetX = x;
            this.targetY = y;
            this.startTime = System.currentTimeMillis();
            this.handler.post(this);
        }

        @Override
        public void run() {
            if (FloatBallView.this.getRootView() == null || FloatBallView.this.getRootView().getParent() == null) {
                return;
            }
            // Moves a growing fraction of the remaining distance until one second has passed
            float progress = Math.min(1.0f, (System.currentTimeMillis() - this.startTime) / 1000.0f);
            // Example: 250 ms in, progress is 0.25, so with 400 px still to go the ball moves 100
            // px; at progress 1 it lands exactly on the target.
            FloatBallView.this.translateBy((this.targetX - FloatBallView.this.getX()) * progress, (this.targetY - FloatBallView.this.getY()) * progress);
            if (progress < 1.0f) {
                this.handler.post(this);
            } else {
                // The last frame hands over to AutoHideTask, so the ball docks as soon as the
                // glide ends; if the view was detached, run returned earlier and no docking
                // follows.
                FloatBallView.this.autoHideTask.schedule();
            }
        }

        /**
         * Drops a queued frame but keeps the handler, so the animator can be started again; a
         * press calls it so a glide does not fight the drag.
         */
        public final void stop() {
            this.handler.removeCallbacks(this);
        }

        public final void cancelPending() {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(this);
                this.handler = null;
            }
        }
    }

    public FloatBallView(Activity activity) {
        this(activity, null);
    }

    public FloatBallView(Activity activity, AttributeSet attributeSet) {
        this(activity, attributeSet, 0);
        // Runs after the three-argument constructor, so this.activity is already set for the id
        // lookup. Only this path inflates the layout into this view and sets ballView, which
        // snapToEdge and setCurrentStatus expect to carry RelativeLayout parameters.
        this.ballView = inflate(activity, ResourceUtils.findLayoutId(StringDecoder.decode(new byte[]{}, new byte[]{}), activity), this).findViewById(ResourceUtils.findViewId(StringDecoder.decode(new byte[]{}, new byte[]{}), this.activity));
    }

    public FloatBallView(Activity activity, AttributeSet attributeSet, int defStyleAttr) {
        super(activity, attributeSet, defStyleAttr);
        this.currentStatus = DOCK_NONE;
        this.isDocked = false;
        // Its onFinish schedules docking two seconds after start, and ticks are ignored;
        // ACTION_DOWN cancels it so a touched ball is not docked by it.
        this.dockTimer = new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (FloatBallView.this.autoHideTask != null) {
                    FloatBallView.this.autoHideTask.schedule();
                }
            }
        };
        this.activity = activity;
        init();
    }

    public void startDockTimer() {
        CountDownTimer countDownTimer = this.dockTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public final void init() {
        this.moveAnimator = new MoveAnimator();
        this.autoHideTask = new AutoHideTask();
        setClickable(true);
        measureScreen();
    }

    public final void measureScreen() {
        this.screenWidth = DimenHelper.getScreenWidth();
        this.screenHeight = DimenHelper.getScreenHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        // getAction keeps pointer index bits, so secondary-pointer events and ACTION_CANCEL match
        // no branch and are just consumed; returning true claims every event so the moves and the
        // up keep arriving.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    this.lastRawX = motionEvent.getRawX();
                    this.lastRawY = motionEvent.getRawY();
                    dragTo(motionEvent);
                    BallTouchListener ballTouchListener = this.ballTouchListener;
                    if (ballTouchListener != null) {
                        ballTouchListener.onBallMove(motionEvent);
                    }
                }
            } else if (isTapGesture()) {
                notifyBallClick();
            } else {
                snapToEdge();
                BallTouchListener ballTouchListener = this.ballTouchListener;
                if (ballTouchListener != null) {
                    ballTouchListener.onBallUp(motionEvent);
                }
            }
        } else {
            // Undocking must come before recordTouchDown so the drag starts from the restored
            // position, not the half-hidden one.
            undockBall();
            recordTouchDown(motionEvent);
            measureScreen();
            // Stops a glide in progress and, below, the dock countdown, so neither moves the ball
            // under the finger.
            this.moveAnimator.stop();
            this.downRawX = motionEvent.getRawX();
            this.downRawY = motionEvent.getRawY();
            this.lastRawX = this.downRawX;
            this.lastRawY = this.downRawY;
            this.dockTimer.cancel();
            BallTouchListener ballTouchListener = this.ballTouchListener;
            if (ballTouchListener != null) {
                ballTouchListener.onBallDown(motionEvent);
            }
        }
        return true;
    }

    public final void recordTouchDown(MotionEvent motionEvent) {
        this.viewStartX = getX();
        this.viewStartY = getY();
        this.startRawX = motionEvent.getRawX();
        this.startRawY = motionEvent.getRawY();
    }

    public final void dragTo(MotionEvent motionEvent) {
        // Press-time position plus finger displacement, clamped per axis: viewStartX 200 with the
        // finger going from 500 to 450 gives 150, and a result of -30 becomes 0.
        float rawX = this.viewStartX + motionEvent.getRawX() - this.startRawX;
        if (rawX <= 0.0f) {
            rawX = 0.0f;
        }
        // Upper limits keep the whole view on screen, for example x at most screenWidth minus the
        // view width.
        if (rawX > this.screenWidth - getWidth()) {
            rawX = this.screenWidth - getWidth();
        }
        setX(rawX);
        float rawY = this.viewStartY + motionEvent.getRawY() - this.startRawY;
        if (rawY <= 0.0f) {
            rawY = 0.0f;
        }
        if (rawY > (this.screenHeight - getHeight()) - ViewUtils.dpToPx(0.0f)) {
            rawY = (this.screenHeight - getHeight()) - ViewUtils.dpToPx(0.0f);
        }
        setY(rawY);
    }

    public final boolean isTapGesture() {
        // Both axes must stay within the platform's scaled touch slop between the press and the
        // last move.
        int scaledTouchSlop = ViewConfiguration.get(this.activity).getScaledTouchSlop();
        return Math.abs(this.downRawX - this.lastRawX) <= scaledTouchSlop && Math.abs(this.downRawY - this.lastRawY) <= scaledTouchSlop;
    }

    public final void notifyBallClick() {
        BallClickListener ballClickListener;
        // Clicks are dropped while docked or when no listener is set.
        if (this.isDocked || (ballClickListener = this.ballClickListener) == null) {
            return;
        }
        ballClickListener.onBallClick();
    }

    public final void snapToEdge() {
        float x = getX();
        float y = getY();
        // Space right of the view; x < rightGap means it is nearer the left. Example: screen 1080,
        // width 100, x 300 gives rightGap 680, so it glides to x 0 and becomes DOCK_LEFT.
        float rightGap = (this.screenWidth - x) - getWidth();
        getHeight();
        ViewUtils.dpToPx(50.0f);
        int maxX = this.screenWidth - getWidth();
        getHeight();
        // Both alignment rules are cleared first so only one remains; ballView is then aligned to
        // the side opposite the docking edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.ballView.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Portrait and landscape make the same choice.
        if (!DimenHelper.isLandscape()) {
            if (x < rightGap) {
                this.moveAnimator.start(0.0f, y);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                this.ballView.setLayoutParams(layoutParams);
                this.currentStatus = DOCK_LEFT;
                return;
            }
            // Target maxX keeps the whole view on screen until docking shifts half of it out.
            this.moveAnimator.start(maxX, y);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            this.ballView.setLayoutParams(layoutParams);
            this.currentStatus = DOCK_RIGHT;
        } else if (x < rightGap) {
            this.moveAnimator.start(0.0f, y);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.ballView.setLayoutParams(layoutParams);
            this.currentStatus = DOCK_LEFT;
        } else {
            this.moveAnimator.start(maxX, y);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            this.ballView.setLayoutParams(layoutParams);
            this.currentStatus = DOCK_RIGHT;
        }
    }

    // Pushes half of the ball past the edge it is docked to and fades it
    public final void dockBall() {
        // undockBall reverses with its own half sizes, so size and currentStatus must not change
        // between the two calls or the ball will not return to where it was.
        int halfHeight = getHeight() / 2;
        int halfWidth = getWidth() / 2;
        int status = this.currentStatus;
        if (status == DOCK_LEFT) {
            translateBy(-halfWidth, 0.0f);
        } else if (status == DOCK_TOP) {
            translateBy(0.0f, -halfHeight);
        } else if (status == DOCK_RIGHT) {
            translateBy(halfWidth, 0.0f);
        } else if (status == DOCK_BOTTOM) {
            translateBy(0.0f, halfHeight);
        } else {
            // DOCK_NONE or any unknown value is treated as left.
            translateBy(-halfWidth, 0.0f);
        }
        setAlpha(0.5f);
    }

    public final void undockBall() {
        // Does nothing unless docked, so pressing a visible ball leaves it where it is.
        if (!this.isDocked) {
            return;
        }
        int halfHeight = getHeight() / 2;
        int halfWidth = getWidth() / 2;
        int status = this.currentStatus;
        if (status == DOCK_LEFT) {
            translateBy(halfWidth, 0.0f);
        } else if (status == DOCK_TOP) {
            translateBy(0.0f, halfHeight);
        } else if (status == DOCK_RIGHT) {
            translateBy(-halfWidth, 0.0f);
        } else if (status == DOCK_BOTTOM) {
            translateBy(0.0f, -halfHeight);
        } else {
            translateBy(halfWidth, 0.0f);
        }
        setAlpha(1.0f);
        this.isDocked = false;
    }

    public final void translateBy(float dx, float dy) {
        // Offsets the current X and Y, so repeated calls add up.
        setX(getX() + dx);
        setY(getY() + dy);
    }

    public void setBallTouchListener(BallTouchListener ballTouchListener) {
        this.ballTouchListener = ballTouchListener;
    }

    public void setBallClickListener(BallClickListener ballClickListener) {
        this.ballClickListener = ballClickListener;
    }

    /**
     * Toggles only the inner ballView; the timers and this view's position are left as they are.
     */
    public void setBallVisible(boolean visible) {
        if (visible) {
            this.ballView.setVisibility(View.VISIBLE);
        } else {
            this.ballView.setVisibility(View.GONE);
        }
    }

    // 显示悬浮球，一段时间无操作后贴边
    public void showBall() {
        setBallVisible(true);
        startDockTimer();
    }

    /**
     * Sets the side without moving the ball; any value other than DOCK_LEFT aligns ballView left,
     * matching what snapToEdge does for DOCK_RIGHT.
     */
    public void setCurrentStatus(int status) {
        this.currentStatus = status;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.ballView.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (status == DOCK_LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.ballView.setLayoutParams(layoutParams);
            return;
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.ballView.setLayoutParams(layoutParams);
    }

    /**
     * Cancels queued animator and dock callbacks and the countdown, then drops them along with the
     * activity; each step checks for null, so a second call does nothing.
     */
    public void release() {
        MoveAnimator moveAnimator = this.moveAnimator;
        if (moveAnimator != null) {
            moveAnimator.cancelPending();
            this.moveAnimator = null;
        }
        AutoHideTask autoHideTask = this.autoHideTask;
        if (autoHideTask != null) {
            autoHideTask.cancelPending();
            this.autoHideTask = null;
        }
        this.activity = null;
        CountDownTimer countDownTimer = this.dockTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.dockTimer = null;
        }
    }
}
