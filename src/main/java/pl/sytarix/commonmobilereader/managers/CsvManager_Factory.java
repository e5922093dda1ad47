/*
 * Dagger factory that builds a CsvManager from two dependencies, a RealmService and a
 * PreferencesManager, each supplied through its own Provider.
 */
package pl.sytarix.commonmobilereader.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class CsvManager_Factory implements Factory<CsvManager> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public CsvManager_Factory(Provider<RealmService> realmServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CsvManager get() {
    // Both providers are queried on every call, in constructor order, and each call constructs a
    // new CsvManager.
    return newInstance(realmServiceProvider.get(), preferencesManagerProvider.get());
  }

  public static CsvManager_Factory create(Provider<RealmService> realmServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new CsvManager_Factory(realmServiceProvider, preferencesManagerProvider);
  }

  /**
   * The arguments are passed straight to the CsvManager constructor in the same order, realm
   * service first.
   */
  public static CsvManager newInstance(RealmService realmService,
      PreferencesManager preferencesManager) {
    return new CsvManager(realmService, preferencesManager);
  }
}
