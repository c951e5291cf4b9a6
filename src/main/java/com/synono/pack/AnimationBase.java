package com.synono.pack;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * A dialog's show or dismiss animation. A subclass fills {@link #animatorSet} for the view in one of the
 * hooks below (its files name the hook nine ways); {@link #playOn} runs every hook, then the set.
 */
public abstract class AnimationBase {
    public AnimatorSet animatorSet = new AnimatorSet();
    public long duration = 500;

    public void playAnimation(View view) {
    }

    public void animate(View view) {
    }

    public void animateIn(View view) {
    }

    public void animateOut(View view) {
    }

    public void animateView(View view) {
    }

    public void start(View view) {
    }

    public void playEntryAnimation(View view) {
    }

    public void playEnterAnimation(View view) {
    }

    public void playEntranceAnimation(View view) {
    }

    // Builds the animation for the view afresh and runs it for duration; the listener (may be null) hears its end
    public void playOn(View view, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        playAnimation(view);
        animate(view);
        animateIn(view);
        animateOut(view);
        animateView(view);
        start(view);
        playEntryAnimation(view);
        playEnterAnimation(view);
        playEntranceAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
