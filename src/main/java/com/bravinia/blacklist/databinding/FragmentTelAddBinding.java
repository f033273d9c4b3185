/*
 * Exposes the add-number screen's three views: the EditText tel_add for the number, the RadioGroup
 * radioButtonTel and the button tel_add_button, as the subclass passes them in.
 */
package com.bravinia.blacklist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

public abstract class FragmentTelAddBinding extends ViewDataBinding {
    public final EditText telAdd;
    public final RadioGroup radioButtonTel;
    public final Button telAddButton;

    protected FragmentTelAddBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    EditText telAdd, RadioGroup radioButtonTel, Button telAddButton) {
        super(bindingComponent, root, localFieldCount);
        this.telAdd = telAdd;
        this.radioButtonTel = radioButtonTel;
        this.telAddButton = telAddButton;
    }
}
