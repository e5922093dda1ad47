/*
 * Dagger factory that builds a PreferencesManager around a SharedPreferences instance supplied
 * through a Provider.
 */
package pl.sytarix.commonmobilereader.managers;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesManager get() {
    // The provider is queried for SharedPreferences on every call, and each call returns a new
    // PreferencesManager wrapping it.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PreferencesManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesManager_Factory(sharedPreferencesProvider);
  }

  /**
   * Constructs the manager directly from a SharedPreferences instance the caller already holds,
   * with no provider involved.
   */
  public static PreferencesManager newInstance(SharedPreferences sharedPreferences) {
    return new PreferencesManager(sharedPreferences);
  }
}
