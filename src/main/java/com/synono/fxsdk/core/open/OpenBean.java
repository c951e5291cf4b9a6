package com.synono.fxsdk.core.open;

import com.synono.pack.AppConfig;
import com.synono.pack.SdkConfig;

/** SDK与渠道配置 */
public class OpenBean {

    private SdkConfig sdkConfig;
    private AppConfig appConfig;

    public static OpenBean init(SdkConfig sdkConfig, AppConfig appConfig) {
        OpenBean bean = new OpenBean();
        bean.sdkConfig = sdkConfig;
        bean.appConfig = appConfig;
        return bean;
    }
}
