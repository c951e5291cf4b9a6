/*
 * Animates a float property of the view from 1 to 0 and back twice in the shared animator set,
 * with a duration of 1000.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 闪现动画
 */
public class FlashAnimation extends AnimationBase {
    public FlashAnimation() {
        duration = 1000;
    }

    @Override
    public void playAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 1f, 0f, 1f, 0f, 1f));
    }
}
