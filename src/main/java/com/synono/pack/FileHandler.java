package com.synono.pack;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/** 读取请求 URI 对应的本地文件 */
public class FileHandler extends HttpResponse {
    public InputStream stream;

    public FileHandler(BaseRequest request, Type type) throws Throwable {
        super(request, type);
    }

    public File getFile() {
        return new File(Uri.parse(url).getPath());
    }

    @Override
    public InputStream openStream() throws IOException {
        if (stream == null) {
            stream = new FileInputStream(getFile());
        }
        return stream;
    }

    @Override
    public int getStatusCode() throws IOException {
        return getFile().exists() ? 200 : 404;
    }

    @Override
    public String getErrorBody() throws IOException {
        return null;
    }

    @Override
    public Object getCachedContent() throws Throwable {
        return null;
    }

    @Override
    public long getContentLength() {
        return getFile().length();
    }

    @Override
    public String getContentEncoding() {
        return null;
    }

    @Override
    public long getLastModified() {
        return getFile().lastModified();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return null;
    }

    @Override
    public String getHeader(String name) {
        return null;
    }

    @Override
    public long getLongHeader(String name, long defaultValue) {
        return defaultValue;
    }

    @Override
    public long getExpiration() {
        return Long.MAX_VALUE;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void release() throws Throwable {
    }

    @Override
    public void close() throws IOException {
        CloseUtils.closeQuietly(stream);
        stream = null;
    }
}
