package com.synono.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    final TaskExecutor taskExecutor = Sdk.AppState.taskExecutor;
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        Sdk.AppState.taskExecutor = taskExecutor;
    }

    static boolean ranIn(Throwable e, Class<?> type, String method) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(type.getName()) && frame.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    // 强制更新
    @Test
    public void forcedUpdateOpensTheDialogWhichStopsAtItsLayoutAndTheDownloadAtItsFileName() throws Exception {
        ConfigStandIn.start(RuntimeEnvironment.getApplication(), GameSdkAdapter.class.getName());
        List<Object> sent = new ArrayList<>();
        Sdk.AppState.taskExecutor = (TaskExecutor) Proxy.newProxyInstance(TaskExecutor.class.getClassLoader(), new Class<?>[]{TaskExecutor.class},
                (proxy, method, args) -> {
                    sent.add(((HttpManager.HttpTask<?>) args[0]).request);
                    return null;
                });
        StartupController startup = new StartupController();
        startup.activity = activity;
        JSONObject config = new JSONObject().put("", new JSONObject().put("", new JSONObject().put("", "1")));
        Resources.NotFoundException e = assertThrows(Resources.NotFoundException.class, () -> startup.handleDialogJson(config));
        assertTrue(ranIn(e, DownloadDialog.class, "createView"));
        assertTrue(ranIn(e, DownloadDialogUtils.class, "showDownloadDialog"));
        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof DeviceInfoRequest);

        DownloadDialog dialog = new DownloadDialog(activity, true, "http://127.0.0.1/update.apk", "", null);
        StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class, () -> dialog.download(true));
        assertTrue(ranIn(stop, DownloadDialogUtils.class, "getFileName"));
        assertEquals(1, sent.size());
    }

    // 下载后安装
    @Test
    public void installHandsTheSavedApkToThePackageInstaller() throws Exception {
        File apk = new File(activity.getCacheDir(), "update.apk");
        try (FileOutputStream os = new FileOutputStream(apk)) {
            os.write(new byte[]{'P', 'K'});
        }
        ApkInstaller.installFile(activity, apk);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
