/*
 * Dagger members injector that fills MoreInfoActivity's two @Inject fields, realmService and
 * mySharedPreferences, from the providers given to its constructor or to create.
 */
package pl.sytarix.commonmobilereader.activities.more;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class MoreInfoActivity_MembersInjector
    implements MembersInjector<MoreInfoActivity> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<MySharedPreferences> mySharedPreferencesProvider;

  public MoreInfoActivity_MembersInjector(Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.mySharedPreferencesProvider = mySharedPreferencesProvider;
  }

  public static MembersInjector<MoreInfoActivity> create(
      Provider<RealmService> realmServiceProvider,
      Provider<MySharedPreferences> mySharedPreferencesProvider) {
    return new MoreInfoActivity_MembersInjector(realmServiceProvider,
        mySharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MoreInfoActivity instance) {
    // Each provider is asked for a value on every injectMembers call. Whether that value is a
    // shared instance depends on the provider's scope.
    injectRealmService(instance, realmServiceProvider.get());
    injectMySharedPreferences(instance, mySharedPreferencesProvider.get());
  }

  /**
   * These static setters write the activity's package-private fields directly, which only works
   * from the same package.
   */
  public static void injectRealmService(
      MoreInfoActivity instance, RealmService realmService) {
    instance.realmService = realmService;
  }

  public static void injectMySharedPreferences(
      MoreInfoActivity instance, MySharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
