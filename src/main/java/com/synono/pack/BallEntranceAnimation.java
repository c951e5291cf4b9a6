/*
 * Builds the entrance effect for a view as four float ObjectAnimators and groups them in the
 * inherited animatorSet to run together. Two animators go 2.0 to 1.5 to 1.0, one goes 45 to 0, and
 * one goes 0 to 1; none sets its own duration.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class BallEntranceAnimation extends AnimationBase {



    @Override
    public void playAnimation(View target) {
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 2.0f, 1.5f, 1.0f);
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 2.0f, 1.5f, 1.0f);
        final ObjectAnimator anim3 = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 45.0f, 0.0f);
        final ObjectAnimator anim4 = ObjectAnimator.ofFloat(target, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 1f);
        // playTogether only groups the four animators, so they run at the same moment whenever the
        // inherited animatorSet is started.
        animatorSet.playTogether(anim1, anim2, anim3, anim4);
    }

}
