/*
 * Wires the application-wide helpers from an AppModule. The Builder must be given the module, and
 * build() checks for it before the constructor runs initialize once. initialize wraps each
 * AppModule factory in a ScopedProvider. Each accessor returns that provider's get(), so a helper
 * is created on its first request and the same instance comes back afterwards for the life of this
 * component.
 */
package com.welvemex.sass.di.components;

import com.welvemex.sass.di.modules.AppModule;
import com.welvemex.sass.di.modules.AppModule_ProviderBaiduTTSManagerFactory;
import com.welvemex.sass.di.modules.AppModule_ProviderConnPrint1stManagerFactory;
import com.welvemex.sass.di.modules.AppModule_ProviderDataFirstInitManagerFactory;
import com.welvemex.sass.di.modules.AppModule_ProviderNetManagerWrapperFactory;
import com.welvemex.sass.model.helper.BaiduTTSManager;
import com.welvemex.sass.model.helper.ConnPrint1stManager;
import com.welvemex.sass.model.helper.DataFirstInitManager;
import com.welvemex.sass.model.http.net.NetManagerWrapper;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<NetManagerWrapper> providerNetManagerWrapperProvider;

  private Provider<DataFirstInitManager> providerDataFirstInitManagerProvider;

  private Provider<ConnPrint1stManager> providerConnPrint1stManagerProvider;

  private Provider<BaiduTTSManager> providerBaiduTTSManagerProvider;

  private DaggerAppComponent(Builder builder) {
    // The assert only runs with assertions enabled; only build() calls this constructor, and it
    // always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * None of the four providers depends on another, so their order here carries no meaning.
   */
  private void initialize(final Builder builder) {
    this.providerNetManagerWrapperProvider =
        ScopedProvider.create(AppModule_ProviderNetManagerWrapperFactory.create(builder.appModule));
    this.providerDataFirstInitManagerProvider =
        ScopedProvider.create(
            AppModule_ProviderDataFirstInitManagerFactory.create(builder.appModule));
    this.providerConnPrint1stManagerProvider =
        ScopedProvider.create(
            AppModule_ProviderConnPrint1stManagerFactory.create(builder.appModule));
    this.providerBaiduTTSManagerProvider =
        ScopedProvider.create(AppModule_ProviderBaiduTTSManagerFactory.create(builder.appModule));
  }

  @Override
  public NetManagerWrapper netManagerWrapper() {
    return providerNetManagerWrapperProvider.get();
  }

  @Override
  public DataFirstInitManager mDataFirstInitManager() {
    return providerDataFirstInitManagerProvider.get();
  }

  @Override
  public ConnPrint1stManager mConnPrint1stManager() {
    return providerConnPrint1stManagerProvider.get();
  }

  @Override
  public BaiduTTSManager mBaiduTTSManager() {
    return providerBaiduTTSManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // A missing module fails here with its class name, instead of later as a null inside a
      // helper factory.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects a null module at once with a NullPointerException, before build() is
      // reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
