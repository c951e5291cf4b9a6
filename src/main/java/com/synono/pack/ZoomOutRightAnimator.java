package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomOutRightAnimator extends AnimationBase {
    public ZoomOutRightAnimator() {
        duration = 1000L;
    }
    @Override
    public void animate(final View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int endLeft = view.getMeasuredWidth();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0f, .475f, .1f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0f, .475f, .1f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, -42, endLeft),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0f, 1.0f, 0.0f)
        );
    }
}
