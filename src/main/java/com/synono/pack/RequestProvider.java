package com.synono.pack;

/**
 * The provider that HandlerRegistry.setDefaultProvider may name; HandlerRegistry makes one with its no-arg constructor.
 */
public class RequestProvider {
}
