/*
 * Reflection helpers that classify primitive and boxed types and look up accessor methods for a
 * field. The three static sets are filled once in the static initializer, and the is...Type checks
 * test membership in them. findSetterForField and findGetterForField build an accessor name from
 * the field name and search the class with getDeclaredMethod. For boolean fields they first try
 * findSetter or findGetter, which handle a name prefix specially. If nothing is found they recurse
 * into the superclass and give up at Object. readValue passes a non-null value to the handler that
 * TypeHandlerRegistry returns for its runtime class.
 */
package com.synono.pack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * 反射工具类
 */
public final class ReflectUtils {

    public static final HashSet<Class<?>> booleanTypes = new HashSet(2);
    public static final HashSet<Class<?>> intTypes = new HashSet(2);
    public static final HashSet<Class<?>> integralTypes = new HashSet(4);


    static {
        booleanTypes.add(Boolean.TYPE);
        booleanTypes.add(Boolean.class);

        intTypes.add(Integer.TYPE);
        intTypes.add(Integer.class);

        // integralTypes is built from intTypes plus the long variants, so isIntegralType is true
        // for exactly int, Integer, long and Long.
        integralTypes.addAll(intTypes);
        integralTypes.add(Long.TYPE);
        integralTypes.add(Long.class);
    }

    /**
     * class判断，判断是否是一个整型(long,int包括其包装类)
     */
    public static boolean isIntegralType(Class<?> cls) {
        return integralTypes.contains(cls);
    }

    /**
     * class判断，判断是否是一个布尔型(boolean,Boolean包括其包装类)
     */
    public static boolean isBooleanType(Class<?> cls) {
        return booleanTypes.contains(cls);
    }

    /**
     * class判断，判断是否是一个int型(int,Integer包括其包装类)
     */
    public static boolean isIntType(Class<?> cls) {
        return intTypes.contains(cls);
    }


    /**
     * 按值的类型交给对应的处理器转换，null原样返回
     */
    public static Object readValue(Object value) {
        // The handler is chosen by the value's runtime class, not by any declared type; a null
        // value is returned as null without a lookup.
        return value != null ? TypeHandlerRegistry.getHandler(value.getClass()).convert(value) : value;
    }


    /**
     * 开始===================================反射工具方法=============================
     */
    /**
     * 从类中获取setter方法
     */
    public static Method findSetterForField(Class<?> cls, Field field) {
        // Object ends the recursion through getSuperclass, so a field with no matching setter
        // anywhere in the hierarchy gives null.
        if (Object.class.equals(cls)) return null;
        String fieldName = field.getName();
        Class<?> fieldType = field.getType();
        Method setterMethod = null;
        if (isBooleanType(fieldType)) {
            setterMethod = findSetter(cls, fieldName, fieldType);
        }
        if (setterMethod == null) {
            StringBuilder str = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The first character of the field name is uppercased and appended to the prefix; the
            // field name must not be empty, or substring(0, 1) throws.
            str.append(fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1));
            String setterName = str.toString();
            try {
                // getDeclaredMethod finds only methods declared on this exact class, including
                // non-public ones, and the parameter type must equal the field type. Inherited
                // setters are found through the recursion below.
                setterMethod = cls.getDeclaredMethod(setterName, fieldType);
            } catch (NoSuchMethodException e) {
                Logger.log(cls.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + setterName + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                setterMethod = null;
            }
        }
        // A miss at this level moves to the superclass, so a setter declared in a parent class is
        // still found.
        return setterMethod == null ? findSetterForField(cls.getSuperclass(), field) : setterMethod;
    }

    /**
     * 从类中获取Getter方法
     */
    public static Method findGetterForField(Class<?> cls, Field field) {
        if (Object.class.equals(cls)) return null;
        String fieldName = field.getName();
        Class<?> fieldType = field.getType();
        Method getterMethod = null;
        if (isBooleanType(fieldType)) {
            getterMethod = findGetter(cls, fieldName);
        }
        if (getterMethod == null) {
            StringBuilder str = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            str.append(fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1));
            String getterName = str.toString();
            try {
                // The getter is looked up with no parameters; as with setters, only methods
                // declared directly on cls are considered here.
                getterMethod = cls.getDeclaredMethod(getterName);
            } catch (NoSuchMethodException e) {
                Logger.log(cls.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getterName + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                getterMethod = null;
            }
        }
        return getterMethod == null ? findGetterForField(cls.getSuperclass(), field) : getterMethod;
    }

    public static Method findGetter(Class<?> cls, String fieldName) {
        Method getterMethod = null;
        // A field name that already starts with the prefix is used unchanged as the method name;
        // any other name gets the prefix and an uppercased first letter.
        if (!fieldName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringBuilder str = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            str.append(fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1));
            fieldName = str.toString();
        }
        try {
            getterMethod = cls.getDeclaredMethod(fieldName);
        } catch (NoSuchMethodException e) {
            Logger.log(cls.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + fieldName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            getterMethod = null;
        }
        // Unlike findGetterForField, this searches only cls and does not walk the superclasses.
        return getterMethod;
    }

    public static Method findSetter(Class<?> cls, String fieldName, Class<?> fieldType) {
        Method setterMethod = null;
        String setterName = null;
        // For a name with the prefix, the first two characters are dropped and the third is
        // uppercased, so the name must have at least three characters or substring(2, 3) throws.
        if (fieldName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String property = fieldName.substring(2, 3).toUpperCase() + fieldName.substring(3);
            setterName = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(property).toString();
        } else {
            setterName = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1)).toString();
        }

        try {
            setterMethod = cls.getDeclaredMethod(setterName, fieldType);
        } catch (NoSuchMethodException e) {
            Logger.log(cls.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + setterName + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            setterMethod = null;
        }
        // Returns null after logging when cls declares no method of that name taking exactly
        // fieldType.
        return setterMethod;
    }
    /**
     * 结束===================================反射工具方法=============================
     */
}
