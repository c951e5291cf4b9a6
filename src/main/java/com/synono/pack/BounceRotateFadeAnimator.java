/*
 * Sets a duration of 1000, then plays two property animations together on the target view: the
 * first steps through 90, -10, 10 and 0, and the second ramps from 0.25 to 1.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class BounceRotateFadeAnimator extends AnimationBase {

    public BounceRotateFadeAnimator() {
        duration = 1000L;
    }

    @Override
    public void animate(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{},
                        new byte[]{}), 90, -10, 10, 0),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{},
                        new byte[]{}), 0.25f, 0.5f, 0.75f, 1));

    }
}
