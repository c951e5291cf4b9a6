package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomOutAnimator extends AnimationBase {
    @Override
    public void playAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 1f, 1.25f, 0f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 1f, 1.25f, 0f),
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 1f, 0f, 0f));
    }
}
