/*
 * Supplies CsvManager instances to Dagger from two dependencies, a RealmService and a
 * PreferencesManager, each drawn from its own provider and passed together to the module's
 * provideCsvManager. The static create builds the factory, and the static provideCsvManager runs
 * the module method with arguments that are already resolved.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.managers.CsvManager;
import pl.sytarix.commonmobilereader.managers.PreferencesManager;

public final class AppModule_ProvideCsvManagerFactory implements Factory<CsvManager> {
  private final AppModule module;

  private final Provider<RealmService> realmServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvideCsvManagerFactory(AppModule module,
      Provider<RealmService> realmServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.realmServiceProvider = realmServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public CsvManager get() {
    // Java evaluates arguments left to right, so on each call the RealmService provider is queried
    // before the PreferencesManager provider.
    return provideCsvManager(module, realmServiceProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvideCsvManagerFactory create(AppModule module,
      Provider<RealmService> realmServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvideCsvManagerFactory(module, realmServiceProvider, preferencesManagerProvider);
  }

  public static CsvManager provideCsvManager(AppModule instance, RealmService realmService,
      PreferencesManager preferencesManager) {
    // A null from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCsvManager(realmService, preferencesManager));
  }
}
