/*
 * Supplies the picker activity with its presenter. injectMembers rejects a null activity and
 * otherwise sets its presenter field from the provider passed in at creation.
 */
package com.welvemex.sass.tmp.choosefile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseFileActivity_MembersInjector implements MembersInjector<ChooseFileActivity> {
  private final Provider<ChooseFilePresenterImpl> presenterProvider;

  public ChooseFileActivity_MembersInjector(Provider<ChooseFilePresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseFileActivity> create(
      Provider<ChooseFilePresenterImpl> presenterProvider) {
    return new ChooseFileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseFileActivity instance) {
    // A null activity fails here with an explicit message instead of at a later field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
