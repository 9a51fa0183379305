/*
 * Sets a BTPrinterActivity's presenter field to a BlueToothPresenterImpl taken from the given
 * provider. The constructor and create only keep the provider. injectMembers throws a
 * NullPointerException for a null activity and asks the provider for a value on every call.
 */
package com.welvemex.sass.ui.activity;

import com.welvemex.sass.presenter.BlueToothPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BTPrinterActivity_MembersInjector implements MembersInjector<BTPrinterActivity> {

    private final Provider<BlueToothPresenterImpl> presenterProvider;

    public BTPrinterActivity_MembersInjector(Provider<BlueToothPresenterImpl> presenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BTPrinterActivity> create(
            Provider<BlueToothPresenterImpl> presenterProvider) {
        return new BTPrinterActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BTPrinterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
