package com.synono.pack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** 请求基类：URI 和请求参数 */
public class BaseRequest {
    public static final String DEFAULT_CHARSET = "UTF-8";

    public String uri;
    public String method = "POST";
    public final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    public boolean built = false;
    public boolean autoResume = true;
    public boolean autoRename = false;
    public boolean cancelFast = false;
    public String saveFilePath;
    public Executor executor;
    public String cacheDirName;
    public long cacheSize = 0;

    public BaseRequest() {
        this(null);
    }

    public BaseRequest(String uri) {
        this.uri = uri;
    }

    // 构建 URL、公共参数和签名
    public void init() throws Throwable {
        if (built) {
            return;
        }
        built = true;
        RequestConfig config = getClass().getAnnotation(RequestConfig.class);
        if (config != null) {
            RequestInterceptor builder = config.builder().newInstance();
            uri = builder.getUrl(this, config);
            builder.addCommonParams(this);
            builder.addSignedBody(this, new String[0]);
        }
    }

    // 值为 null 时不添加
    public void addParameter(String key, Object value) {
        if (value != null) {
            bodyParams.add(new NameValuePair(key, value));
        }
    }

    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    public RequestBody getRequestBody() throws Throwable {
        return new FormBody(bodyParams, getCharset());
    }

    public String getCharset() {
        return DEFAULT_CHARSET;
    }

    public String getUri() {
        return uri;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public void setCancelFast(boolean cancelFast) {
        this.cancelFast = cancelFast;
    }

    public String getCacheDirName() {
        return cacheDirName;
    }

    public long getCacheSize() {
        return cacheSize;
    }
}
