/*
 * Maps the app's three data-binding layouts to their generated binding classes. getDataBinder
 * converts a layout resource id to a small internal code, checks that the inflated root view
 * carries the exact tag expected for that layout, and builds the matching binding. getLayoutId
 * goes the other way, from tag to layout id, and convertBrIdToString names binding-variable ids.
 * collectDependencies adds the library's own mapper, which is asked about layouts this one does
 * not know.
 */
package com.bravinia.blacklist;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bravinia.blacklist.databinding.FragmentCallLogBindingImpl;
import com.bravinia.blacklist.databinding.FragmentMainBindingImpl;
import com.bravinia.blacklist.databinding.FragmentTelAddBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so the internal codes start at 1 and 0 means
     * the layout is not one of these three.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final int LAYOUT_FRAGMENTCALLLOG = 1;
    private static final int LAYOUT_FRAGMENTMAIN = 2;
    private static final int LAYOUT_FRAGMENTTELADD = 3;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_log, LAYOUT_FRAGMENTCALLLOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tel_add, LAYOUT_FRAGMENTTELADD);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Any layout not in the table returns null instead of throwing.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout without a tag on its root cannot be matched, so it fails at once.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_FRAGMENTCALLLOG) {
                // Only the exact tag string is accepted; any other tag on a known layout throws
                // IllegalArgumentException naming the tag received.
                if ("layout/fragment_call_log_0".equals(tag)) {
                    return new FragmentCallLogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_log is invalid. Received: " + tag);
            } else if (localizedLayoutId == LAYOUT_FRAGMENTMAIN) {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            } else if (localizedLayoutId != LAYOUT_FRAGMENTTELADD) {
                return null;
            } else {
                if ("layout/fragment_tel_add_0".equals(tag)) {
                    return new FragmentTelAddBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tel_add is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Returns null when there are no views, the layout is unknown, or the first view is
        // tagged; it throws only for a known layout whose first view has no tag. No binding is
        // ever built here, because none of the three layouts is handled as a multi-root layout.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag or an unrecognised tag both give 0; "layout/fragment_main_0", for example,
        // gives R.layout.fragment_main.
        if (tag == null || (num = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return num;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id other than BR._all.
        return InnerBrLookup.sKeys.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // The library mapper is returned in a list of one.
        arrayList.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    private static class InnerBrLookup {
        /**
         * Built when first used; holds the names of the binding-variable ids from BR.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(BR._all, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag and giving the layout
         * resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/fragment_call_log_0", R.layout.fragment_call_log);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_tel_add_0", R.layout.fragment_tel_add);
        }
    }
}
