/*
 * Sets the RealmService field of a LastReadRaportDialog once it has been created: injectMembers
 * takes a value from the stored provider and passes it to the static injectRealmService, which
 * does the plain assignment.
 */
package pl.sytarix.commonmobilereader.ui.more.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

/**
 * Dagger member injector for LastReadRaportDialog. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class LastReadRaportDialog_MembersInjector implements MembersInjector<LastReadRaportDialog> {
  private final Provider<RealmService> realmServiceProvider;

  public LastReadRaportDialog_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<LastReadRaportDialog> create(Provider<RealmService> realmServiceProvider) {
    return new LastReadRaportDialog_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(LastReadRaportDialog instance) {
    // Lookup happens per call, so the dialog receives what the provider supplies when injection
    // runs, not when the injector was built.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(LastReadRaportDialog instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
