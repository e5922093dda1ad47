/*
 * Builds MoreActivityViewModel instances for dependency injection: the constructor only stores
 * three providers, and each get() pulls one value from every provider, in constructor order, and
 * passes them to newInstance, which calls the view model's constructor.
 */
package pl.sytarix.commonmobilereader.ui.more;

import dagger.internal.Factory;

import javax.inject.Provider;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.managers.CsvManager;
import pl.sytarix.commonmobilereader.managers.MacDataManager;

/**
 * Dagger factory; each get() builds a new MoreActivityViewModel from its providers.
 */
public final class MoreActivityViewModel_Factory implements Factory<MoreActivityViewModel> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<MacDataManager> macDataManagerProvider;

  private final Provider<CsvManager> csvManagerProvider;

  public MoreActivityViewModel_Factory(Provider<RealmService> realmServiceProvider, Provider<MacDataManager> macDataManagerProvider, Provider<CsvManager> csvManagerProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.macDataManagerProvider = macDataManagerProvider;
    this.csvManagerProvider = csvManagerProvider;
  }

  @Override
  public MoreActivityViewModel get() {
    // Providers are queried here rather than at construction, so no dependency exists until get()
    // runs; a provider that throws makes get() throw, and each call returns a new view model.
    return newInstance(realmServiceProvider.get(), macDataManagerProvider.get(), csvManagerProvider.get());
  }

  public static MoreActivityViewModel_Factory create(Provider<RealmService> realmServiceProvider, Provider<MacDataManager> macDataManagerProvider, Provider<CsvManager> csvManagerProvider) {
    return new MoreActivityViewModel_Factory(realmServiceProvider, macDataManagerProvider, csvManagerProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without any
   * providers.
   */
  public static MoreActivityViewModel newInstance(RealmService realmService, MacDataManager macDataManager, CsvManager csvManager) {
    return new MoreActivityViewModel(realmService, macDataManager, csvManager);
  }
}
