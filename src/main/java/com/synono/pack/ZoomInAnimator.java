/*
 * Adds three simultaneous float animators on the target to the inherited animatorSet, two from 0.5
 * to 1.0 and one from 0 to 1, without starting it.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomInAnimator extends AnimationBase {
    @Override
    public void playEntranceAnimation(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.5f, 1.0f),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.5f, 1.0f),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 1f)
        );
    }
}
