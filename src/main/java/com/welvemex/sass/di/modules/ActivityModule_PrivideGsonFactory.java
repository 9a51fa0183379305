/*
 * Wraps ActivityModule.privideGson as a Dagger Factory. Each get call invokes the module method
 * and throws a NullPointerException with the given message if it returns null. create is a static
 * shorthand for the constructor.
 */
package com.welvemex.sass.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_PrivideGsonFactory implements Factory<Gson> {
  private final ActivityModule module;

  public ActivityModule_PrivideGsonFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.privideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ActivityModule module) {
    return new ActivityModule_PrivideGsonFactory(module);
  }
}
