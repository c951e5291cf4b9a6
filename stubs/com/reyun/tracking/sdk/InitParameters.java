// Stand-in for the ReYun tracking SDK (outside SDK, served by no registry)
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}
