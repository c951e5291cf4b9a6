/*
 * Plays three property animations together on the target: one from -90 to 0, one from a positive
 * density-scaled offset to 0, and one from 0.2 to 1.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class RotateSlideFadeInRightAnimator extends AnimationBase {

    @Override
    public void animate(View target) {
        final DisplayMetrics metrics = target.getContext().getResources().getDisplayMetrics();
        // A positive offset of 200 times density is used, so at density 3 the view starts 600
        // pixels away.
        final float startY = 200f * metrics.density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{},
                        new byte[]{}), -90, 0),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{},
                        new byte[]{}), startY, 0),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0.2f, 1));

    }
}
