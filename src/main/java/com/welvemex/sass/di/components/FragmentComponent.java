/*
 * Declares a fragment-scoped injector that, like ActivityComponent, depends on AppComponent and
 * adds FragmentModule. Each of the two queue fragments calls its own overload to be injected.
 */
package com.welvemex.sass.di.components;

import com.welvemex.sass.di.modules.FragmentModule;
import com.welvemex.sass.di.scopes.FragmentScope;
import com.welvemex.sass.ui.fragment.QueueFragment;
import com.welvemex.sass.ui.fragment.QueueHFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = {FragmentModule.class})
public interface FragmentComponent {
    // Named homeActivity but takes a QueueFragment; the parameter type selects the overload.
    void inject(QueueFragment homeActivity);
    void inject(QueueHFragment queueHFragment);
}
