package com.synono.pack;

import android.graphics.drawable.Drawable;

/** 可取消图片加载的对象 */
public interface CancelTarget extends Drawable.Callback {
    void cancel();
}
