package com.synono.pack;

/**
 * Builder of ParamRequest (order status, pay result).
 */
public class ParamRequestBuilder extends ParamSigner {
}
