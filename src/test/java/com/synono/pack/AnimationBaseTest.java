package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationBaseTest {

    @Test
    public void eachHookNameFillsTheSetThatRunsForTheAnimationsDuration() {
        // one animation per hook name: start, animateOut, playAnimation, animateView, playEntryAnimation,
        // playEnterAnimation, playEntranceAnimation, animateIn, animate
        AnimationBase[] animations = {new BounceInAnimator(), new DismissAnimator(), new FadeSlideAnimator(),
                new SlideInAnimator(), new FadeInAnimator(), new SlideFadeAnimator(), new ZoomInAnimator(),
                new ExitAnimation(), new ShakeAnimation2()};
        View view = new View(RuntimeEnvironment.getApplication());
        for (AnimationBase animation : animations) {
            animation.playOn(view, null);
            String name = animation.getClass().getSimpleName();
            assertFalse(name, animation.animatorSet.getChildAnimations().isEmpty());
            assertEquals(name, animation.duration, animation.animatorSet.getDuration());
            int built = animation.animatorSet.getChildAnimations().size();
            animation.playOn(view, null);
            assertEquals(name + " plays afresh", built, animation.animatorSet.getChildAnimations().size());
        }
    }
}
