package com.synono.fxsdk.framework.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.Button;
import android.widget.ImageView;

import com.synono.pack.MediaItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewActivityTest {

    @Test
    public void picksOnlyWithinTheRemainingCountAndStopsAtHiddenLabels() {
        AlbumPreviewActivity.albumItems = new ArrayList<>();
        AlbumPreviewActivity.albumItems.add(new MediaItem("/sdcard/DCIM/a.jpg", false, 0, 1));
        AlbumPreviewActivity.selectedPaths = new ArrayList<>();
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class).get();
        preview.selectIcon = new ImageView(preview);
        preview.confirmButton = new Button(preview);
        preview.maxCount = 2;

        preview.remainingCount = 0;
        assertThrows(Resources.NotFoundException.class, () -> preview.onClick(preview.selectIcon));
        assertFalse(preview.isPicked(0));
        assertTrue(AlbumPreviewActivity.selectedPaths.isEmpty());

        preview.remainingCount = 1;
        assertThrows(Resources.NotFoundException.class, () -> preview.onClick(preview.selectIcon));
        assertTrue(preview.isPicked(0));
        assertEquals(0, preview.remainingCount);
        assertEquals("/sdcard/DCIM/a.jpg", AlbumPreviewActivity.selectedPaths.get(0));
    }
}
