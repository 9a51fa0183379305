/*
 * Implements ActivityComponent by wiring providers by hand. The private constructor runs
 * initialize once, which builds every provider and members injector up front. After that, each
 * inject call hands the activity to its prepared injector, which draws on a presenter provider.
 * Presenter factories get NetManagerWrapper and the three managers through small adapter factories
 * that query the AppComponent on every get. WebSocketUtils comes from ActivityModule and is cached
 * per component. Instances come only from builder(), whose build() refuses to proceed until both
 * the ActivityModule and the AppComponent are set.
 */
package com.welvemex.sass.di.components;

import com.welvemex.sass.di.modules.ActivityModule;
import com.welvemex.sass.di.modules.ActivityModule_ProviderWebSocketUtilsFactory;
import com.welvemex.sass.model.helper.BaiduTTSManager;
import com.welvemex.sass.model.helper.ConnPrint1stManager;
import com.welvemex.sass.model.helper.DataFirstInitManager;
import com.welvemex.sass.model.http.net.NetManagerWrapper;
import com.welvemex.sass.presenter.BlueToothPresenterImpl;
import com.welvemex.sass.presenter.BlueToothPresenterImpl_Factory;
import com.welvemex.sass.presenter.LoginPresenterImpl;
import com.welvemex.sass.presenter.LoginPresenterImpl_Factory;
import com.welvemex.sass.presenter.MainPresenterImpl;
import com.welvemex.sass.presenter.MainPresenterImpl_Factory;
import com.welvemex.sass.presenter.QueueJumpPresenterImpl;
import com.welvemex.sass.presenter.QueueJumpPresenterImpl_Factory;
import com.welvemex.sass.presenter.ReportsPresentersImpl;
import com.welvemex.sass.presenter.ReportsPresentersImpl_Factory;
import com.welvemex.sass.presenter.SetupPresenterImpl;
import com.welvemex.sass.presenter.SetupPresenterImpl_Factory;
import com.welvemex.sass.presenter.WifiPresenterImpl;
import com.welvemex.sass.presenter.WifiPresenterImpl_Factory;
import com.welvemex.sass.tmp.choosefile.ChooseFileActivity;
import com.welvemex.sass.tmp.choosefile.ChooseFileActivity_MembersInjector;
import com.welvemex.sass.tmp.choosefile.ChooseFilePresenterImpl;
import com.welvemex.sass.tmp.choosefile.ChooseFilePresenterImpl_Factory;
import com.welvemex.sass.tmp.largepic.LargePicActivity;
import com.welvemex.sass.tmp.largepic.LargePicActivity_MembersInjector;
import com.welvemex.sass.tmp.largepic.LargePicPresenterImpl;
import com.welvemex.sass.tmp.largepic.LargePicPresenterImpl_Factory;
import com.welvemex.sass.ui.activity.BTPrinterActivity;
import com.welvemex.sass.ui.activity.BTPrinterActivity_MembersInjector;
import com.welvemex.sass.ui.activity.LoginActivity;
import com.welvemex.sass.ui.activity.LoginActivity_MembersInjector;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.MainActivity_MembersInjector;
import com.welvemex.sass.ui.activity.QueueJumpActivity;
import com.welvemex.sass.ui.activity.QueueJumpActivity_MembersInjector;
import com.welvemex.sass.ui.activity.ReceiptModActivity;
import com.welvemex.sass.ui.activity.ReceiptTmpActivity;
import com.welvemex.sass.ui.activity.RemoteTVSetupActivity;
import com.welvemex.sass.ui.activity.ReportsActivity;
import com.welvemex.sass.ui.activity.ReportsActivity_MembersInjector;
import com.welvemex.sass.ui.activity.SetupActivity;
import com.welvemex.sass.ui.activity.SetupActivity_MembersInjector;
import com.welvemex.sass.ui.activity.TVParamActivity;
import com.welvemex.sass.ui.activity.VoiceTmpActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity_MembersInjector;
import com.welvemex.sass.util.WebSocketUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Caching wrapper around the ActivityModule factory: the first get creates the WebSocketUtils
   * and later gets return that same object for this component instance.
   */
  private Provider<WebSocketUtils> providerWebSocketUtilsProvider;

  /**
   * Adapter over AppComponent.netManagerWrapper(); it holds no instance itself, so any scoping of
   * the wrapper is decided by the AppComponent, not here.
   */
  private Provider<NetManagerWrapper> netManagerWrapperProvider;

  /**
   * Presenter providers like this one are not wrapped in ScopedProvider, so this component caches
   * nothing for them; what each get returns is up to the factory.
   */
  private Provider<ReportsPresentersImpl> reportsPresentersImplProvider;

  /**
   * Members injectors are what the inject overloads delegate to; like every field here they stay
   * null until initialize has run.
   */
  private MembersInjector<ReportsActivity> reportsActivityMembersInjector;

  private Provider<LoginPresenterImpl> loginPresenterImplProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * These three manager providers follow the same adapter pattern as netManagerWrapperProvider and
   * are consumed only by mainPresenterImplProvider.
   */
  private Provider<DataFirstInitManager> mDataFirstInitManagerProvider;

  private Provider<ConnPrint1stManager> mConnPrint1stManagerProvider;

  private Provider<BaiduTTSManager> mBaiduTTSManagerProvider;

  private Provider<MainPresenterImpl> mainPresenterImplProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<BlueToothPresenterImpl> blueToothPresenterImplProvider;

  private MembersInjector<BTPrinterActivity> bTPrinterActivityMembersInjector;

  private Provider<QueueJumpPresenterImpl> queueJumpPresenterImplProvider;

  private MembersInjector<QueueJumpActivity> queueJumpActivityMembersInjector;

  private Provider<SetupPresenterImpl> setupPresenterImplProvider;

  private MembersInjector<SetupActivity> setupActivityMembersInjector;

  private Provider<WifiPresenterImpl> wifiPresenterImplProvider;

  private MembersInjector<WifiPrinterActivity> wifiPrinterActivityMembersInjector;

  private Provider<LargePicPresenterImpl> largePicPresenterImplProvider;

  private MembersInjector<LargePicActivity> largePicActivityMembersInjector;

  private Provider<ChooseFilePresenterImpl> chooseFilePresenterImplProvider;

  private MembersInjector<ChooseFileActivity> chooseFileActivityMembersInjector;

  /**
   * Reachable only through Builder.build, which has already rejected a missing module or
   * AppComponent. The assert runs only with assertions enabled, so otherwise a null builder would
   * fail inside initialize.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignments matters: each create call receives a provider field's current value, so a
   * provider must be assigned before anything that takes it. For example,
   * netManagerWrapperProvider is set before the reports, login, queue-jump, setup and main
   * presenter factories. Likewise providerWebSocketUtilsProvider is set before
   * mainPresenterImplProvider. Moving either below its users would pass null into those factories.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider gives the activity scope here: one WebSocketUtils per component instance,
    // created lazily on the first get.
    this.providerWebSocketUtilsProvider =
        ScopedProvider.create(
            ActivityModule_ProviderWebSocketUtilsFactory.create(builder.activityModule));
    // Each get calls the AppComponent anew. A null result makes Preconditions.checkNotNull throw
    // NullPointerException with the given message, so presenters never receive a null
    // NetManagerWrapper through this provider.
    this.netManagerWrapperProvider =
        new Factory<NetManagerWrapper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public NetManagerWrapper get() {
            return Preconditions.checkNotNull(
                appComponent.netManagerWrapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The noOp members injector means the presenter gets no member injection of its own; its only
    // dependency is the NetManagerWrapper provider given here.
    this.reportsPresentersImplProvider =
        ReportsPresentersImpl_Factory.create(
            MembersInjectors.noOp(), netManagerWrapperProvider);
    // Whenever a ReportsActivity is injected, this injector supplies the activity's injected
    // members from reportsPresentersImplProvider.
    this.reportsActivityMembersInjector =
        ReportsActivity_MembersInjector.create(reportsPresentersImplProvider);
    this.loginPresenterImplProvider =
        LoginPresenterImpl_Factory.create(
            MembersInjectors.noOp(), netManagerWrapperProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterImplProvider);
    // Same adapter pattern as netManagerWrapperProvider: the manager is re-fetched from the
    // AppComponent on every get and checked for null.
    this.mDataFirstInitManagerProvider =
        new Factory<DataFirstInitManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataFirstInitManager get() {
            return Preconditions.checkNotNull(
                appComponent.mDataFirstInitManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.mConnPrint1stManagerProvider =
        new Factory<ConnPrint1stManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConnPrint1stManager get() {
            return Preconditions.checkNotNull(
                appComponent.mConnPrint1stManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.mBaiduTTSManagerProvider =
        new Factory<BaiduTTSManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BaiduTTSManager get() {
            return Preconditions.checkNotNull(
                appComponent.mBaiduTTSManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // MainPresenterImpl is the only presenter with several dependencies: three AppComponent
    // managers, the cached WebSocketUtils and the network wrapper. Passing providers rather than
    // instances leaves it to the factory when each dependency is fetched.
    this.mainPresenterImplProvider =
        MainPresenterImpl_Factory.create(
            MembersInjectors.noOp(),
            mDataFirstInitManagerProvider,
            mConnPrint1stManagerProvider,
            mBaiduTTSManagerProvider,
            providerWebSocketUtilsProvider,
            netManagerWrapperProvider);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterImplProvider);
    // The Bluetooth, Wi-Fi, large-picture and file-chooser presenter factories take no providers,
    // so they need nothing from the AppComponent or the module.
    this.blueToothPresenterImplProvider =
        BlueToothPresenterImpl_Factory.create(MembersInjectors.noOp());
    this.bTPrinterActivityMembersInjector =
        BTPrinterActivity_MembersInjector.create(blueToothPresenterImplProvider);
    this.queueJumpPresenterImplProvider =
        QueueJumpPresenterImpl_Factory.create(
            MembersInjectors.noOp(), netManagerWrapperProvider);
    this.queueJumpActivityMembersInjector =
        QueueJumpActivity_MembersInjector.create(queueJumpPresenterImplProvider);
    this.setupPresenterImplProvider =
        SetupPresenterImpl_Factory.create(
            MembersInjectors.noOp(), netManagerWrapperProvider);
    this.setupActivityMembersInjector = SetupActivity_MembersInjector.create(setupPresenterImplProvider);
    this.wifiPresenterImplProvider =
        WifiPresenterImpl_Factory.create(MembersInjectors.noOp());
    this.wifiPrinterActivityMembersInjector =
        WifiPrinterActivity_MembersInjector.create(wifiPresenterImplProvider);
    this.largePicPresenterImplProvider =
        LargePicPresenterImpl_Factory.create(MembersInjectors.noOp());
    this.largePicActivityMembersInjector =
        LargePicActivity_MembersInjector.create(largePicPresenterImplProvider);
    this.chooseFilePresenterImplProvider =
        ChooseFilePresenterImpl_Factory.create(MembersInjectors.noOp());
    this.chooseFileActivityMembersInjector =
        ChooseFileActivity_MembersInjector.create(chooseFilePresenterImplProvider);
  }

  /**
   * Returns the single cached WebSocketUtils of this component on every call; it is the same
   * object any get on providerWebSocketUtilsProvider yields.
   */
  @Override
  public WebSocketUtils mWebSocketUtils() {
    return providerWebSocketUtilsProvider.get();
  }

  @Override
  public void inject(ReportsActivity homeActivity) {
    reportsActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(BTPrinterActivity btPrinterActivity) {
    bTPrinterActivityMembersInjector.injectMembers(btPrinterActivity);
  }

  @Override
  public void inject(QueueJumpActivity queueJumpActivity) {
    queueJumpActivityMembersInjector.injectMembers(queueJumpActivity);
  }

  /**
   * ReceiptModActivity has nothing to inject, so the noOp injector leaves it unchanged;
   * VoiceTmpActivity, ReceiptTmpActivity, TVParamActivity and RemoteTVSetupActivity are handled
   * the same way below.
   */
  @Override
  public void inject(ReceiptModActivity receiptModActivity) {
    MembersInjectors.<ReceiptModActivity>noOp().injectMembers(receiptModActivity);
  }

  @Override
  public void inject(VoiceTmpActivity voiceTmpActivity) {
    MembersInjectors.<VoiceTmpActivity>noOp().injectMembers(voiceTmpActivity);
  }

  @Override
  public void inject(ReceiptTmpActivity receiptTmpActivity) {
    MembersInjectors.<ReceiptTmpActivity>noOp().injectMembers(receiptTmpActivity);
  }

  @Override
  public void inject(SetupActivity setupActivity) {
    setupActivityMembersInjector.injectMembers(setupActivity);
  }

  @Override
  public void inject(WifiPrinterActivity wifiPrinterActivity) {
    wifiPrinterActivityMembersInjector.injectMembers(wifiPrinterActivity);
  }

  @Override
  public void inject(TVParamActivity tvParamActivity) {
    MembersInjectors.<TVParamActivity>noOp().injectMembers(tvParamActivity);
  }

  @Override
  public void inject(RemoteTVSetupActivity remoteTVSetupActivity) {
    MembersInjectors.<RemoteTVSetupActivity>noOp().injectMembers(remoteTVSetupActivity);
  }

  @Override
  public void inject(LargePicActivity largePicActivity) {
    largePicActivityMembersInjector.injectMembers(largePicActivity);
  }

  @Override
  public void inject(ChooseFileActivity chooseFileActivity) {
    chooseFileActivityMembersInjector.injectMembers(chooseFileActivity);
  }

  /**
   * Collects the two required inputs. The setters may be called in any order and repeatedly, with
   * the last value winning, and nothing is checked as a whole until build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects a partly filled builder with IllegalStateException naming the missing type. For
     * example, builder().appComponent(app).build() fails with the ActivityModule message, because
     * the module check runs first.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException at once, so build's null checks only catch
      // setters that were never called; returns this for chaining.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null check; the AppComponent stored here is the one every adapter factory
      // queries on each get.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
