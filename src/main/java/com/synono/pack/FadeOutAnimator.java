package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeOutAnimator extends AnimationBase {
    @Override
    public void playAnimation(View target) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 1.0f, 0.0f).setDuration(duration));
    }
}
