// Stand-in for the Tencent GDT ad attribution SDK (outside SDK, served by no registry)
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
