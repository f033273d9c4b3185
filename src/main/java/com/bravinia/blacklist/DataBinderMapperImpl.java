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

/**
 * Maps the app's three binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal codes start at 1 because SparseIntArray.get returns 0 for an unknown layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final int LAYOUT_FRAGMENTCALLLOG = 1;
    private static final int LAYOUT_FRAGMENTMAIN = 2;
    private static final int LAYOUT_FRAGMENTTELADD = 3;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_log, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tel_add, 3);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // An unknown layout id gives 0, and the method returns null.
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0) {
            // The root view must carry the tag "layout/<name>_0". A missing tag throws
            // RuntimeException, and a different tag throws IllegalArgumentException.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (i2 == 1) {
                if ("layout/fragment_call_log_0".equals(tag)) {
                    return new FragmentCallLogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_call_log is invalid. Received: " + tag);
            } else if (i2 == 2) {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            } else if (i2 != 3) {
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
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array, or an unknown layout, gives null. A tagged first view also gives
        // null; an untagged one throws.
        if (viewArr == null || viewArr.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Returns 0 for a null or unknown tag.
        if (str == null || (num = InnerLayoutIdLookup.sKeys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public String convertBrIdToString(int i) {
        // Only id 0 ("_all") is registered, so any other id gives null.
        return InnerBrLookup.sKeys.get(i);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // Adds the library mapper so its layouts resolve as well.
        arrayList.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/fragment_call_log_0", Integer.valueOf((int) R.layout.fragment_call_log));
            sKeys.put("layout/fragment_main_0", Integer.valueOf((int) R.layout.fragment_main));
            sKeys.put("layout/fragment_tel_add_0", Integer.valueOf((int) R.layout.fragment_tel_add));
        }
    }
}
