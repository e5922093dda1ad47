/*
 * Hands an ImportStationChooseGroupDialog its RealmService after it is created: the injector keeps
 * a provider from construction, and each injectMembers call resolves it once and passes the value
 * to the static injectRealmService for a direct field assignment.
 */
package pl.sytarix.commonmobilereader.ui.tabs.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

/**
 * Dagger member injector for ImportStationChooseGroupDialog. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class ImportStationChooseGroupDialog_MembersInjector implements MembersInjector<ImportStationChooseGroupDialog> {
  private final Provider<RealmService> realmServiceProvider;

  public ImportStationChooseGroupDialog_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<ImportStationChooseGroupDialog> create(Provider<RealmService> realmServiceProvider) {
    return new ImportStationChooseGroupDialog_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(ImportStationChooseGroupDialog instance) {
    injectRealmService(instance, realmServiceProvider.get());
  }

  /**
   * Static and public, so the component can set the field without going through a provider.
   */
  public static void injectRealmService(ImportStationChooseGroupDialog instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
