package com.synono.pack;

/** 对话框默认消失动画：缩小 */
public class DialogDismissAnimation extends ZoomOutAnimator {
}
