/*
 * Injects the two queue fragments with their presenters. initialize builds one factory per
 * presenter, with a no-op members injector, and hands it to that fragment's members injector. The
 * factories are not wrapped in a ScopedProvider, so nothing here caches a presenter between inject
 * calls. The Builder requires both a FragmentModule and an AppComponent, but initialize reads
 * neither, so they only have to be non-null.
 */
package com.welvemex.sass.di.components;

import com.welvemex.sass.di.modules.FragmentModule;
import com.welvemex.sass.presenter.QueueHPresenterImpl;
import com.welvemex.sass.presenter.QueueHPresenterImpl_Factory;
import com.welvemex.sass.presenter.QueuePresenterImpl;
import com.welvemex.sass.presenter.QueuePresenterImpl_Factory;
import com.welvemex.sass.ui.fragment.QueueFragment;
import com.welvemex.sass.ui.fragment.QueueFragment_MembersInjector;
import com.welvemex.sass.ui.fragment.QueueHFragment;
import com.welvemex.sass.ui.fragment.QueueHFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<QueuePresenterImpl> queuePresenterImplProvider;

  private MembersInjector<QueueFragment> queueFragmentMembersInjector;

  private Provider<QueueHPresenterImpl> queueHPresenterImplProvider;

  private MembersInjector<QueueHFragment> queueHFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // noOp means no fields or methods of the presenter are filled after it is constructed.
    this.queuePresenterImplProvider =
        QueuePresenterImpl_Factory.create(MembersInjectors.<QueuePresenterImpl>noOp());
    this.queueFragmentMembersInjector =
        QueueFragment_MembersInjector.create(queuePresenterImplProvider);
    this.queueHPresenterImplProvider =
        QueueHPresenterImpl_Factory.create(MembersInjectors.<QueueHPresenterImpl>noOp());
    this.queueHFragmentMembersInjector =
        QueueHFragment_MembersInjector.create(queueHPresenterImplProvider);
  }

  /**
   * The parameter takes a QueueFragment despite its name; its injected members are filled from
   * queuePresenterImplProvider.
   */
  @Override
  public void inject(QueueFragment homeActivity) {
    queueFragmentMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(QueueHFragment queueHFragment) {
    queueHFragmentMembersInjector.injectMembers(queueHFragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in order, so when both are missing the FragmentModule message is the one
     * thrown.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
