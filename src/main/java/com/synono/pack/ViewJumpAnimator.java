/*
 * Queues, on the inherited animator set, a 600 ms animation of one float property of the given
 * view, from 0 to minus the translate distance.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对视图属性做从 0 到负偏移量的属性动画，时长 600ms。
 */
public class ViewJumpAnimator extends AnimationBase {

    @Override
    public void animate(View view) {
        view.getContext().getResources().getDisplayMetrics();

        // Only registers the animator with playTogether; the set is not started here.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},
                new byte[]{}), 0.0f, -DimenHelper.getTranslateDistance()).setDuration(600L));
    }
}
