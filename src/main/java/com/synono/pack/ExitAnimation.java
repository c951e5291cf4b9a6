/*
 * Queues four property animators to run together for one second on a view, the last one sliding it
 * out past its own measured width.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ExitAnimation extends AnimationBase {

    public ExitAnimation() {
        duration = 1000L;
    }

    @Override
    public void animateIn(View view) {
        // Zero specs mean unspecified, so a width is known even before the view has been laid out.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, HZDecoder.decode(new byte[]{}, new byte[]{}), 1, 1, 0),
                ObjectAnimator.ofFloat(view, HZDecoder.decode(new byte[]{}, new byte[]{}), 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, HZDecoder.decode(new byte[]{}, new byte[]{}), 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(view, HZDecoder.decode(new byte[]{}, new byte[]{}), 0, 42, -width));
    }
}
