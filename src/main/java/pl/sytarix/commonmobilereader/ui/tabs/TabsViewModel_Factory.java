/*
 * Creates TabsViewModel instances for dependency injection. The constructor only stores five
 * providers; each get() resolves all five in constructor order (realm service, app update, backup,
 * preferences, import and export of stations) and hands the results to newInstance, which calls
 * the TabsViewModel constructor. The static create and newInstance let component code build either
 * the factory or the view model without an instance at hand.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.managers.AppUpdateManager;
import pl.sytarix.commonmobilereader.managers.BackupManager;
import pl.sytarix.commonmobilereader.managers.ImportExportStationManager;
import pl.sytarix.commonmobilereader.managers.PreferencesManager;

/**
 * Dagger factory; each get() builds a new TabsViewModel from its providers.
 */
public final class TabsViewModel_Factory implements Factory<TabsViewModel> {
  private final Provider<RealmService> realmServiceProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ImportExportStationManager> importExportStationManagerProvider;

  /**
   * Providers are kept unresolved, so no dependency is created until get() is called.
   */
  public TabsViewModel_Factory(Provider<RealmService> realmServiceProvider, Provider<AppUpdateManager> appUpdateManagerProvider, Provider<BackupManager> backupManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<ImportExportStationManager> importExportStationManagerProvider) {
    this.realmServiceProvider = realmServiceProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.importExportStationManagerProvider = importExportStationManagerProvider;
  }

  @Override
  public TabsViewModel get() {
    // Every call resolves each provider anew and builds a new view model; whether two view models
    // share a manager depends only on what the providers return.
    return newInstance(realmServiceProvider.get(), appUpdateManagerProvider.get(), backupManagerProvider.get(), preferencesManagerProvider.get(), importExportStationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, returning a factory bound to the same five providers.
   */
  public static TabsViewModel_Factory create(Provider<RealmService> realmServiceProvider, Provider<AppUpdateManager> appUpdateManagerProvider, Provider<BackupManager> backupManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<ImportExportStationManager> importExportStationManagerProvider) {
    return new TabsViewModel_Factory(realmServiceProvider, appUpdateManagerProvider, backupManagerProvider, preferencesManagerProvider, importExportStationManagerProvider);
  }

  /**
   * Arguments must follow the TabsViewModel constructor order; all five types differ, so a
   * mismatch fails to compile rather than swapping values.
   */
  public static TabsViewModel newInstance(RealmService realmService, AppUpdateManager appUpdateManager, BackupManager backupManager, PreferencesManager preferencesManager, ImportExportStationManager importExportStationManager) {
    return new TabsViewModel(realmService, appUpdateManager, backupManager, preferencesManager, importExportStationManager);
  }
}
