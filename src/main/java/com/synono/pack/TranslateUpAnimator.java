/*
 * Moves a view upward by DimenHelper's translate distance over 500 ms, adding one float
 * ObjectAnimator to the inherited animator set.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class TranslateUpAnimator extends AnimationBase {

    public TranslateUpAnimator() {
        duration = 500;
    }

    /**
     * The animated value runs from 0 to minus the distance, so the view ends above its
     * untranslated position.
     */
    @Override
    public void playAnimation(View target) {
        Context context = target.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        //上移
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, StringDecoder.decodeString(new byte[]{}, new byte[]{}), new float[]{0, -DimenHelper.getTranslateDistance()})
        );
    }
}
