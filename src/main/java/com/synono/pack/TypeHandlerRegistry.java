package com.synono.pack;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class TypeHandlerRegistry {

    /**
     * Keys are Class.getName() values, so "int" and "java.lang.Integer" are distinct keys that
     * share one handler; the map is public and anyone can change it.
     */
    public static final ConcurrentHashMap<String, TypeHandler> handlers = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static TypeHandler getHandler(Class clazz) {
        TypeHandler handler = null;

        // Lookup is by exact class name only; a class with no entry is instantiated as a handler
        // type, so an unregistered subclass of Date, for example, fails.
        if(handlers.containsKey(clazz.getName()))       handler = handlers.get(clazz.getName());
        else
        if(TypeHandler.class.isAssignableFrom(clazz))   {
            try {
                // Needs an accessible no-argument constructor; any failure is logged and leaves
                // handler null, which leads to the exception below.
                handler = (TypeHandler) clazz.newInstance();

                if(handler != null) handlers.put(clazz.getName(), handler);
            } catch (Throwable e) {
                Logger.error(e.getMessage(), e);
            }
        }

        // Thrown for an unregistered class that is not a TypeHandler or could not be constructed;
        // the message includes the class name.
        if(handler == null) throw new RuntimeException(StringDecoder.decode(new byte[]{},new byte[]{})
                + clazz.getName()
                + StringDecoder.decode(new byte[]{},new byte[]{})
        );

        return handler;
    }

    @SuppressWarnings("unchecked")
    public static ColumnReader getColumnReader(Class clazz) {
        TypeHandler handler = getHandler(clazz);

        return handler.newReader();
    }

    public static boolean tryRegister(Class clazz){
        // A name that is already present returns true and keeps the existing handler.
        if(handlers.containsKey(clazz.getName())) return true;

        boolean registered = true;

        if(TypeHandler.class.isAssignableFrom(clazz))   {
            TypeHandler handler = null;

            try {
                handler = (TypeHandler) clazz.newInstance();

                if(handler != null) handlers.put(clazz.getName(), handler);
            } catch (Throwable e) {
                // The instantiation failure is swallowed here and reported only through the false
                // return value.
                registered = false;
            }

            registered = handler != null ? registered : false;
        } else {
            registered = false;
        }

        return registered;
    }

    public static void register(Class clazz, TypeHandler handler){
        // Replaces any existing entry for the name, including the built-in ones from the static
        // block.
        handlers.put(clazz.getName(), handler);
    }

    static {
        TypeHandler handler;

        // One instance serves both the boolean and the Boolean names; each pair below follows the
        // same pattern.
        handler = new BooleanHandler();
        handlers.put(boolean.class.getName(), handler);
        handlers.put(Boolean.class.getName(), handler);

        handler = new ByteArrayHandler();
        handlers.put(byte[].class.getName(), handler);

        handler = new ByteHandler();
        handlers.put(byte.class.getName(), handler);
        handlers.put(Byte.class.getName(), handler);

        handler = new CharHandler();
        handlers.put(char.class.getName(), handler);
        handlers.put(Character.class.getName(), handler);

        handler = new DateHandler();
        handlers.put(Date.class.getName(), handler);

        handler = new DoubleHandler();
        handlers.put(double.class.getName(), handler);
        handlers.put(Double.class.getName(), handler);

        handler = new FloatHandler();
        handlers.put(float.class.getName(), handler);
        handlers.put(Float.class.getName(), handler);

        handler = new IntHandler();
        handlers.put(int.class.getName(), handler);
        handlers.put(Integer.class.getName(), handler);

        handler = new LongHandler();
        handlers.put(long.class.getName(), handler);
        handlers.put(Long.class.getName(), handler);

        handler = new ShortHandler();
        handlers.put(short.class.getName(), handler);
        handlers.put(Short.class.getName(), handler);

        handler = new SqlDateHandler();
        handlers.put(java.sql.Date.class.getName(), handler);

        handler = new StringHandler();
        handlers.put(String.class.getName(), handler);
    }
}
