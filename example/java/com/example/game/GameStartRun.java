package com.example.game;

import android.app.Application;

import com.synono.pack.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's start: the SDK's start, then GameActivity */
@RunWith(RobolectricTestRunner.class)
public class GameStartRun {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== The start: what the manifest's SdkApplication runs");
        SdkManager manager = new SdkManager();
        try {
            manager.attachContext(app, app);
            manager.onCreate(app);
            System.out.println("  done");
        } catch (RuntimeException e) {
            System.out.println("  stopped by " + e + " at " + e.getStackTrace()[0]);
        }
        GameWithConfigRun.play();
    }
}
