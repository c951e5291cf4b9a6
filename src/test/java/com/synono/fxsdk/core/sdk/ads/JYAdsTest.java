package com.synono.fxsdk.core.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.applog.InitConfig;
import com.synono.pack.AppConfig;
import com.synono.pack.SdkManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JYAdsTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        // JYAds 全进程一个
        Field ads = JYAds.class.getDeclaredField("mAds");
        ads.setAccessible(true);
        ads.set(JYAds.getInstance(), null);
    }

    @Test
    public void eventsReachThePlatformThatTheChannelConfigNames() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SdkManager();
        AppConfig channelConfig = new AppConfig(app);
        channelConfig.adsClass = TouTiaoAds.class.getName();
        channelConfig.adsParams.put("", "tt-app");
        SdkManager.channelConfig = channelConfig;
        JYAds ads = JYAds.getInstance();

        // SdkManager.onCreate
        ads.getAds();
        assertTrue(ads.overWriteMid());
        assertEquals("", ads.getMid(app));
        // JYSdkImpl.sdkInit 及生命周期
        ads.initAds(app, "app-1", "key-1", "device-1", channelConfig.getAdsParams(), channelConfig.getReyunParams(), false);
        ads.onEvPause(activity);
        ads.onEvResume(activity);
        // LoginFlowController, SdkController.submitInfo, PayDialog.onPayCompleted
        ads.onEvRegister(activity, "", "player");
        ads.onEvLogin(activity, "", "player");
        ads.onRoleCreate(activity, "hero", "r-1");
        ads.onEvPay(activity, "6", "gems", "", "o-1");

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            calls.add(item.msg);
        }
        calls.set(1, calls.get(1).replaceAll("@\\w+$", ""));
        assertEquals(Arrays.asList("setEncryptAndCompress false", "init " + InitConfig.class.getName(),
                "onPause " + activity, "onResume " + activity, "onEventRegister  true", "onEventLogin player true",
                "onEventCreateGameRole hero"), calls);
    }

    @Test
    public void kuaishouPayReportWithAPlainPriceDoesNotThrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new SdkManager();
        AppConfig channelConfig = new AppConfig(RuntimeEnvironment.getApplication());
        channelConfig.adsClass = KSAds.class.getName();
        channelConfig.adsParams.put("", "ks-app");
        SdkManager.channelConfig = channelConfig;
        JYAds ads = JYAds.getInstance();
        ads.getAds();
        ads.initAds(activity, "app-1", "key-1", "device-1", channelConfig.getAdsParams(), channelConfig.getReyunParams(), false);

        // PayDialog.onPayCompleted: 价格如 "6.00"
        ads.onEvPay(activity, "6", "gems", "", "6.00");
        ads.onRoleCreate(activity, "hero", "r-1");
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TurboAgent")) {
            calls.add(item.msg);
        }
        assertEquals("onGameCreateRole r-1", calls.get(calls.size() - 1));
        assertEquals(2, calls.size());
    }
}
