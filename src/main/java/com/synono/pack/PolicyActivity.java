package com.synono.pack;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The game's first screen: on a first run it asks for privacy consent ({@link PolicyDialog}), which then starts
 * the game's main activity, named by this activity's meta-data "main_activity" in the game's manifest.
 */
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
        if (SdkConfig2.getVersion() == 1) {
            SdkManager.startMainActivity(this, getIntent().getExtras());
        } else {
            new PolicyDialog(this).show();
        }
    }
}
