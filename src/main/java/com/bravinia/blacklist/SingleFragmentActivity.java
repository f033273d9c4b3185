/*
 * Base activity that fills two containers of one layout: one with the fragment a subclass returns
 * from createFragment, the other with a Reklama ad fragment.
 */
package com.bravinia.blacklist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public abstract class SingleFragmentActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // After a configuration change the fragment manager restores existing fragments, so these
        // null checks keep a second copy from being added.
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
        Fragment reklama = fm.findFragmentById(R.id.fragment_container_rek);
        if (reklama == null){
            reklama = new Reklama();
            fm.beginTransaction()
                    .add(R.id.fragment_container_rek, reklama)
                    .commit();
        }
    }

    /**
     * Subclasses may override this to supply another layout, which must still contain both
     * container ids.
     */
    protected int getLayoutResId(){
        return R.layout.activity_fragment;
    }
}
