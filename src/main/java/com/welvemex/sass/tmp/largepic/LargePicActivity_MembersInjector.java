/*
 * Fills a LargePicActivity's presenter field with a LargePicPresenterImpl taken from the given
 * provider. create and the constructor only keep the provider; injectMembers does the work and
 * needs a non-null activity.
 */
package com.welvemex.sass.tmp.largepic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LargePicActivity_MembersInjector implements MembersInjector<LargePicActivity> {

    private final Provider<LargePicPresenterImpl> presenterProvider;

    public LargePicActivity_MembersInjector(Provider<LargePicPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LargePicActivity> create(
            Provider<LargePicPresenterImpl> presenterProvider) {
        return new LargePicActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LargePicActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether activities share a presenter depends on
        // the provider passed in.
        instance.presenter = presenterProvider.get();
    }
}
