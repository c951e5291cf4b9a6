package com.synono.pack;

/**
 * Builder of ParamRequest2 (the chosen pay channel).
 */
public class RequestBuilder2 extends RequestBuilder {
}
