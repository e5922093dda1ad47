/*
 * Dagger factory that builds an ImportExportStationManager from a RealmService supplied through a
 * Provider.
 */
package pl.sytarix.commonmobilereader.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class ImportExportStationManager_Factory implements Factory<ImportExportStationManager> {
  private final Provider<RealmService> realmServiceProvider;

  public ImportExportStationManager_Factory(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public ImportExportStationManager get() {
    // The provider is queried on every call, and each call returns a new
    // ImportExportStationManager built on that service.
    return newInstance(realmServiceProvider.get());
  }

  public static ImportExportStationManager_Factory create(
      Provider<RealmService> realmServiceProvider) {
    return new ImportExportStationManager_Factory(realmServiceProvider);
  }

  /**
   * Constructs the manager directly from a RealmService the caller already holds, with no provider
   * involved.
   */
  public static ImportExportStationManager newInstance(RealmService realmService) {
    return new ImportExportStationManager(realmService);
  }
}
