package com.synono.pack;

/**
 * 登出：GameCallbackDispatcher 收到后调用游戏的登出回调。
 */
public class LogoutEvent {
}
