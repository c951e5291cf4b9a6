/*
 * Serves a URL's content from a class-path resource instead of the network, while looking like an
 * HTTP response to the rest of the code. openStream lazily opens the resource through the
 * inherited class loader and records its size, and later calls reuse that stream until close
 * clears it. The status code, content length and content all go through openStream. The APK file's
 * modification time is the freshness mark: it is the reported last-modified time, and it decides
 * whether a disk-cached copy is still valid.
 */
package com.synono.pack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ApkResource extends HttpResponse {
    /**
     * Opened lazily by openStream and reset to null by close, so the next call opens the resource
     * again.
     */
    public InputStream stream;
    /**
     * Holds what available() reported when the stream was opened, and stays 0 if the resource was
     * not found.
     */
    public long length = 0;



    public ApkResource(BaseRequest request, Type answerType) throws Throwable {
        super(request, answerType);
    }

    @Override
    public InputStream openStream() throws IOException {
        if(stream == null) {
            if(classLoader != null) {
                // swap the url's scheme prefix for the class-path resource prefix
                String resourcePath = StringDecoder.decode(new byte[]{}, new byte[]{}) + url.substring(StringDecoder.decode(new byte[]{}, new byte[]{}).length());
                stream = classLoader.getResourceAsStream(resourcePath);
                if (stream != null) {
                    length = stream.available();
                }
            }
        }
        return stream;
    }

    @Override
    public int getStatusCode() throws IOException {
        // A missing resource maps to 404 and a found one to 200, which mimics an HTTP reply.
        return openStream() != null ? 200 : 404;
    }

    @Override
    public String getErrorBody() throws IOException {
        return null;
    }

    @Override
    public Object getContent() throws Throwable {
        return parser.parseResponse(this);
    }

    @Override
    public Object getCachedContent() throws Throwable {
        // The cache directory and size limit come from the request params.
        DiskCache cache = DiskCache.getInstance(params.getCacheDirName()).withMaxSize(params.getCacheSize());
        TextResponse cached = cache.get(getUrl());
        if (cached != null) {
            Date lastModify = cached.getLastModify();
            // A cached copy is used only if it is at least as new as the APK. For example, a copy
            // stamped 1000 with an APK time of 900 is parsed, but with an APK time of 1100 this
            // falls through and returns null.
            if (lastModify != null && lastModify.getTime() >= getApkLastModified()) {
                return parser.parseText(cached);
            }
        }
        return null;
    }

    @Override
    public long getContentLength() {
        try {
            // Opens the stream first so that length is filled in. Any failure is logged and
            // reported as length 0.
            openStream();
            return length;
        } catch (Throwable ex) {
            Logger.error(ex.getMessage(), ex);
            return 0;
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getContentEncoding() {
        return null;
    }

    @Override
    public long getLastModified() {
        return getApkLastModified();
    }

    public long getApkLastModified() {
        // Uses the modification time of the installed package file, so it changes when the app is
        // updated.
        return new File(Sdk.getApplication().getApplicationInfo().sourceDir).lastModified();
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
        // The resource never expires by time. Cache reuse relies only on the APK time check in
        // getCachedContent.
        return Long.MAX_VALUE;
    }

    @Override
    public boolean isCacheable() {
        return true;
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
