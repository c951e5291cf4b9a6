package com.synono.pack;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;

public class TypeResolverTest {

    interface Handler<T> extends Callable<T> {
    }

    static abstract class Base<K, V> implements Handler<V> {
    }

    static abstract class StringBase extends Base<Integer, String> {
    }

    static abstract class Arrays extends Base<Integer, long[]> {
    }

    @Test
    public void resolvesArgumentThroughSuperclassesAndInterfaces() {
        assertEquals(String.class, TypeResolver.resolveTypeArgument(StringBase.class, Base.class, 1));
        assertEquals(Integer.class, TypeResolver.resolveTypeArgument(StringBase.class, Base.class, 0));
        assertEquals(String.class, TypeResolver.resolveTypeArgument(StringBase.class, Callable.class, 0));
        assertEquals(long[].class, TypeResolver.resolveTypeArgument(Arrays.class, Callable.class, 0));
    }

    @Test
    public void rawTypeGivesObjectAndUnrelatedTypeThrows() {
        assertEquals(Object.class, TypeResolver.resolveTypeArgument(List.class, List.class, 0));
        try {
            TypeResolver.resolveTypeArgument(String.class, List.class, 0);
            throw new AssertionError("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
            assertEquals("class java.lang.Stringinterface java.util.List0", expected.getMessage());
        }
    }
}
