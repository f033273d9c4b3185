/*
 * Hosts CallLogFragment inside SingleFragmentActivity by returning a new instance from
 * createFragment.
 */
package com.bravinia.blacklist;

import android.support.v4.app.Fragment;

public class CallLogActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return CallLogFragment.newInstance();
    }
}
