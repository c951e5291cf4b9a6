/*
 * Builds an entrance animation that adds two float property animators to the inherited animatorSet
 * and plays them together.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInAnimation extends AnimationBase {

    @Override
    public void animateIn(View view) {
        // Density converts the 250 dp start offset to pixels. At density 2 the first animator runs
        // from 500 px to 0.
        float pixRate = view.getContext().getResources().getDisplayMetrics().density;
        // 同时播放两个动画：一个从 250dp 到 0，一个从 0.2 到 1
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 250 * pixRate, 0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animatorSet.playTogether(anim1, anim2);
    }
}
