/*
 * Builds ReportsPresentersImpl for Dagger. On each get() call it takes a NetManagerWrapper from
 * its provider, passes it to the presenter's constructor, and then runs the members injector on
 * the new presenter. create is the static entry point that wires the injector and the provider
 * together.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReportsPresentersImpl_Factory implements Factory<ReportsPresentersImpl> {
  private final MembersInjector<ReportsPresentersImpl> reportsPresentersImplMembersInjector;

  private final Provider<NetManagerWrapper> netManagerProvider;

  public ReportsPresentersImpl_Factory(
      MembersInjector<ReportsPresentersImpl> reportsPresentersImplMembersInjector,
      Provider<NetManagerWrapper> netManagerProvider) {
    assert reportsPresentersImplMembersInjector != null;
    this.reportsPresentersImplMembersInjector = reportsPresentersImplMembersInjector;
    assert netManagerProvider != null;
    this.netManagerProvider = netManagerProvider;
  }

  @Override
  public ReportsPresentersImpl get() {
    // Each call builds a new presenter, so its report list and adapter are not shared with
    // presenters from earlier calls.
    return MembersInjectors.injectMembers(
        reportsPresentersImplMembersInjector, new ReportsPresentersImpl(netManagerProvider.get()));
  }

  public static Factory<ReportsPresentersImpl> create(
      MembersInjector<ReportsPresentersImpl> reportsPresentersImplMembersInjector,
      Provider<NetManagerWrapper> netManagerProvider) {
    return new ReportsPresentersImpl_Factory(
        reportsPresentersImplMembersInjector, netManagerProvider);
  }
}
