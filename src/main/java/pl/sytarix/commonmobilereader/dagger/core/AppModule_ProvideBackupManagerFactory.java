/*
 * Supplies BackupManager instances to Dagger by fetching a RealmService from its provider and
 * handing it to the module's provideBackupManager; the static helpers let a component create the
 * factory or call the module directly.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.managers.BackupManager;

public final class AppModule_ProvideBackupManagerFactory implements Factory<BackupManager> {
  private final AppModule module;

  private final Provider<RealmService> realmServiceProvider;

  public AppModule_ProvideBackupManagerFactory(AppModule module,
      Provider<RealmService> realmServiceProvider) {
    this.module = module;
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public BackupManager get() {
    // A RealmService is requested on every call and nothing in this class caches the result, so
    // each get() asks the module again.
    return provideBackupManager(module, realmServiceProvider.get());
  }

  public static AppModule_ProvideBackupManagerFactory create(AppModule module,
      Provider<RealmService> realmServiceProvider) {
    return new AppModule_ProvideBackupManagerFactory(module, realmServiceProvider);
  }

  public static BackupManager provideBackupManager(AppModule instance, RealmService realmService) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackupManager(realmService));
  }
}
