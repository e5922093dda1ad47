/*
 * Dagger MembersInjector that fills the realmService field of a RegistrationDataFragment. create
 * wraps a Provider of RealmService. Each injectMembers call takes one instance from the provider
 * and passes it to the static injectRealmService, which can also assign an existing RealmService
 * directly.
 */
package pl.sytarix.commonmobilereader.fragments.TablesFragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationDataFragment_MembersInjector implements MembersInjector<RegistrationDataFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public RegistrationDataFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<RegistrationDataFragment> create(
      Provider<RealmService> realmServiceProvider) {
    return new RegistrationDataFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(RegistrationDataFragment instance) {
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(RegistrationDataFragment instance,
      RealmService realmService) {
    instance.realmService = realmService;
  }
}
