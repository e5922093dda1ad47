/*
 * Supplies a Realm by calling RealmModule.provideRealm() on each get(), with no caching, and
 * throws NullPointerException if the module returns null. The static provideRealm lets callers
 * skip creating a factory object.
 */
package pl.sytarix.commonmobilereader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class RealmModule_ProvideRealmFactory implements Factory<Realm> {
  private final RealmModule module;

  public RealmModule_ProvideRealmFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return provideRealm(module);
  }

  public static RealmModule_ProvideRealmFactory create(RealmModule module) {
    return new RealmModule_ProvideRealmFactory(module);
  }

  public static Realm provideRealm(RealmModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealm());
  }
}
