package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    // Overrides one hook of each kind, as the SDK's dialogs do (ServiceDialog's names)
    class SheetDialog extends BaseDialog<SheetDialog> {
        View content;
        boolean lockInSetup;

        SheetDialog() {
            super(activity, false);
        }

        @Override
        public View createContentView() {
            calls.add("view");
            content = new FrameLayout(context);
            return content;
        }

        @Override
        public void setupDialog() {
            calls.add("setup:" + (content.getParent() != null));
            if (lockInSetup) {
                setCancelable(false);
            }
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showBuildsTheViewThenRunsTheSetupHookOnce() {
        SheetDialog dialog = new SheetDialog();
        assertSame(activity, dialog.context);
        dialog.show();
        dialog.hide();
        dialog.show();
        assertEquals(List.of("view", "setup:true"), calls);
        assertSame(dialog.content, dialog.getView());
    }

    @Test
    public void showAnimationRunsOnShowAndDismissWaitsForItsAnimation() {
        SheetDialog dialog = new SheetDialog().setShowAnimation(new DialogStyle()).setExitAnimation(new DialogAnimation());
        dialog.show();
        assertTrue(dialog.showAnimation.animatorSet.isStarted());
        assertSame(dialog.content, ((android.animation.ObjectAnimator) dialog.showAnimation.animatorSet.getChildAnimations().get(0)).getTarget());

        dialog.dismiss();
        dialog.dismiss();
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(dialog.dismissAnimation.duration + 100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.dismiss();
        ShadowLooper.idleMainLooper(dialog.dismissAnimation.duration + 100, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelableFlagLetsBackAndOutsideTouchCancelUnlessTheSetupHookLocksIt() {
        SheetDialog dialog = new SheetDialog().setAutoDismiss(true);
        dialog.show();
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        SheetDialog locked = new SheetDialog().setTouchOutsideEnabled(true);
        locked.lockInSetup = true;
        locked.show();
        locked.onBackPressed();
        assertTrue(locked.isShowing());
    }

    @Test
    public void fullWidthWindowSurvivesTheContentView() {
        SheetDialog dialog = new SheetDialog().setWindowFullWidth(true);
        dialog.show();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
    }
}
