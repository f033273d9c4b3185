/*
 * Shows that the app's mapper picks a binding from the root view's tag, not only from the layout
 * id asked for.
 */
package com.bravinia.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.databinding.DataBinderMapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void rootTagDecidesTheBinding() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = new View(RuntimeEnvironment.getApplication());
        try {
            // A root without a tag fails with "view must have a tag" instead of returning null.
            mapper.getDataBinder(null, root, R.layout.fragment_main);
            fail("untagged root");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        root.setTag("layout/fragment_call_log_0");
        try {
            // The call-log tag with the main layout id is rejected with IllegalArgumentException,
            // while the admob layout, which has no binding, gives null.
            mapper.getDataBinder(null, root, R.layout.fragment_main);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(mapper.getDataBinder(null, root, R.layout.admob));

        // Tags have the form layout/ plus the layout name plus _0; an unknown one gives 0.
        assertEquals(R.layout.fragment_call_log, mapper.getLayoutId("layout/fragment_call_log_0"));
        assertEquals(R.layout.fragment_main, mapper.getLayoutId("layout/fragment_main_0"));
        assertEquals(0, mapper.getLayoutId("layout/admob_0"));
        // The runtime's mapper answers through the app's one.
        assertEquals(R.layout.fragment_tel_add, new DataBinderMapper().getLayoutId("layout/fragment_tel_add_0"));
    }
}
