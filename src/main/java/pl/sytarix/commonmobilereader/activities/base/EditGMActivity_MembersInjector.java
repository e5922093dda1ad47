/*
 * Fills the injected fields of an EditGMActivity from three providers. injectMembers first passes
 * the SharedPreferences value to BaseGMActivity_MembersInjector for the inherited field, then sets
 * mySharedPreferences and realmService through this class's static setters. Each call to
 * injectMembers calls get() on every provider once per field.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class EditGMActivity_MembersInjector implements MembersInjector<EditGMActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  private final Provider<RealmService> realmServiceProvider;

  public EditGMActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider,
      Provider<RealmService> realmServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<EditGMActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider,
      Provider<RealmService> realmServiceProvider) {
    return new EditGMActivity_MembersInjector(
        sharedPreferencesProvider, mySharedPreferencesProvider, realmServiceProvider);
  }

  @Override
  public void injectMembers(EditGMActivity instance) {
    // The inherited field is filled first, from the plain SharedPreferences provider rather than
    // the MySharedPreferences one.
    BaseGMActivity_MembersInjector.injectMySharedPreferences(
        instance, sharedPreferencesProvider.get());
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
    injectRealmService(instance, realmServiceProvider.get());
  }

  /**
   * The static setters write straight to the fields, so they can be called without an injector
   * instance.
   */
  public static void injectMySharedPreferences(
      EditGMActivity instance, MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }

  public static void injectRealmService(EditGMActivity instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
