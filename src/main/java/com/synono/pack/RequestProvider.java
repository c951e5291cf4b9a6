package com.synono.pack;

/** HandlerRegistry的默认提供者 */
public class RequestProvider {
}
