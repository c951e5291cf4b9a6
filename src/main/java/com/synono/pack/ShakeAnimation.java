/*
 * Shakes a view by animating a decoded property from -10 to 10 with a two-cycle interpolator and
 * adding the animator to the inherited set.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

public class ShakeAnimation
  extends AnimationBase
{
  public ShakeAnimation()
  {
    this.duration = 300L;
  }
  
  @Override
  public void animate(View view)
  {
    ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[] {}, new byte[] {}), new float[] { -10.0F, 10.0F });
    // CycleInterpolator(2) repeats the swing twice within the duration.
    shakeAnimator.setInterpolator(new CycleInterpolator(2.0F));
    this.animatorSet.playTogether(shakeAnimator);
  }
}
