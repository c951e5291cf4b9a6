package com.synono.pack;

/**
 * 悬浮球菜单或绑定手机页面请求切换账号。
 */
public class AccountSwitchEvent {
}
