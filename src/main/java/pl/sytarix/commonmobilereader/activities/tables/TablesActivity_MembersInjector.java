/*
 * Fills the realmService and mySharedPreferences fields of a TablesActivity with objects taken
 * from two Dagger providers. The constructor, or create, keeps the providers. Each injectMembers
 * call asks both providers for an instance and passes each one to a static setter, which writes it
 * straight into the activity's field. Until injectMembers runs, those fields keep whatever value
 * the activity gave them itself.
 */
package pl.sytarix.commonmobilereader.activities.tables;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class TablesActivity_MembersInjector implements MembersInjector<TablesActivity> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public TablesActivity_MembersInjector(Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<TablesActivity> create(
      Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new TablesActivity_MembersInjector(realmServiceProvider, mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TablesActivity instance) {
    // get() is called on every injection, so whether two activities share one RealmService depends
    // on the provider's scope, not on this class.
    injectRealmService(instance, realmServiceProvider.get());
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  /**
   * Assigns the field directly and needs no provider, so it works without an injector instance.
   */
  public static void injectRealmService(TablesActivity instance, RealmService realmService) {
    instance.realmService = realmService;
  }

  public static void injectMySharedPreferences(TablesActivity instance,
      MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
