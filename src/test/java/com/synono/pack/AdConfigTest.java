package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void accountSavedByTheLoginIsReadBackUnderTheStoresNames() {
        // as LoginFlowController.onLoginResult fills it, then RecordStore.upload/loadCurrent
        AdConfig info = new AdConfig();
        info.setAccount("player1");
        info.setToken("tok");
        info.setChannel("ch");
        info.setUserName("Player One");
        info.setType(2);
        info.setSecret("pw");
        AdConfig saved = AdConfig.parse(AdConfig.serialize(info));

        // RecordStore.upsert/updateValue/toJson and Cancellable
        assertEquals("player1", saved.getId());
        assertEquals("player1", saved.getName());
        assertEquals("pw", saved.getValue());
        assertEquals("tok", saved.getSign());
        assertEquals("Player One", saved.getPackageName());
        // LoginFlowController.showBindOrLoginDialog, LoginPanel, LoadingDialog
        assertEquals("player1", saved.getAccount());
        assertEquals("pw", saved.getPassword());
        assertEquals("ch", saved.getChannel());
        assertEquals(2, saved.getType());

        // RecordStore.store: a new value for the account with this id
        saved.setId("player1");
        saved.setValue("pw2");
        assertEquals("pw2", AdConfig.parse(AdConfig.toJsonObject(saved).toString()).getSecret());

        // OpenUtils' names for the partner login
        AdConfig partner = new AdConfig();
        partner.setUid("u9");
        partner.setUsername("Nine");
        assertEquals("u9", partner.getName());
        assertEquals("Nine", partner.getPackageName());
    }

    @Test
    public void nothingSavedGivesNoAccount() {
        assertNull(AdConfig.parse(null));
        assertNull(AdConfig.parse(""));
        assertNull(AdConfig.parse("not json"));
        AdConfig partial = AdConfig.parse("{}");
        assertNull(partial.getAccount());
        assertNull(partial.getSecret());
    }
}
