package com.bravinia.blacklist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class InCallActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(16);
        getWindow().addFlags(32);
        // requestWindowFeature must run before setContentView, otherwise the platform throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_in_call);
    }
}
