package com.example.game;

import android.app.Application;

import com.synono.pack.ConfigStandIn;
import com.synono.pack.GameSdkAdapter;
import com.synono.pack.SdkState;
import com.synono.pack.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The game with the SDK's config values handed to SdkManager */
@RunWith(RobolectricTestRunner.class)
public class GameWithConfigRun {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== With the config files' values handed to SdkManager and the consent of an earlier run");
        SdkManager manager = ConfigStandIn.hand(app, GameSdkAdapter.class.getName());
        SdkState.setPrivacyConsent(1);
        try {
            manager.onCreate(app);
            System.out.println("  done");
        } catch (RuntimeException e) {
            System.out.println("  stopped by " + e + " at " + e.getStackTrace()[0]);
        }
        System.out.println("== With SdkManager.init run before any consent is stored, the own channel as the platform");
        SdkState.store.prefs().edit().clear().commit();
        ConfigStandIn.start(app, GameSdkAdapter.class.getName());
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
