/*
 * Adapts SharedPreferencesModule to Dagger's Factory: get() and the static
 * provideSharedPreferences both call the module's provider method.
 */
package pl.sytarix.commonmobilereader;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() asks the module each time; PreferenceManager hands back the same preferences object.
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(SharedPreferencesModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module);
  }

  /**
   * create and the constructor are interchangeable, and each binds the factory to one module
   * instance.
   */
  public static SharedPreferencesModule_ProvideSharedPreferencesFactory create(
      SharedPreferencesModule module) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferencesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive null preferences.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
