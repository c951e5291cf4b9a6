/*
 * Tests whether a value is null or has no elements: strings, arrays of any element type,
 * collections, maps and the Android sparse containers. Any other non-null object counts as not
 * empty.
 */
package com.synono.pack;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {

    /**
     * Always throws, so the class serves only through its static methods.
     */
    public EmptyUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断对象是否为空
     *
     * @param object 对象
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof String && object.toString().length() == 0) {
            return true;
        }
        // Reflection covers primitive arrays as well, such as int[0].
        if (object.getClass().isArray() && Array.getLength(object) == 0) {
            return true;
        }
        if (object instanceof Collection && ((Collection) object).isEmpty()) {
            return true;
        }
        if (object instanceof Map && ((Map) object).isEmpty()) {
            return true;
        }
        if (object instanceof SparseArray && ((SparseArray) object).size() == 0) {
            return true;
        }
        if (object instanceof SparseBooleanArray && ((SparseBooleanArray) object).size() == 0) {
            return true;
        }
        if (object instanceof SparseIntArray && ((SparseIntArray) object).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18, so the level check comes first; below 18 any
        // object reaching this line is reported as not empty.
        return Build.VERSION.SDK_INT >= 18 && object instanceof SparseLongArray && ((SparseLongArray) object).size() == 0;
    }

    /**
     * 判断对象是否非空
     *
     * @param object 对象
     * @return {@code true}: 非空<br> {@code false}: 空
     */
    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }
}
