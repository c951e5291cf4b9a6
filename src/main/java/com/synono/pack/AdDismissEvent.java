package com.synono.pack;

/**
 * 登出：AdEventReceiver 收到后调用游戏的登出回调。
 */
public class AdDismissEvent {
}
