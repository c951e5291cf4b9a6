package com.synono.fxsdk.framework.view.EditText;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Input field of the SDK's forms */
public class ClearEditText extends EditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
