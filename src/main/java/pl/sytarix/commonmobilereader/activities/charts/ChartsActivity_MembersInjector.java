/*
 * Sets the RealmService and MySharedPreferences fields of a ChartsActivity from two Dagger
 * providers. create builds the injector, and injectMembers takes one value from each provider and
 * writes it through the static helpers. Those helpers can also be called on their own with values
 * already in hand.
 */
package pl.sytarix.commonmobilereader.activities.charts;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class ChartsActivity_MembersInjector implements MembersInjector<ChartsActivity> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public ChartsActivity_MembersInjector(Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<ChartsActivity> create(
      Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new ChartsActivity_MembersInjector(realmServiceProvider, mySharedPreferencesProvider);
  }

  /**
   * Each call makes a fresh get() on both providers, so whether activities share instances depends
   * on how each provider is scoped. The realm service is written before the preferences.
   */
  @Override
  public void injectMembers(ChartsActivity instance) {
    injectRealmService(instance, realmServiceProvider.get());
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  public static void injectRealmService(ChartsActivity instance, RealmService realmService) {
    instance.realmService = realmService;
  }

  public static void injectMySharedPreferences(ChartsActivity instance,
      MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
