package com.synono.pack;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class FadeSlideUpAnimator extends AnimationBase {

    public FadeSlideUpAnimator() {
        // 控件出现的动画执行时间(以毫秒为单位)
        // Control the execution time of the occurrence animation (in milliseconds)
        duration = 500L;
    }

    /**
     *
     * @param view 动画执行的View
     */
    @Override
    public void animate(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},new byte[]{}), 0, 1, 1, 1);
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{},new byte[]{}),
                metrics.density * 250, -30, 10, 0);
        animatorSet.playTogether(fadeAnim, slideAnim);
    }
}
