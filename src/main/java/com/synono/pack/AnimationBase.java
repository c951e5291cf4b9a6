package com.synono.pack;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/** 对话框的显示或消失动画 */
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

    // 重新构建并播放动画，listener 可为 null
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
