/*
 * Finds the number field, radio group and add button by id in the inflated root and passes them to
 * the base class; the layout has no variables or observed fields, so every binding hook here is a
 * no-op or returns false.
 */
package com.bravinia.blacklist.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bravinia.blacklist.R;

/**
 * Binding of a layout that declares no variables, so there is nothing to bind.
 */
public class FragmentTelAddBindingImpl extends FragmentTelAddBinding {

    public FragmentTelAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null for an id missing from the root, and that null is stored in
        // the field as it is.
        super(bindingComponent, root, 0,
                (EditText) root.findViewById(R.id.tel_add),
                (RadioGroup) root.findViewById(R.id.radioButtonTel),
                (Button) root.findViewById(R.id.tel_add_button));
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
