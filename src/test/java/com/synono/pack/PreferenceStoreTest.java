package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    // Every key of SdkConfig2 and UserSession is the hidden "": ints, booleans and strings meet under one key
    @Test
    public void aReadOfAnotherTypeThanTheStoredOneGivesTheDefault() {
        PreferenceStore store = PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "shared");
        store.putInt("", 2);
        assertEquals(2, store.getInt(""));
        assertNull(store.getString(""));
        assertFalse(store.getBoolean(""));
        assertTrue(store.getBooleanOrDefault("", true));

        store.putString("", "record");
        assertEquals("record", store.get(""));
        assertEquals(0, store.getIntOrDefault("", 0));

        store.putBoolean("", true);
        assertTrue(store.getBoolean(""));
        assertEquals("fallback", store.getStringOrDefault("", "fallback"));
        assertEquals(5, store.getIntOrDefault("", 5));
    }

    // UserSession opens its store in a static field, before the start has handed the Application to AppContext
    @Test
    public void aStoreOpenedBeforeTheStartUsesTheApplicationGivenLater() {
        AppContext.init(null);
        PreferenceStore store = PreferenceStore.open("session");
        AppContext.init(RuntimeEnvironment.getApplication());
        store.put("", "id");
        assertEquals("id", PreferenceStore.getInstance(RuntimeEnvironment.getApplication(), "session").get(""));
    }
}
