/*
 * Defines a view exit animation: two property animators played together on the inherited
 * animatorSet.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class DismissAnimator extends AnimationBase {
    @Override
    public void animateOut(View animatorView) {
        DisplayMetrics dm = animatorView.getContext().getResources().getDisplayMetrics();
        // The first runs from 0 to 250 dp in pixels: at density 2.0 it ends at 500.
        animatorSet.playTogether(ObjectAnimator.ofFloat(animatorView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 250 * dm.density),
                ObjectAnimator.ofFloat(animatorView, StringDecoder.decode(new byte[]{}, new byte[]{}), 1f, 0f));
    }
}
