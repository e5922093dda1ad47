/*
 * Supplies RealmService instances to Dagger by passing a Realm from the injected provider to the
 * module's provideRealmService. The RealmService it yields is the dependency taken by the backup,
 * CSV, import/export station and MAC data manager factories.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class AppModule_ProvideRealmServiceFactory implements Factory<RealmService> {
  private final AppModule module;

  private final Provider<Realm> realmProvider;

  public AppModule_ProvideRealmServiceFactory(AppModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmService get() {
    // Nothing is cached here, so each call obtains a Realm and asks the module for a RealmService
    // again.
    return provideRealmService(module, realmProvider.get());
  }

  public static AppModule_ProvideRealmServiceFactory create(AppModule module,
      Provider<Realm> realmProvider) {
    return new AppModule_ProvideRealmServiceFactory(module, realmProvider);
  }

  public static RealmService provideRealmService(AppModule instance, Realm realm) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmService(realm));
  }
}
