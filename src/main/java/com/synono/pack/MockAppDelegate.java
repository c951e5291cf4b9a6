package com.synono.pack;

import com.synono.fxsdk.core.open.OpenAPP;

/** 自有渠道的应用代理 */
public class MockAppDelegate extends OpenAPP {

    public MockAppDelegate() {
        super(null);
    }
}
