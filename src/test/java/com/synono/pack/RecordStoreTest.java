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

    // 登录后保存账号，下次启动读取
    @Test
    public void aSavedAccountIsNotFoundAgainWhileTheCiphersDigestNameIsHidden() throws Exception {
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        AccountRecord info = new AccountRecord();
        info.setAccount("player1");
        info.setToken("tok");
        info.setUserName("Player One");
        info.setSecret("pw");
        RecordStore.upsert(info);
        assertEquals(Storage.MODE_MEMORY, SdkState.getStorageMode());
        RecordStore.saveCurrent(info);

        assertNull(BlockCipherUtils.encrypt(Storage.ENCRYPT_KEY, AccountRecord.serialize(info)));
        assertTrue(RecordStore.loadList().isEmpty());
        // 自动登录
        assertThrows(ClassCastException.class, RecordStore::loadCurrent);
        assertEquals(Storage.MODE_NONE, SdkState.getStorageMode());
        assertEquals("{\"\":\"tok\"}", RecordStore.toJson(info));
    }
}
