package com.synono.pack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** 反射工具：按类名加载类、创建实例、按方法名调用 */
public class AdsLoader {
    public final Class<?> type;
    public final Object target;

    public AdsLoader(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    public static AdsLoader load(String className) {
        try {
            return new AdsLoader(Class.forName(className), null);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static AdsLoader ofClassName(String className) {
        return load(className);
    }

    public static AdsLoader ofClass(Class<?> type) {
        return new AdsLoader(type, null);
    }

    public static AdsLoader of(Object target) {
        return new AdsLoader(target.getClass(), target);
    }

    public Factory getFactory() {
        return new Factory();
    }

    public AdsLoader create() {
        return newInstance(new Object[0]);
    }

    public AdsLoader withArgs(Object[] args) {
        return newInstance(args);
    }

    /** 用参数匹配的构造方法创建实例 */
    public AdsLoader newInstance(Object[] args) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                try {
                    constructor.setAccessible(true);
                    return new AdsLoader(type, constructor.newInstance(args));
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + ".<init>"));
    }

    public Object get() {
        return target;
    }

    public Object build() {
        return target;
    }

    public Object invokeNoArgs(String name) {
        return invoke(name, new Object[0]);
    }

    /** 调用本类或父类中同名且参数匹配的方法 */
    public Object invoke(String name, Object[] args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers())
                        && accepts(method.getParameterTypes(), args)) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> param = wrap(params[i]);
            if (args[i] == null ? params[i].isPrimitive() : !param.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    /** 用无参构造方法创建实例 */
    public class Factory {
        public Object create() {
            return newInstance(new Object[0]).get();
        }
    }
}
