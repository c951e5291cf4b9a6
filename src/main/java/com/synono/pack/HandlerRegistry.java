/*
 * Maps a request URI's scheme to an HttpResponse handler, looking first at classes registered at
 * runtime and then at three built-in handlers. It also holds one provider class, which is
 * instantiated on demand. All state is static, so a registration made before resolveHandler
 * applies to every later request.
 */
package com.synono.pack;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * @description 处理器注册类
 */
public final class HandlerRegistry {
    public static Class<? extends RequestProvider> defaultProvider;
    public static final HashMap<String, Class<? extends HttpResponse>> handlers = new HashMap<String, Class<? extends HttpResponse>>();

    public static HttpResponse resolveHandler(BaseRequest request, Type type) throws Throwable {
        String uri = request.getUri();
        String scheme = null;
        // A separator found after position 0 gives the scheme as the text before it. When the
        // separator is at position 0 or absent, only the fixed prefix test can still name a
        // scheme.
        int index = uri.indexOf(HZDecoder.decode(new byte[]{}, new byte[]{}));
        if (index > 0) {
            scheme = uri.substring(0, index);
        } else if (uri.startsWith(HZDecoder.decode(new byte[]{}, new byte[]{}))) {
            scheme = HZDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (TextUtils.isEmpty(scheme)) {
            throw new IllegalArgumentException(HZDecoder.decode(new byte[]{}, new byte[]{}) + uri);
        }

        Class<? extends HttpResponse> handlerClass = handlers.get(scheme);
        if (handlerClass != null) {
            // Registered classes take precedence over the built-ins and must declare a public
            // constructor taking (BaseRequest, Class).
            Constructor<?> constructor = handlerClass.getConstructor(new Class[]{BaseRequest.class, Class.class});
            return (HttpResponse) constructor.newInstance(new Object[]{request, type});
        } else if (scheme.startsWith(HZDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new FileHandler(request, type);
        } else if (scheme.equals(HZDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ApkResource(request, type);
        } else if (scheme.equals(HZDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new HttpConnectionHandler(request, type);
        } else {
            throw new IllegalArgumentException(HZDecoder.decode(new byte[]{}, new byte[]{}) + uri);
        }
    }

    public static void setDefaultProvider(Class<? extends RequestProvider> provider) {
        defaultProvider = provider;
    }

    public static RequestProvider getDefaultProvider() {
        try {
            // Builds a fresh instance through the no-argument constructor on each call; any
            // failure is logged and yields null.
            return defaultProvider == null ? null : defaultProvider.newInstance();
        } catch (Throwable ex) {
            Logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * A second registration for the same scheme replaces the first.
     */
    public static void registerHandler(String scheme, Class<? extends HttpResponse> handlerClass) {
        handlers.put(scheme, handlerClass);
    }
}
