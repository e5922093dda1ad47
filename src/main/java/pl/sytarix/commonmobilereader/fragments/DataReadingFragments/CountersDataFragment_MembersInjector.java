/*
 * Dagger members injector that gives a CountersDataFragment its RealmService. injectMembers asks
 * the provider for an instance and passes it to injectRealmService. That method writes the
 * package-private field directly, so it has to live in the fragment's package.
 */
package pl.sytarix.commonmobilereader.fragments.DataReadingFragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class CountersDataFragment_MembersInjector implements MembersInjector<CountersDataFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public CountersDataFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<CountersDataFragment> create(
      Provider<RealmService> realmServiceProvider) {
    return new CountersDataFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(CountersDataFragment instance) {
    // provider.get() is called on each injection; whether it returns a new or shared RealmService
    // depends on the provider.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(
      CountersDataFragment instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
