/*
 * Fills the realmService field of a ChartFragment from a Provider: the constructor or create
 * stores the provider, and each injectMembers call asks it for a RealmService and passes that to
 * injectRealmService.
 */
package pl.sytarix.commonmobilereader.fragments.ChartsFragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.Realm.RealmService;

public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
  private final Provider<RealmService> realmServiceProvider;

  public ChartFragment_MembersInjector(Provider<RealmService> realmServiceProvider) {
    this.realmServiceProvider = realmServiceProvider;
  }

  public static MembersInjector<ChartFragment> create(Provider<RealmService> realmServiceProvider) {
    return new ChartFragment_MembersInjector(realmServiceProvider);
  }

  @Override
  public void injectMembers(ChartFragment instance) {
    injectRealmService(instance, realmServiceProvider.get());
  }

  public static void injectRealmService(ChartFragment instance, RealmService realmService) {
    // Writes the package-private field directly, so this class must stay in ChartFragment's
    // package.
    instance.realmService = realmService;
  }
}
