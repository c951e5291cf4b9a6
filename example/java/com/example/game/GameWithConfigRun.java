package com.example.game;

import android.os.Looper;

import com.synono.pack.ConfigStandIn;
import com.synono.pack.GameSdkAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The game again, with the values of the SDK's config files handed to SdkManager (their asset path
 * is hidden) and the SDK's own channel named as the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class GameWithConfigRun {

    @Test
    public void run() throws Exception {
        System.out.println("== With the config files' values handed to SdkManager, the own channel as the platform");
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        play();
    }

    static void play() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class);
        System.out.println("GameActivity.onCreate (new JYSdkImpl(), sdkOnCreate), onStart, onResume");
        try {
            game.create().start().resume();
        } catch (RuntimeException e) {
            System.out.println("  stopped by " + e + "; no call can run");
            return;
        }
        game.get().playAll();
        System.out.println("results that come later (server requests, main looper)");
        for (int i = 0; i < 60; i++) {
            try {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            } catch (RuntimeException e) {
                System.out.println("  stopped by " + e);
            } catch (InterruptedException e) {
                return;
            }
        }
        System.out.println("GameActivity.onPause, onStop, onDestroy");
        try {
            game.pause().stop().destroy();
        } catch (RuntimeException e) {
            System.out.println("  stopped by " + e);
        }
    }
}
