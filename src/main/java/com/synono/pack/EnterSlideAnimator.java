/*
 * Slides the target view in: it adds one float-property animation to the inherited animator set,
 * running from the negative translate distance to zero over 400 ms.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class EnterSlideAnimator extends AnimationBase {
    @Override
    public void animate(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, 
                        StringDecoder.decode(new byte[]{},
            new byte[]{}),
                         -DimenHelper.getTranslateDistance(), 0).setDuration(400)
        );
    }
}
