/*
 * Dagger members injector for CurrentDataFragment. injectMembers takes a RealmService from the
 * provider and hands it to the static injectRealmService, which assigns the fragment's
 * package-private field. Because of that field access, the class must stay in the same package.
 */
package pl.sytarix.commonmobilereader.fragments.DataReadingFragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class CurrentDataFragment_MembersInjector implements MembersInjector<CurrentDataFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public CurrentDataFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<CurrentDataFragment> create(
      Provider<RealmService> realmServiceProvider) {
    return new CurrentDataFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(CurrentDataFragment instance) {
    // A provider.get() call happens on every injection; whether the instance is shared depends on
    // the provider.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(
      CurrentDataFragment instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
