package com.synono.pack;

/** 对话框默认显示动画：放大 */
public class DialogShowAnimation extends ZoomInAnimator {
}
