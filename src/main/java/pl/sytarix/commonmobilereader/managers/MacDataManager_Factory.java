/*
 * Dagger factory that builds a MacDataManager from a RealmService supplied through a Provider.
 */
package pl.sytarix.commonmobilereader.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class MacDataManager_Factory implements Factory<MacDataManager> {
  private final Provider<RealmService> realmServiceProvider;

  public MacDataManager_Factory(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public MacDataManager get() {
    // The provider is queried on every call, and each call constructs a new MacDataManager.
    return newInstance(realmServiceProvider.get());
  }

  public static MacDataManager_Factory create(Provider<RealmService> realmServiceProvider) {
    return new MacDataManager_Factory(realmServiceProvider);
  }

  /**
   * Static path that builds the manager from a RealmService the caller already holds.
   */
  public static MacDataManager newInstance(RealmService realmService) {
    return new MacDataManager(realmService);
  }
}
