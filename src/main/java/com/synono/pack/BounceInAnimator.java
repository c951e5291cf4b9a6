/*
 * Drops a view in from above by animating one float property through the keyframes -250 (scaled by
 * screen density), 30, -10 and 0, with a default duration of 500.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class BounceInAnimator extends AnimationBase {
    public BounceInAnimator() {
        duration = 500L;
    }

    @Override
    public void start(View view) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        // Only the first keyframe is scaled by density, so on a density-2 screen the animation
        // starts at -500 while 30 and -10 stay in unscaled units.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), dm.density * -250, 30, -10, 0));
    }
}
