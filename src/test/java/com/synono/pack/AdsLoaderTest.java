package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.synono.fxsdk.core.api.callback.JYCallback;
import com.synono.fxsdk.core.api.callback.JYLogoutCallback;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AdsLoaderTest {
    static class Hidden {
        final String made;

        Hidden() {
            made = "none";
        }

        Hidden(int code, String name) {
            made = code + name;
        }
    }

    @Test
    public void createsPackagePrivateClassesByNameWithTheMatchingConstructor() {
        String name = Hidden.class.getName();
        assertEquals("none", ((Hidden) AdsLoader.load(name).getFactory().create()).made);
        assertEquals("7a", ((Hidden) AdsLoader.load(name).newInstance(new Object[]{7, "a"}).get()).made);
        assertEquals("8b", ((Hidden) AdsLoader.ofClassName(name).withArgs(new Object[]{8, "b"}).build()).made);
        assertEquals("none", ((Hidden) AdsLoader.ofClass(Hidden.class).create().build()).made);
        try {
            AdsLoader.load(name).newInstance(new Object[]{"no such"});
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof NoSuchMethodException);
        }
    }

    @Test
    public void invokesTheGamesCallbackByNameAndArguments() {
        final List<String> calls = new ArrayList<>();
        JYCallback callback = new JYCallback() {
            @Override
            public void onSuccess(String message) {
                calls.add("success " + message);
            }

            @Override
            public void onFail(int code, String result) {
                calls.add("fail " + code + " " + result);
            }
        };
        AdsLoader.of(callback).invoke("onFail", new Object[]{102, "net"});
        AdsLoader.of(callback).invoke("onSuccess", new Object[]{null});
        AdsLoader.of((JYLogoutCallback) () -> calls.add("logout")).invokeNoArgs("onLogout");
        assertEquals("[fail 102 net, success null, logout]", calls.toString());

        try {
            AdsLoader.of(callback).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{102, "net"});
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof NoSuchMethodException);
        }
        assertEquals(3, calls.size());
    }
}
