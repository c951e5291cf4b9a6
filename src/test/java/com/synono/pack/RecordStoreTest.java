package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

    // What LoginFlowController.onLoginResult does with a login's account, then what the next start reads
    // (auto-login: loadCurrent; login window and history: loadList)
    @Test
    public void aSavedAccountIsNotFoundAgainWhileTheCiphersDigestNameIsHidden() throws Exception {
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        AdConfig info = new AdConfig();
        info.setAccount("player1");
        info.setToken("tok");
        info.setUserName("Player One");
        info.setSecret("pw");
        RecordStore.upsert(info);
        // no external storage (its state name is hidden): the history went to the preference store
        assertEquals(Storage.MODE_MEMORY, SdkConfig2.getDeviceName());
        RecordStore.upload(info);

        // CipherUtils2 needs MessageDigest.getInstance(""): nothing was encrypted, so nothing is read back
        assertNull(CipherUtils2.encrypt(Storage.ENCRYPT_KEY, AdConfig.serialize(info)));
        assertTrue(RecordStore.loadList().isEmpty());
        // auto-login reads the account as a string under the hidden key, where the list's mode (an int) now is
        assertThrows(ClassCastException.class, RecordStore::loadCurrent);
        assertEquals(Storage.MODE_NONE, SdkConfig2.getDeviceName());
        // the game's login result is made from the record itself; its keys are hidden
        assertEquals("{\"\":\"tok\"}", RecordStore.toJson(info));
    }
}
