/*
 * Dagger MembersInjector that sets the realmService field of a ZDTableFragment. create wraps a
 * Provider of RealmService, and injectMembers fetches one RealmService per call and assigns it
 * through the static injectRealmService, which callers can also use directly.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZDTableFragment_MembersInjector implements MembersInjector<ZDTableFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public ZDTableFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<ZDTableFragment> create(
      Provider<RealmService> realmServiceProvider) {
    return new ZDTableFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(ZDTableFragment instance) {
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(ZDTableFragment instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
