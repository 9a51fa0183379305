/*
 * Sets the presenter field of a ReportsActivity from a Dagger Provider. create and the constructor
 * only store the provider. injectMembers calls get once per injection and assigns whatever
 * instance it returns. A null activity throws NullPointerException before the provider is used.
 */
package com.welvemex.sass.ui.activity;

import com.welvemex.sass.presenter.ReportsPresentersImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsActivity_MembersInjector implements MembersInjector<ReportsActivity> {
  private final Provider<ReportsPresentersImpl> presenterProvider;

  public ReportsActivity_MembersInjector(Provider<ReportsPresentersImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportsActivity> create(
      Provider<ReportsPresentersImpl> presenterProvider) {
    return new ReportsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
