package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomOutDownAnimator extends AnimationBase {


    {
        ZoomOutDownAnimator.this.duration = 600;
    }

    @Override
    public void animate(View target) {
        target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = target.getMeasuredHeight();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1, 0),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0, -60, height}));
    }
}
