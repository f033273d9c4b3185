/*
 * Holds the main screen's RecyclerView, found by id black_list_recycler, for code that inflates
 * the layout through data binding; the subclass supplies it.
 */
package com.bravinia.blacklist.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FragmentMainBinding extends ViewDataBinding {
    public final RecyclerView blackListRecycler;

    protected FragmentMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RecyclerView blackListRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.blackListRecycler = blackListRecycler;
    }
}
