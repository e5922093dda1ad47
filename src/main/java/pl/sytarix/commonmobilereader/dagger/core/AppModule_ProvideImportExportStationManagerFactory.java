/*
 * Supplies ImportExportStationManager instances to Dagger: get() takes a RealmService from its
 * provider and passes it to the module's provideImportExportStationManager, whose result is
 * null-checked before it is returned. The static create and provider method let a component build
 * the factory or call the module directly.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.managers.ImportExportStationManager;

public final class AppModule_ProvideImportExportStationManagerFactory implements Factory<ImportExportStationManager> {
  private final AppModule module;

  private final Provider<RealmService> realmServiceProvider;

  public AppModule_ProvideImportExportStationManagerFactory(AppModule module,
      Provider<RealmService> realmServiceProvider) {
    this.module = module;
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public ImportExportStationManager get() {
    // No instance is kept between calls, so any sharing of one manager has to come from the module
    // or the scope around this factory.
    return provideImportExportStationManager(module, realmServiceProvider.get());
  }

  public static AppModule_ProvideImportExportStationManagerFactory create(AppModule module,
      Provider<RealmService> realmServiceProvider) {
    return new AppModule_ProvideImportExportStationManagerFactory(module, realmServiceProvider);
  }

  public static ImportExportStationManager provideImportExportStationManager(AppModule instance,
      RealmService realmService) {
    return Preconditions.checkNotNullFromProvides(instance.provideImportExportStationManager(realmService));
  }
}
