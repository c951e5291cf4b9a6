package com.synono.pack;

import java.io.InputStream;

/**
 * Turns a response into a result of type T.
 */
public abstract class ResponseParser2<T> {

    public abstract ResponseParser2<T> copy();

    // takes the charset and the like from the request
    public abstract void applyRequest(BaseRequest request);

    public abstract T parseStream(InputStream stream) throws Throwable;

    public abstract T parseResponse(HttpResponse response) throws Throwable;

    // the result from text kept earlier
    public abstract T parseText(TextResponse text) throws Throwable;

    // keeps the text that the last parse read
    public abstract void convertResponse(HttpResponse response);

    // No request of the SDK asks for a cache, so no text is kept.
    public void writeCache(HttpResponse response, String text) {
    }
}
