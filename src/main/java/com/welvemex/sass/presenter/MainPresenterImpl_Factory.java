/*
 * Creates MainPresenterImpl instances for Dagger. Each get() call draws one value from each of the
 * five providers, passes them to the MainPresenterImpl constructor in a fixed order, and then runs
 * the members injector on the new object before returning it. The static create method builds the
 * factory from the injector and the providers. The factory keeps the providers rather than their
 * values, so every get() asks each provider again. Whether a call shares a dependency with earlier
 * calls or gets a new one depends only on how that provider is scoped.
 */
package com.welvemex.sass.presenter;

import com.welvemex.sass.model.helper.BaiduTTSManager;
import com.welvemex.sass.model.helper.ConnPrint1stManager;
import com.welvemex.sass.model.helper.DataFirstInitManager;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.util.WebSocketUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  /**
   * Runs field and method injection on each presenter after its constructor finishes, so injected
   * members are set only once construction is complete.
   */
  private final MembersInjector<MainPresenterImpl> mainPresenterImplMembersInjector;

  private final Provider<DataFirstInitManager> mDataFirstInitManagerProvider;

  private final Provider<ConnPrint1stManager> mConnPrint1stManagerProvider;

  private final Provider<BaiduTTSManager> mBaiduTTSManagerProvider;

  private final Provider<WebSocketUtils> mWebSocketUtilsProvider;

  private final Provider<NetManagerWrapper> netManagerWrapperProvider;

  public MainPresenterImpl_Factory(
      MembersInjector<MainPresenterImpl> mainPresenterImplMembersInjector,
      Provider<DataFirstInitManager> mDataFirstInitManagerProvider,
      Provider<ConnPrint1stManager> mConnPrint1stManagerProvider,
      Provider<BaiduTTSManager> mBaiduTTSManagerProvider,
      Provider<WebSocketUtils> mWebSocketUtilsProvider,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    // These null checks are Java assert statements, so they take effect only when assertions are
    // enabled at run time.
    assert mainPresenterImplMembersInjector != null;
    this.mainPresenterImplMembersInjector = mainPresenterImplMembersInjector;
    assert mDataFirstInitManagerProvider != null;
    this.mDataFirstInitManagerProvider = mDataFirstInitManagerProvider;
    assert mConnPrint1stManagerProvider != null;
    this.mConnPrint1stManagerProvider = mConnPrint1stManagerProvider;
    assert mBaiduTTSManagerProvider != null;
    this.mBaiduTTSManagerProvider = mBaiduTTSManagerProvider;
    assert mWebSocketUtilsProvider != null;
    this.mWebSocketUtilsProvider = mWebSocketUtilsProvider;
    assert netManagerWrapperProvider != null;
    this.netManagerWrapperProvider = netManagerWrapperProvider;
  }

  @Override
  public MainPresenterImpl get() {
    // The provider arguments must stay in the same order as the MainPresenterImpl constructor
    // parameters. MembersInjectors.injectMembers injects the new instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        mainPresenterImplMembersInjector,
        new MainPresenterImpl(
            mDataFirstInitManagerProvider.get(),
            mConnPrint1stManagerProvider.get(),
            mBaiduTTSManagerProvider.get(),
            mWebSocketUtilsProvider.get(),
            netManagerWrapperProvider.get()));
  }

  /**
   * Static entry point for the generated component, which supplies the injector and all five
   * providers.
   */
  public static Factory<MainPresenterImpl> create(
      MembersInjector<MainPresenterImpl> mainPresenterImplMembersInjector,
      Provider<DataFirstInitManager> mDataFirstInitManagerProvider,
      Provider<ConnPrint1stManager> mConnPrint1stManagerProvider,
      Provider<BaiduTTSManager> mBaiduTTSManagerProvider,
      Provider<WebSocketUtils> mWebSocketUtilsProvider,
      Provider<NetManagerWrapper> netManagerWrapperProvider) {
    return new MainPresenterImpl_Factory(
        mainPresenterImplMembersInjector,
        mDataFirstInitManagerProvider,
        mConnPrint1stManagerProvider,
        mBaiduTTSManagerProvider,
        mWebSocketUtilsProvider,
        netManagerWrapperProvider);
  }
}
