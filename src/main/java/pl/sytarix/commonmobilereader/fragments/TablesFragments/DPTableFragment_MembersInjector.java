/*
 * Dagger members injector for DPTableFragment. injectMembers takes a RealmService from the
 * provider and passes it to the static injectRealmService, which writes the fragment's
 * package-private field. This requires the class to sit in the same package.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class DPTableFragment_MembersInjector implements MembersInjector<DPTableFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public DPTableFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<DPTableFragment> create(
      Provider<RealmService> realmServiceProvider) {
    return new DPTableFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(DPTableFragment instance) {
    // provider.get() runs on each call; whether the instance is reused depends on the provider.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(
      DPTableFragment instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
