package com.synono.pack;

import android.graphics.drawable.Drawable;

/**
 * The owner of a drawable whose loading can be cancelled.
 */
public interface CancelTarget extends Drawable.Callback {
    void cancel();
}
