package com.synono.pack;

/**
 * 悬浮球状态：2 更新悬浮球，3 移除悬浮球。
 */
public class StateEvent {
    public int state;

    public StateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
