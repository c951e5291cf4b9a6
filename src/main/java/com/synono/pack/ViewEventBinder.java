/*
 * Wires annotated handler methods to Android view listeners through dynamic proxies. bindListener
 * finds the view, builds or reuses a Proxy of the listener interface, and calls the view's setter
 * reflectively. Proxies are cached per TargetKey and interface type, so several annotated methods
 * of one target can share one listener. Each proxy's ProxyHandler maps interface method names to
 * target methods, and drops calls to throttled names that come too soon after the last accepted
 * one. The handler holds its target weakly, so once the target is collected, calls do nothing and
 * return null.
 */
package com.synono.pack;

import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 事件绑定器。
 */
public final class ViewEventBinder {
    /**
     * 点击时间间隔，单位毫秒。
     */
    public static final long CLICK_INTERVAL_MS = 300L;

    /**
     * 节流方法名称集合。
     */
    public final static HashSet<String> throttledNames = new HashSet<String>(2);

    /**
     * 代理缓存。
     */
    public final static DualKeyCache<TargetKey, Class<?>, Object> proxyCache = new DualKeyCache<TargetKey, Class<?>, Object>();

    static {
        // Adds, at class load, the two decoded method names that every ProxyHandler reads through
        // getThrottledNames.
        throttledNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        throttledNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过反射调用视图的设置方法，为其设置代理监听器，并把回调转发到目标对象的方法。
     */
    public static void bindListener(ViewFinder finder, TargetKey key, ViewEvent annotation, Object target, Method method) {
        try {
            View view = finder.findView(key);
            if (view != null) {
                Class<?> type = annotation.type();
                String setterName = annotation.setter();
                // With no explicit setter, the name becomes a decoded prefix followed by the
                // listener interface's simple name.
                if (TextUtils.isEmpty(setterName)) {
                    setterName = StringDecoder.decode(new byte[]{}, new byte[]{}) + type.getSimpleName();
                }
                String methodName = annotation.method();
                DualKeyCache<TargetKey, Class<?>, Object> cacheMap = proxyCache;
                Object proxy = cacheMap.get(key, type);
                boolean proxyReused = false;
                // A cached proxy is reused only if its handler still points at this same target.
                // The new method is then added to that handler's map, so one listener dispatches
                // to several methods.
                if (proxy != null) {
                    ProxyHandler handler = (ProxyHandler) Proxy.getInvocationHandler(proxy);
                    if (proxyReused = target.equals(handler.getTarget())) {
                        handler.register(methodName, method);
                    }
                }

                // Otherwise a fresh handler and proxy replace the cache entry. This happens when
                // the target differs or its weak reference was cleared, because getTarget then
                // returns null and equals fails.
                if (!proxyReused) {
                    ProxyHandler handler = new ProxyHandler(target);
                    handler.register(methodName, method);
                    proxy = Proxy.newProxyInstance(
                            type.getClassLoader(), new Class[] { type }, handler);
                    cacheMap.put(key, type, proxy);
                }
                // getMethod needs an exact parameter type, so a setter declared with a supertype
                // of the annotation's type is not found, and that failure is only logged.
                view.getClass().getMethod(setterName, type).invoke(view, proxy);
            }
        } catch (Throwable e) {
            // Every failure, such as a missing view setter or an invocation error, is logged and
            // swallowed, and the listener is simply not set.
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * 获取节流方法名称集合。
     *
     * @return 节流方法名称集合
     */
    public static HashSet getThrottledNames() {
        return throttledNames;
    }

    /**
     * 将接口回调转发到目标对象上注册的方法。
     */
    public static class ProxyHandler implements InvocationHandler {
        /**
         * Keys are listener method names. An empty key acts as a catch-all, but only while it is
         * the sole entry.
         */
        public final HashMap<String, Method> methods = new HashMap<String, Method>(1);
        public WeakReference<Object> targetRef;
        /**
         * This value is static, so the throttle window is shared by all handlers: a throttled call
         * on one view within 300 ms of an accepted one on any other view is dropped.
         */
        public static long lastClickTime = 0L;

        public ProxyHandler(Object target) {
            targetRef = new WeakReference<Object>(target);
        }

        public void register(String methodName, Method method) {
            methods.put(methodName, method);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            Object target = targetRef.get();
            if (target != null) {
                String name = method.getName();
                // A call to this one decoded method name is answered with the handler's class name
                // and is never forwarded to the target.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                    return ProxyHandler.class.getSimpleName();
                }
                Method realMethod = methods.get(name);
                // Fallback: if exactly one method is registered and its name is empty, every
                // unmatched interface method goes to it.
                if (realMethod == null && methods.size() == 1) {
                    Iterator<Map.Entry<String, Method>> iterator = methods.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<String, Method> entry = iterator.next();
                        if (TextUtils.isEmpty(entry.getKey())) {
                            realMethod = entry.getValue();
                        }
                    }
                }
                if (realMethod != null) {
                    HashSet<String> throttledNames = ViewEventBinder.getThrottledNames();
                    if (throttledNames.contains(name)) { // 间隔过短的重复调用被忽略。
                        // Example: the last accepted call was at t=1000. A call at t=1200 gives
                        // 200 < 300 and returns null. A call at t=1300 gives 300, which passes,
                        // and lastClickTime becomes 1300.
                        long timeSpan = System.currentTimeMillis() - lastClickTime;
                        if (timeSpan < CLICK_INTERVAL_MS) {
                            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSpan);
                            return null;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }
                    }
                    try {
                        // args is passed through unchanged, so the target method's parameters must
                        // match the listener method's signature.
                        return realMethod.invoke(target, args);
                    } catch (Throwable e) {
                        // Wraps any failure from the target method in an unchecked exception
                        // naming the target class and method, so it propagates to whoever invoked
                        // the listener.
                        throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + target.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + realMethod.getName(), e);
                    }
                } else {
                    // No registered method matched, so the call is logged as a warning and falls
                    // through to return null.
                    Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Also reached when the weakly held target has already been garbage-collected.
            return null;
        }

        public Object getTarget() {
            return targetRef.get();
        }
    }
}
