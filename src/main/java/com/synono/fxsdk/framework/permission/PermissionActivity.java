package com.synono.fxsdk.framework.permission;

import android.app.Activity;
import android.os.Bundle;

/** Blank activity that asks for the permissions */
public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.current == null) {
            finish();
            return;
        }
        PermissionUtils.current.askFrom(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.current != null) {
            PermissionUtils.current.onResult(this, permissions, grantResults);
        }
    }
}
