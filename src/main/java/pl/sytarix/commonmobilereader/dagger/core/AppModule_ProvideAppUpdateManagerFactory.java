/*
 * Builds AppUpdateManager instances for Dagger: get() pulls a Context from the injected provider
 * and passes it to the module's provideAppUpdateManager. The static create and
 * provideAppUpdateManager let a component build the factory or call the module with an already
 * resolved Context.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.managers.AppUpdateManager;

public final class AppModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppUpdateManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    return provideAppUpdateManager(module, contextProvider.get());
  }

  public static AppModule_ProvideAppUpdateManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(AppModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null manager never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
  }
}
