/*
 * Supplies MacDataManager instances to Dagger by fetching a RealmService from its provider and
 * passing it to the module's provideMacDataManager.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.managers.MacDataManager;

public final class AppModule_ProvideMacDataManagerFactory implements Factory<MacDataManager> {
  private final AppModule module;

  private final Provider<RealmService> realmServiceProvider;

  public AppModule_ProvideMacDataManagerFactory(AppModule module,
      Provider<RealmService> realmServiceProvider) {
    this.module = module;
    this.realmServiceProvider = realmServiceProvider;
  }

  @Override
  public MacDataManager get() {
    // The RealmService provider is queried anew on each get(), and nothing in this class caches
    // the manager it produces.
    return provideMacDataManager(module, realmServiceProvider.get());
  }

  public static AppModule_ProvideMacDataManagerFactory create(AppModule module,
      Provider<RealmService> realmServiceProvider) {
    return new AppModule_ProvideMacDataManagerFactory(module, realmServiceProvider);
  }

  public static MacDataManager provideMacDataManager(AppModule instance, RealmService realmService) {
    // The module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideMacDataManager(realmService));
  }
}
