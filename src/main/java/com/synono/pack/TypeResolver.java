/*
 * Finds the actual type bound to one type parameter of a generic supertype by walking a type's
 * hierarchy reflectively. resolveTypeArgument recurses through the generic interfaces first and
 * then the generic superclass until it reaches superClass. On the way back, substituteType
 * replaces type variables with the arguments known at each level. For example, with class Foo
 * extends Bar<String>, resolving Bar at index 0 from Foo recurses into Bar<String> and returns
 * String.
 */
package com.synono.pack;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class TypeResolver {

    /**
     * type must be a Class or a ParameterizedType, because any other Type kind fails the cast.
     */
    public static Type resolveTypeArgument(Type type, Class<?> superClass, int index) {
        Class<?> rawClass;
        Type[] typeArgs = null;
        TypeVariable<?>[] typeParams = null;
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            rawClass = (Class<?>) pt.getRawType();
            typeArgs = pt.getActualTypeArguments();
            typeParams = rawClass.getTypeParameters();
        } else {
            rawClass = (Class<?>) type;
        }

        if (superClass == rawClass) {
            if (typeArgs != null) {
                // index is not range-checked, so an index past the argument list throws
                // ArrayIndexOutOfBoundsException. A raw use of superClass yields Object.
                return typeArgs[index];
            } else {
                return Object.class;
            }
        }

        Type[] interfaces = rawClass.getGenericInterfaces();
        if (interfaces != null) {
            for (int i = 0; i < interfaces.length; i++) {
                Type anInterface = interfaces[i];
                if (anInterface instanceof ParameterizedType) {
                    ParameterizedType parameterizedInterface = (ParameterizedType) anInterface;
                    Class<?> interfaceClass = (Class<?>) parameterizedInterface.getRawType();
                    if (superClass.isAssignableFrom(interfaceClass)) {
                        // A failure in an interface branch is swallowed, and the search moves on
                        // to the next interface and then to the superclass.
                        try {
                            Type resolved = resolveTypeArgument(anInterface, superClass, index);
                            return substituteType(resolved, typeParams, typeArgs);
                        } catch (Throwable ex) {
                        }
                    }
                }
            }
        }

        Class<?> parentClass = rawClass.getSuperclass();
        // When neither a matching interface nor an assignable superclass exists, the search ends
        // with an IllegalArgumentException that names type, superClass and index.
        if (parentClass != null && superClass.isAssignableFrom(parentClass)) {
            Type resolved = resolveTypeArgument(rawClass.getGenericSuperclass(), superClass, index);
            return substituteType(resolved, typeParams, typeArgs);
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
            new byte[]{}) + type + StringDecoder.decode(new byte[]{},
            new byte[]{}) + superClass + StringDecoder.decode(new byte[]{},
            new byte[]{}) + index);
        }
    }

    /**
     * Maps a type variable, by name, to the argument at the same position in the current level's
     * parameter list. For example, T with parameters [K, T] and arguments [Integer, String] gives
     * String. An unmatched variable, or one at a raw level with null typeArgs, comes back
     * unchanged.
     */
    public static Type substituteType(Type resolved, TypeVariable<?>[] typeParams, Type[] typeArgs) {
        if (resolved instanceof TypeVariable<?>) {
            TypeVariable<?> tv = (TypeVariable<?>) resolved;
            String tvName = tv.getName();
            if (typeArgs != null) {
                for (int i = 0; i < typeParams.length; i++) {
                    if (tvName.equals(typeParams[i].getName())) {
                        return typeArgs[i];
                    }
                }
            }
            return tv;
        } else if (resolved instanceof GenericArrayType) {
            // A generic array whose component is a plain class becomes the concrete array class,
            // e.g. String[], obtained through a zero-length instance. An array whose component is
            // still generic is returned unchanged.
            Type componentType = ((GenericArrayType) resolved).getGenericComponentType();
            if (componentType instanceof Class<?>) {
                return Array.newInstance((Class<?>) componentType, 0).getClass();
            }
            return resolved;
        } else {
            return resolved;
        }
    }

}
