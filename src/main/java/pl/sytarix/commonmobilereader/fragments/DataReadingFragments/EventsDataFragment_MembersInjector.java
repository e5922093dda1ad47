/*
 * Dagger members injector for EventsDataFragment. injectMembers gets a RealmService from the
 * provider and passes it to injectRealmService. That method assigns the package-private field,
 * which is why it sits in the fragment's package.
 */
package pl.sytarix.commonmobilereader.fragments.DataReadingFragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class EventsDataFragment_MembersInjector implements MembersInjector<EventsDataFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public EventsDataFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<EventsDataFragment> create(
      Provider<RealmService> realmServiceProvider) {
    return new EventsDataFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(EventsDataFragment instance) {
    // The provider is queried on every injection, so the provider's scope decides whether
    // instances are shared.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(
      EventsDataFragment instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
