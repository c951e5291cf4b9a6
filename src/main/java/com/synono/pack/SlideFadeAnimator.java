package com.synono.pack;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class SlideFadeAnimator extends AnimationBase {
    @Override
    public void playEnterAnimation(View target) {
        DisplayMetrics metrics = target.getContext().getResources().getDisplayMetrics();
        ObjectAnimator aniY = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 250 * metrics.density, 0);
        ObjectAnimator aniAlp = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        animatorSet.playTogether(aniY, aniAlp);
    }
}
