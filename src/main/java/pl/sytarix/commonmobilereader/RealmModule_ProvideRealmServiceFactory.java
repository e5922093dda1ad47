/*
 * Supplies a RealmService by asking the Realm provider for a Realm and passing it to
 * RealmModule.provideRealmService(), anew on each get(). A null result from the module throws
 * NullPointerException. The static method lets the component call the module directly with a Realm
 * it already has.
 */
package pl.sytarix.commonmobilereader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class RealmModule_ProvideRealmServiceFactory implements Factory<RealmService> {
  private final RealmModule module;

  private final Provider<Realm> realmProvider;

  public RealmModule_ProvideRealmServiceFactory(RealmModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmService get() {
    return provideRealmService(module, realmProvider.get());
  }

  public static RealmModule_ProvideRealmServiceFactory create(RealmModule module,
      Provider<Realm> realmProvider) {
    return new RealmModule_ProvideRealmServiceFactory(module, realmProvider);
  }

  public static RealmService provideRealmService(RealmModule instance, Realm realm) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealmService(realm));
  }
}
