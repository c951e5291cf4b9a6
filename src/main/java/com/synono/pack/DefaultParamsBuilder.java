package com.synono.pack;

/**
 * Builder of SingleParamRequest (login with one encrypted field, auto-login).
 */
public class DefaultParamsBuilder extends ExtendedSignInterceptor {
}
