package com.synono.pack;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** 隐私协议启动页，同意后启动游戏主Activity */
public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            SdkManager.mainActivityName = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA).metaData.getString("main_activity");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (SdkState.getPrivacyConsent() == 1) {
            SdkManager.startMainActivity(this, getIntent().getExtras());
        } else {
            new PolicyDialog(this).show();
        }
    }
}
