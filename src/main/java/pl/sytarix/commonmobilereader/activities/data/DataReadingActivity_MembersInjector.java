/*
 * Writes a RealmService from a Dagger provider into a DataReadingActivity's realmService field.
 * create wraps the provider in a new injector, and injectMembers takes one value per call and
 * stores it through injectRealmService. That method also works on its own with a value already
 * obtained.
 */
package pl.sytarix.commonmobilereader.activities.data;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class DataReadingActivity_MembersInjector implements MembersInjector<DataReadingActivity> {
  private final Provider<RealmService> realmServiceProvider;

  public DataReadingActivity_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<DataReadingActivity> create(
      Provider<RealmService> realmServiceProvider) {
    return new DataReadingActivity_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(DataReadingActivity instance) {
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(DataReadingActivity instance, RealmService realmService) {
    instance.realmService = realmService;
  }
}
