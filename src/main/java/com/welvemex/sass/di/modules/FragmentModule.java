/*
 * Dagger module that holds the fragment it was built for and declares no provider methods.
 */
package com.welvemex.sass.di.modules;

import android.support.v4.app.Fragment;

@dagger.Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }
}
