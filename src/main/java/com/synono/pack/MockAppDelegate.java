package com.synono.pack;

import com.synono.fxsdk.core.open.OpenAPP;

/**
 * The own channel's {@link AppDelegate}: it has nothing of its own to do at start.
 */
public class MockAppDelegate extends OpenAPP {

    public MockAppDelegate() {
        super(null);
    }
}
