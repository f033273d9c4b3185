/*
 * Finds the RecyclerView in the inflated root and hands it to the base class; with zero observed
 * fields and no variables, setVariable rejects every id and no bindings are ever pending.
 */
package com.bravinia.blacklist.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravinia.blacklist.R;

/**
 * Binding of a layout that declares no variables, so there is nothing to bind.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    public FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.black_list_recycler));
        // The root's layout tag has served its purpose once the mapper chose this class, so it is
        // cleared before setRootTag stores the binding there.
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
