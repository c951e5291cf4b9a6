package com.synono.fxsdk.core.own.common;

import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JYWebActivityTest {

    @Test
    public void gameOpensThePageScreenWhichStopsAtItsHiddenLayout() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(game, JYWebActivity.class);
        intent.putExtra(JYWebActivity.EXTRA_URL, "http://localhost/");
        intent.putExtra(JYWebActivity.EXTRA_TITLE, "Page");
        assertThrows(Resources.NotFoundException.class,
                () -> Robolectric.buildActivity(JYWebActivity.class, intent).create());
    }
}
