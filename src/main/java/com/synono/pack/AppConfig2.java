package com.synono.pack;

/**
 * The app config that Sdk.getConfig() hands out.
 */
public class AppConfig2 {
}
