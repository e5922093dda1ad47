/*
 * Fills an existing CsvDpElementsDialog's RealmService field: injectMembers asks the stored
 * provider for a value and hands it to the static setter, which the component may also call with a
 * value it already holds.
 */
package pl.sytarix.commonmobilereader.ui.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

/**
 * Dagger member injector for CsvDpElementsDialog. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class CsvDpElementsDialog_MembersInjector implements MembersInjector<CsvDpElementsDialog> {
  private final Provider<RealmService> realmServiceProvider;

  public CsvDpElementsDialog_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<CsvDpElementsDialog> create(Provider<RealmService> realmServiceProvider) {
    return new CsvDpElementsDialog_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(CsvDpElementsDialog instance) {
    // One provider lookup per call, so each injected dialog gets whatever the provider yields at
    // that moment.
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(CsvDpElementsDialog instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
