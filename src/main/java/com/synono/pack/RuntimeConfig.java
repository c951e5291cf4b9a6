package com.synono.pack;

/** Sdk.getConfig() 返回的应用配置 */
public class RuntimeConfig {
}
