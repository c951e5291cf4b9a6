package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomInLeftAnimator extends AnimationBase {

    public ZoomInLeftAnimator() {
        duration = 750L;
    }

    @Override
    public void playAnimation(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int viewWidth = view.getMeasuredWidth();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.1f, 0.475f, 1f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.1f, 0.475f, 1f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), -viewWidth, 48.f, 0f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 1f, 1f));
    }
}
