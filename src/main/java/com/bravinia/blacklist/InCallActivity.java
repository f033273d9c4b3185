/*
 * Shows the activity_in_call layout in a window without a title that takes no touch input, so
 * touches pass through to the windows behind it.
 */
package com.bravinia.blacklist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class InCallActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_NOT_TOUCHABLE stops this window from receiving any touch events at all.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // requestWindowFeature has to be called before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_in_call);
    }
}
