package com.synono.fxsdk.framework.xbus;

import android.os.Handler;
import android.os.Looper;

import com.synono.fxsdk.framework.xbus.annotation.BusReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The SDK's event bus */
public class Bus {
    /** Thread a receiver runs on */
    public enum EventMode {
        Sender, Main
    }

    private static final Bus DEFAULT = new Bus();

    private final Map<Object, List<Method>> receivers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Bus getDefault() {
        return DEFAULT;
    }

    public void setDebug(boolean debug) {
    }

    public synchronized void register(Object target) {
        if (receivers.containsKey(target)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(BusReceiver.class) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        receivers.put(target, methods);
    }

    public synchronized void unregister(Object target) {
        receivers.remove(target);
    }

    public void post(Object event) {
        List<Object[]> calls = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : receivers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        calls.add(new Object[]{entry.getKey(), method});
                    }
                }
            }
        }
        for (Object[] call : calls) {
            final Object target = call[0];
            final Method method = (Method) call[1];
            if (method.getAnnotation(BusReceiver.class).mode() == EventMode.Main
                    && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(target, method, event);
                    }
                });
            } else {
                deliver(target, method, event);
            }
        }
    }

    private void deliver(Object target, Method method, Object event) {
        synchronized (this) {
            if (!receivers.containsKey(target)) {
                return;
            }
        }
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
