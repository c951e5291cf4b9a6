/*
 * Adds two float animators to the inherited animatorSet with playTogether so they run side by side
 * on the target view, using the 500 duration set in the constructor.
 */
package com.synono.pack;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class FadeSlideAnimator extends AnimationBase {
	public FadeSlideAnimator() {
		duration = 500;
	}

	@Override
	public void playAnimation(View target) {
		DisplayMetrics metrics = target.getContext().getResources()
				.getDisplayMetrics();
		// Only the second animator's first keyframe is scaled by density (-500 px at density 2.0);
		// 30, -10 and 0 stay raw pixels, giving an overshoot and then a settle.
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(target,
						StringDecoder.decode(new byte[] {}, new byte[] {}),
						new float[] { 0, 1f, 1f, 1f }),
				ObjectAnimator
						.ofFloat(
								target,
								StringDecoder.decode(new byte[] {}, new byte[] {}),
								new float[] { -250 * metrics.density, 30, -10, 0 }));
	}
}
