/*
 * Injects a RealmService and a MySharedPreferences into a GMActivity's fields, taking each from
 * its Provider when injection happens. The static inject methods let a caller set a single field
 * directly with a value it already holds.
 */
package pl.sytarix.commonmobilereader.activities.gm;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class GMActivity_MembersInjector implements MembersInjector<GMActivity> {
  private final Provider<RealmService> realmServiceProvider;
  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public GMActivity_MembersInjector(Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<GMActivity> create(Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new GMActivity_MembersInjector(realmServiceProvider, mySharedPreferencesProvider);
  }

  /**
   * Calls get() on each provider for every injection, so whether activities share instances
   * depends on how the providers are bound. realmService is set before mySharedPreferences.
   */
  @Override
  public void injectMembers(GMActivity instance) {
    injectRealmService(instance, realmServiceProvider.get());
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectRealmService(GMActivity instance,
      RealmService realmService) {
    instance.realmService = realmService;
  }

  public static void injectMySharedPreferences(GMActivity instance,
      MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
