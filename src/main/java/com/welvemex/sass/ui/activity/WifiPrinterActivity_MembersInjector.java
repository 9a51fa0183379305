/*
 * Sets the presenter field of a WifiPrinterActivity from a provider. create is the factory, and
 * each injectMembers call asks the provider for a presenter, so whether instances are shared
 * depends on that provider.
 */
package com.welvemex.sass.ui.activity;

import com.welvemex.sass.presenter.WifiPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiPrinterActivity_MembersInjector implements MembersInjector<WifiPrinterActivity> {
    private final Provider<WifiPresenterImpl> presenterProvider;

    public WifiPrinterActivity_MembersInjector(Provider<WifiPresenterImpl> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is accepted
        // here and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WifiPrinterActivity> create(Provider<WifiPresenterImpl> presenterProvider) {
        return new WifiPrinterActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WifiPrinterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
