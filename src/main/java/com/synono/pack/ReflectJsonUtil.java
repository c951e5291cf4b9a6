/*
 * Converts arbitrary objects into org.json values. Arrays and Iterables become JSONArray, Maps
 * become JSONObject, and objects of app-loaded classes are walked through visitFields, which hands
 * each non-null field to a callback that converts it again. Values whose class has a null loader
 * or String's loader are returned unchanged so that JSONObject can store them directly.
 */
package com.synono.pack;

import android.os.Parcelable;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReflectJsonUtil {

  public interface FieldCallback {
    void onField(String key, Object val);
  }

  /**
   * The loader of String, used as the marker for platform classes; classes with this loader or a
   * null loader are not walked.
   */
  public static final ClassLoader bootClassLoader =
    String.class.getClassLoader();

  /**
   * 遍历对象字段
   */
  public static void visitFields(final Object obj, final Class<?> clazz, final FieldCallback callback) {
    if (obj == null) {
      return;
    }
    // Stopping at BaseRequest leaves its fields, and those of its superclasses, out of the output.
    if (clazz == null || clazz == BaseRequest.class || clazz == Object.class) {
      return;
    }
    // 跳过启动类加载器
    final ClassLoader classLoader = clazz.getClassLoader();
    if (classLoader == null || classLoader == bootClassLoader) {
      return;
    }
    final Field[] fields = clazz.getDeclaredFields();
    if (fields != null && fields.length > 0) {
      for (int i = 0; i < fields.length; i++) {
        final Field field = fields[i];
        final int mod = field.getModifiers();
        if (Modifier.isTransient(mod)) {
          continue;
        }
        // 跳过 Parcelable 的 CREATOR 字段
        if (field.getType() == Parcelable.Creator.class) {
         continue;
        }
        // 忽略安全检查
        field.setAccessible(true);
        String key = null;
        Object val = null;
        try {
          key = field.getName();
          val = field.get(obj);
        } catch (IllegalAccessException e) {
          Logger.error(e.getMessage(), e);
        }
        // Null fields are left out rather than written as JSON null.
        if (val != null) {
          callback.onField(key, val);
        }
      }
    }
    // Subclass fields are visited first, so a field name reused in a superclass is put later and
    // replaces the subclass value in toJson's object.
    visitFields(obj, clazz.getSuperclass(), callback);
  }

  /**
   * 将对象转为 JSON 值
   */
  public static Object toJson(final Object val) throws JSONException {
    Object json = null;
    if (val == null) {
      return json;
    }
    final Class clazz = val.getClass();
    if (clazz.isArray()) {
      json = new JSONArray();
      int length = Array.getLength(val);
      for (int i = 0; i < length; i++) {
        ((JSONArray)json).put(toJson(Array.get(val, i)));
      }
    } else if (val instanceof Iterable) {
      json = new JSONArray();
      Iterator iterator = ((Iterable) val).iterator();
      while (iterator.hasNext()) {
        ((JSONArray)json).put(toJson(iterator.next()));
      }
    } else if (val instanceof Map) {
      json = new JSONObject();
      Set<Map.Entry> entrySet = ((Map)val).entrySet();
      for (Map.Entry entry : entrySet) {
        Object key = entry.getKey();
        Object value = entry.getValue();
        // Entries with a null key or value are dropped, and keys go through String.valueOf, so an
        // Integer key 1 becomes "1".
        if (key != null && value != null) {
          ((JSONObject) json).put(String.valueOf(key), toJson(value));
        }
      }
    } else {
      // 跳过启动类加载器
      final ClassLoader classLoader = clazz.getClassLoader();
      if (classLoader != null && classLoader != bootClassLoader) {
        final JSONObject object = new JSONObject();
        visitFields(val, clazz, new FieldCallback() {
          @Override
          public void onField(String key, Object val) {
            try {
              Object fieldJson = toJson(val);
              object.put(key, fieldJson);
            } catch (JSONException e) {
              // The callback cannot throw checked exceptions, so a JSONException is wrapped in an
              // unchecked one that escapes toJson.
              throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                      new byte[]{}), e);
            }
          }
        });
        json = object;
      } else {
        // Platform values such as strings and boxed numbers pass through as they are.
        json = val;
      }
    }
    return json;
  }
}
