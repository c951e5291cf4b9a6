/*
 * Plays two property animations on a view together over 1000 ms. One holds its value at 1.0, and
 * the other swings through 0, 10, -10, 6, -6, 3, -3 and back to 0, a shrinking swing that ends
 * where it began.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.view.View;

public class WobbleAnimation
  extends AnimationBase
{
  public WobbleAnimation()
  {
    this.duration = 1000L;
  }
  
  @Override
  public void animate(View view)
  {
    this.animatorSet.playTogether(ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[] {}, new byte[] {}), new float[] { 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F }), ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[] {}, new byte[] {}), new float[] { 0.0F, 10.0F, -10.0F, 6.0F, -6.0F, 3.0F, -3.0F, 0.0F }));
  }
}
