/*
 * Contract for turning a request's result into a typed value from a raw stream, a live HTTP
 * response or cached text; applyRequest supplies request settings before parsing, and copy returns
 * another parser of the same type.
 */
package com.synono.pack;

import java.io.InputStream;

public abstract class ResponseParser<T> {

    public abstract ResponseParser<T> copy();

    // 从请求读取字符集等配置
    public abstract void applyRequest(BaseRequest request);

    public abstract T parseStream(InputStream stream) throws Throwable;

    public abstract T parseResponse(HttpResponse response) throws Throwable;

    // 从缓存文本解析结果
    public abstract T parseText(TextResponse text) throws Throwable;

    // 缓存上次解析的文本
    public abstract void convertResponse(HttpResponse response);

    /**
     * Does nothing by default, so only subclasses that override it keep cached text.
     */
    public void writeCache(HttpResponse response, String text) {
    }
}
