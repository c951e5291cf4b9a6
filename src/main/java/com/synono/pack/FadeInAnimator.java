/*
 * Entry animation lasting 600 ms that runs four property animators on the view together, each
 * named by a decoded string; the last one moves from minus the view's height, through 60, back to
 * 0.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInAnimator extends AnimationBase {
    public FadeInAnimator() {
        duration = 600L;
    }

    @Override
    public void playEntryAnimation(View view) {
        // 测量view的高度
        view.measure(0, 0);
        // Zero measure specs mean UNSPECIFIED mode, so this is the view's natural height, even
        // before layout.
        int height = view.getMeasuredHeight();
        // Each value triple gives start, middle and end keyframes.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 1, 1),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.1f, 0.475f, 1),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), -height, 60, 0)
        );
    }
}
