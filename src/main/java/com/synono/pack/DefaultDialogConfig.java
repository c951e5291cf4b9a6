package com.synono.pack;

/** 默认显示动画 */
public class DefaultDialogConfig extends DialogShowAnimation {
}
