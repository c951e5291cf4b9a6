package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void ensureFileExistsCreatesTheFileAndItsFoldersButNotOverAFolder() {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File file = new File(dir, "a/b/record");
        assertTrue(FileUtils.ensureFileExists(file.getPath()));
        assertTrue(file.isFile());
        assertTrue(FileUtils.ensureFileExists(file.getPath()));
        assertFalse(FileUtils.ensureFileExists(new File(dir, "a").getPath()));
        assertFalse(FileUtils.ensureFileExists(""));
    }

    @Test
    public void cacheUtilsEmptiesTheCacheFolderAndKeepsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        File nested = new File(app.getCacheDir(), "x/y");
        assertTrue(nested.mkdirs());
        assertTrue(new File(nested, "f").createNewFile());
        assertTrue(new File(app.getCacheDir(), "g").createNewFile());

        assertTrue(CacheUtils.cleanInternalCache());
        assertTrue(app.getCacheDir().isDirectory());
        assertEquals(0, app.getCacheDir().list().length);
    }
}
