package com.synono.pack;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class TypeResolver {

    public static Type resolveTypeArgument(Type type, Class<?> superClass, int index) {
        Class<?> type2Class;
        Type[] typeArgs = null;
        TypeVariable<?>[] typeParams = null;
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            type2Class = (Class<?>) pt.getRawType();
            typeArgs = pt.getActualTypeArguments();
            typeParams = type2Class.getTypeParameters();
        } else {
            type2Class = (Class<?>) type;
        }

        if (superClass == type2Class) {
            if (typeArgs != null) {
                return typeArgs[index];
            } else {
                return Object.class;
            }
        }

        Type[] ifs = type2Class.getGenericInterfaces();
        if (ifs != null) {
            for (int i = 0; i < ifs.length; i++) {
                Type anInterface = ifs[i];
                if (anInterface instanceof ParameterizedType) {
                    ParameterizedType ifp = (ParameterizedType) anInterface;
                    Class<?> ifc = (Class<?>) ifp.getRawType();
                    if (superClass.isAssignableFrom(ifc)) {
                        try {
                            Type rType = resolveTypeArgument(anInterface, superClass, index);
                            return substituteType(rType, typeParams, typeArgs);
                        } catch (Throwable ex) {
                        }
                    }
                }
            }
        }

        Class<?> superClass2 = type2Class.getSuperclass();
        if (superClass2 != null && superClass.isAssignableFrom(superClass2)) {
            Type rType = resolveTypeArgument(type2Class.getGenericSuperclass(), superClass, index);
            return substituteType(rType, typeParams, typeArgs);
        } else {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
            new byte[]{}) + type + StringDecoder.decode(new byte[]{},
            new byte[]{}) + superClass + StringDecoder.decode(new byte[]{},
            new byte[]{}) + index);
        }
    }

    public static Type substituteType(Type rType, TypeVariable<?>[] typeParams, Type[] typeArgs) {
        if (rType instanceof TypeVariable<?>) {
            TypeVariable<?> tv = (TypeVariable<?>) rType;
            String tvName = tv.getName();
            if (typeArgs != null) {
                for (int i = 0; i < typeParams.length; i++) {
                    if (tvName.equals(typeParams[i].getName())) {
                        return typeArgs[i];
                    }
                }
            }
            return tv;
        } else if (rType instanceof GenericArrayType) {
            Type cType = ((GenericArrayType) rType).getGenericComponentType();
            if (cType instanceof Class<?>) {
                return Array.newInstance((Class<?>) cType, 0).getClass();
            }
            return rType;
        } else {
            return rType;
        }
    }

}
