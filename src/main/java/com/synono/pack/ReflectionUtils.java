/*
 * Reflection and threading helpers: getAllSupertypes walks a class's superclass chain and collects
 * each class with every interface reachable from it, isMainThread compares the calling thread's
 * Looper with the main one, and dumpMethod prints a multi-part description of a Method to standard
 * output.
 */
package com.synono.pack;

import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashSet;
import java.util.Set;

public final class ReflectionUtils {
    /**
     * Depth-first: each interface is added and then its own superinterfaces; the Set drops
     * duplicates, though a shared superinterface is walked again on each path.
     */
    public static void addInterfaces(Set<Class<?>> set, Class<?>[] interfaces) {
        for (Class<?> cls : interfaces) {
            set.add(cls);
            addInterfaces(set, cls.getInterfaces());
        }
    }

    public static Set<Class<?>> getAllSupertypes(Class<?> cls) {
        HashSet supertypes = new HashSet();
        while (cls != null) {
            supertypes.add(cls);
            addInterfaces(supertypes, cls.getInterfaces());
            cls = cls.getSuperclass();
        }
        return supertypes;
    }

    public static boolean isMainThread() {
        // myLooper is null on a thread without a Looper, which gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void dumpMethod(Method method) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(method.getName());
        sb.append("\n");
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (Class<?> cls : method.getParameterTypes()) {
            sb.append(cls.getName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (Type type : method.getGenericParameterTypes()) {
            // Appends each Type object's runtime class, not the name of the type it represents.
            sb.append(type.getClass());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (TypeVariable<Method> typeVariable : method.getTypeParameters()) {
            sb.append(typeVariable.getName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            sb.append(annotation);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getAnnotations also counts inherited annotations, but annotations on methods are not
        // inherited, so this usually repeats the previous list.
        for (Annotation annotation : method.getAnnotations()) {
            sb.append(annotation);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (Class<?> exceptionType : method.getExceptionTypes()) {
            sb.append(exceptionType.getName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(method.getReturnType());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(method.getGenericReturnType());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(method.getDeclaringClass());
        sb.append("\n");
        System.out.println(sb.toString());
    }
}
