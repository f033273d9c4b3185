/*
 * Routes each binding lookup through a list of mappers and returns the first answer any of them
 * gives. The list is built once, on the first call, from
 * com.bravinia.blacklist.DataBinderMapperImpl and then, depth first, every mapper that
 * collectDependencies reports, so the app's mapper is always asked before its dependencies. Each
 * public lookup walks that list in order and moves on past a null answer, or 0 for layout ids.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that DataBindingUtil creates. It hands each call to the app's mapper and to the
 * mappers that one depends on; those extend this class and answer for their own layouts.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Null until getMappers first runs; from then on it holds the app's mapper followed by its
     * dependencies.
     */
    private List<DataBinderMapper> mMappers;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * 0 means the tag is unknown: a mapper that returns 0 is skipped, and 0 comes back when no
     * mapper knows the tag.
     */
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : getMappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : getMappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * The base answer is an empty list, so addMapper's recursion stops at any mapper that does not
     * override this.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    private List<DataBinderMapper> getMappers() {
        if (mMappers == null) {
            mMappers = new ArrayList<>();
            addMapper(new com.bravinia.blacklist.DataBinderMapperImpl());
        }
        return mMappers;
    }

    private void addMapper(DataBinderMapper mapper) {
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }
}
