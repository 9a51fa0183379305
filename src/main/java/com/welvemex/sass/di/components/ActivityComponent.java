/*
 * Declares the per-activity injector. It is an activity-scoped component that can only be built on
 * top of an AppComponent. From that AppComponent it borrows the network wrapper and the manager
 * bindings, and it adds ActivityModule for its own bindings. Each listed activity calls its
 * matching inject overload to have its injectable members filled. The component also exposes one
 * WebSocketUtils binding directly.
 */
package com.welvemex.sass.di.components;

import com.welvemex.sass.di.modules.ActivityModule;
import com.welvemex.sass.di.scopes.ActivityScope;
import com.welvemex.sass.tmp.choosefile.ChooseFileActivity;
import com.welvemex.sass.tmp.largepic.LargePicActivity;
import com.welvemex.sass.ui.activity.BTPrinterActivity;
import com.welvemex.sass.ui.activity.LoginActivity;
import com.welvemex.sass.ui.activity.MainActivity;
import com.welvemex.sass.ui.activity.QueueJumpActivity;
import com.welvemex.sass.ui.activity.ReceiptModActivity;
import com.welvemex.sass.ui.activity.ReceiptTmpActivity;
import com.welvemex.sass.ui.activity.RemoteTVSetupActivity;
import com.welvemex.sass.ui.activity.ReportsActivity;
import com.welvemex.sass.ui.activity.SetupActivity;
import com.welvemex.sass.ui.activity.TVParamActivity;
import com.welvemex.sass.ui.activity.VoiceTmpActivity;
import com.welvemex.sass.ui.activity.WifiPrinterActivity;
import com.welvemex.sass.util.WebSocketUtils;

import dagger.Component;

/**
 * ActivityScope ties scoped bindings such as WebSocketUtils to one component instance, so each
 * built ActivityComponent keeps its own copy.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {ActivityModule.class})
public interface ActivityComponent {
    // Provision method, so callers can fetch the WebSocketUtils without passing an inject target.
    WebSocketUtils mWebSocketUtils();

    // The parameter is named homeActivity but takes a ReportsActivity; only the parameter type
    // decides which overload runs.
    void inject(ReportsActivity homeActivity);
    void inject(LoginActivity loginActivity);
    void inject(MainActivity mainActivity);
    void inject(BTPrinterActivity btPrinterActivity);
    void inject(QueueJumpActivity queueJumpActivity);
    void inject(ReceiptModActivity receiptModActivity);
    void inject(VoiceTmpActivity voiceTmpActivity);
    void inject(ReceiptTmpActivity receiptTmpActivity);
    void inject(SetupActivity setupActivity);
    void inject(WifiPrinterActivity wifiPrinterActivity);
    void inject(TVParamActivity tvParamActivity);
    void inject(RemoteTVSetupActivity remoteTVSetupActivity);
    void inject(LargePicActivity largePicActivity);
    void inject(ChooseFileActivity chooseFileActivity);
}
