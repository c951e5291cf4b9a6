package com.synono.pack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** 使用 HttpURLConnection 发送 http、https 请求 */
public class HttpConnectionHandler extends HttpResponse {
    public HttpURLConnection connection;
    public InputStream stream;

    public HttpConnectionHandler(BaseRequest request, Type type) throws Throwable {
        super(request, type);
    }

    @Override
    public void validate() throws Throwable {
        if (connection == null) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            String method = params.getMethod();
            connection.setRequestMethod(method);
            String savePath = params.getSaveFilePath();
            if (savePath != null && params.isAutoResume()) {
                long savedLength = new File(savePath).length();
                if (savedLength > 0) {
                    connection.setRequestProperty("Range", "bytes=" + savedLength + "-");
                }
            }
            if ("POST".equals(method)) {
                RequestBody body = params.getRequestBody();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", body.getContentType());
                connection.setFixedLengthStreamingMode(body.getContentLength());
                OutputStream os = connection.getOutputStream();
                try {
                    body.writeTo(os);
                } finally {
                    os.close();
                }
            }
        }
        super.validate();
    }

    @Override
    public InputStream openStream() throws IOException {
        if (stream == null) {
            stream = connection.getInputStream();
        }
        return stream;
    }

    @Override
    public int getStatusCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public String getErrorBody() throws IOException {
        InputStream error = connection.getErrorStream();
        return error == null ? null : ConvertUtils.streamToString(error, params.getCharset());
    }

    @Override
    public Object getCachedContent() throws Throwable {
        return null;
    }

    @Override
    public long getContentLength() {
        return connection.getContentLengthLong();
    }

    @Override
    public String getContentEncoding() {
        return connection.getContentEncoding();
    }

    @Override
    public long getLastModified() {
        return connection.getLastModified();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public long getLongHeader(String name, long defaultValue) {
        return connection.getHeaderFieldLong(name, defaultValue);
    }

    @Override
    public long getExpiration() {
        return connection.getExpiration();
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void release() throws Throwable {
        close();
    }

    @Override
    public void close() throws IOException {
        CloseUtils.closeQuietly(stream);
        stream = null;
        disconnect();
    }
}
