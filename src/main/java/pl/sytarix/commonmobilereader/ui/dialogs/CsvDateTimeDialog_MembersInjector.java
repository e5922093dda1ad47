package pl.sytarix.commonmobilereader.ui.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

/**
 * Dagger member injector for CsvDateTimeDialog. The Kotlin lateinit field is public, so it is assigned
 * directly.
 */
public final class CsvDateTimeDialog_MembersInjector implements MembersInjector<CsvDateTimeDialog> {
  private final Provider<RealmService> realmServiceProvider;

  public CsvDateTimeDialog_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<CsvDateTimeDialog> create(Provider<RealmService> realmServiceProvider) {
    return new CsvDateTimeDialog_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(CsvDateTimeDialog instance) {
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(CsvDateTimeDialog instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
