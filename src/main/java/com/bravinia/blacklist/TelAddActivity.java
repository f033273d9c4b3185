/*
 * Hosts TelAddFragment through SingleFragmentActivity, which also adds the ad fragment.
 */
package com.bravinia.blacklist;

import android.support.v4.app.Fragment;

public class TelAddActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return TelAddFragment.newInstance();
    }
}
