/*
 * Builds a slide-in effect for a view: four property animations start together on the base class's
 * animator set, with a default duration of 750.
 */
package com.synono.pack;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInAnimator extends AnimationBase {

    public SlideInAnimator() {
        this.duration = 750;
    }

    @Override
    public void animateView(View view) {
        // Both specs 0 mean unspecified, so the view reports its preferred width even before
        // layout.
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        // The third animation starts one measured width away, passes -48 and settles at 0; the
        // fourth reaches 1 halfway and holds.
        this.animatorSet.playTogether(new Animator[]{
            ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                new float[]{0.1f, 0.475f, 1.0f}),
            ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                new float[]{0.1f, 0.475f, 1.0f}),
            ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                new float[]{(float) measuredWidth, -48.0f, 0.0f}),
            ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                new float[]{0.0f, 1.0f, 1.0f})});
    }
}
