/*
 * Holds the call-log screen's ListView, found by id call_log_data, which the concrete subclass
 * looks up in the inflated root and passes in.
 */
package com.bravinia.blacklist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

public abstract class FragmentCallLogBinding extends ViewDataBinding {
    public final ListView callLogData;

    protected FragmentCallLogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ListView callLogData) {
        super(bindingComponent, root, localFieldCount);
        this.callLogData = callLogData;
    }
}
