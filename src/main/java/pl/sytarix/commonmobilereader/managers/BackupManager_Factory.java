/*
 * Dagger factory that builds a BackupManager from a RealmService supplied through a Provider.
 */
package pl.sytarix.commonmobilereader.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class BackupManager_Factory implements Factory<BackupManager> {
  private final Provider<RealmService> realmServiceProvider;

  public BackupManager_Factory(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public BackupManager get() {
    // The provider is queried on every call, and each call returns a newly constructed
    // BackupManager.
    return newInstance(realmServiceProvider.get());
  }

  public static BackupManager_Factory create(Provider<RealmService> realmServiceProvider) {
    return new BackupManager_Factory(realmServiceProvider);
  }

  /**
   * Static path that constructs the manager from a RealmService the caller already holds.
   */
  public static BackupManager newInstance(RealmService realmService) {
    return new BackupManager(realmService);
  }
}
