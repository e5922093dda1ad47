/*
 * Supplies PreferencesManager instances to Dagger, built by the module's providePreferencesManager
 * from a SharedPreferences drawn from the injected provider. The PreferencesManager it yields is
 * the type AppModule_ProvideCsvManagerFactory takes, and its SharedPreferences input is the type
 * AppModule_ProvideSharedPrefencesFactory supplies.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.managers.PreferencesManager;

public final class AppModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidePreferencesManagerFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesManager get() {
    // Each call fetches SharedPreferences first and then invokes the module; a null result throws
    // a NullPointerException in checkNotNullFromProvides.
    return providePreferencesManager(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvidePreferencesManagerFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidePreferencesManagerFactory(module, sharedPreferencesProvider);
  }

  public static PreferencesManager providePreferencesManager(AppModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesManager(sharedPreferences));
  }
}
