/*
 * Looks up the ListView in the inflated root and passes it to the base class with zero observed
 * fields, which is why executeBindings and invalidateAll do nothing and the other overrides return
 * false.
 */
package com.bravinia.blacklist.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ListView;

import com.bravinia.blacklist.R;

/**
 * Binding of a layout that declares no variables, so there is nothing to bind.
 */
public class FragmentCallLogBindingImpl extends FragmentCallLogBinding {

    public FragmentCallLogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ListView) root.findViewById(R.id.call_log_data));
        // Clears the layout tag the mapper used to pick this binding, then setRootTag records this
        // binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
