/*
 * Supplies SharedPreferences to Dagger by passing a Context from the injected provider to the
 * module's provideSharedPrefences; the result is the input type of
 * AppModule_ProvidePreferencesManagerFactory.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPrefencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPrefencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A Context is requested from the provider on every get() call.
    return provideSharedPrefences(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedPrefencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPrefencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPrefences(AppModule instance, Context context) {
    // Throws a NullPointerException if the module returns null, so a missing preferences object
    // fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefences(context));
  }
}
