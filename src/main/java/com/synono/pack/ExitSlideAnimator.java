/*
 * Slides the target view out by adding two animations to the inherited animator set to play
 * together: one float property goes from 0 to 250 dp and another from 1 to 0.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class ExitSlideAnimator extends AnimationBase {
    @Override
    public void animate(View target) {
        // Density converts 250 dp to pixels, e.g. 250 * 2.0 = 500 px on an xhdpi screen.
        DisplayMetrics displayMetrics = 
                target.getContext().getResources().getDisplayMetrics();
        
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, 
                        StringDecoder.decode(new byte[]{},
            new byte[]{}), 0, 250 * displayMetrics.density),
                ObjectAnimator.ofFloat(target, 
                        StringDecoder.decode(new byte[]{},
            new byte[]{}), 1, 0)
        );

    }
}
