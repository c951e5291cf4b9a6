package com.synono.pack;

/** 自动登录对话框的显示动画 */
public class AutoLoginShowAnimation extends DialogShowAnimation {
}
