package com.synono.pack;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 网络请求响应 */
public abstract class HttpResponse implements Closeable {
    public final BaseRequest params;
    public final String url;
    public final ClassLoader classLoader;
    public final ResponseParser<?> parser;

    public HttpResponse(BaseRequest params, Type type) throws Throwable {
        this.params = params;
        this.url = params.getUri();
        this.classLoader = HttpResponse.class.getClassLoader();
        this.parser = forType(type);
        this.parser.applyRequest(params);
    }

    // 按结果类型选择解析器
    public static ResponseParser<?> forType(Type type) {
        if (type == String.class) {
            return new StringResponseParser();
        } else if (type == JSONObject.class) {
            return new JsonResponseParser();
        } else if (type == JSONArray.class) {
            return new JsonArrayParser();
        } else if (type == File.class) {
            return new FileResponseParser();
        }
        return new TypeResponseConverter(type);
    }

    // 状态码非2xx时抛出RequestException
    public void validate() throws Throwable {
        int code = getStatusCode();
        if (code < 200 || code >= 300) {
            RequestException ex = new RequestException(code, url);
            ex.setResult(getErrorBody());
            throw ex;
        }
    }

    public InputStream getStream() throws IOException {
        return openStream();
    }

    public abstract InputStream openStream() throws IOException;

    public abstract int getStatusCode() throws IOException;

    public abstract String getErrorBody() throws IOException;

    // 解析后的结果
    public Object getContent() throws Throwable {
        return parser.parseResponse(this);
    }

    public abstract Object getCachedContent() throws Throwable;

    public abstract long getContentLength();

    public String getUrl() {
        return url;
    }

    public abstract String getContentEncoding();

    public abstract long getLastModified();

    public abstract Map<String, List<String>> getHeaders();

    public abstract String getHeader(String name);

    public abstract long getLongHeader(String name, long defaultValue);

    public abstract long getExpiration();

    public abstract boolean isCacheable();

    public abstract void disconnect();

    public abstract void release() throws Throwable;
}
