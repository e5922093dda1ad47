/*
 * Wires the app's dependencies. A factory takes the application Context and builds one
 * AppComponentImpl, which holds providers for Realm access, the manager classes, three view models
 * and one shared ViewModelFactory. Screens are injected through a class-keyed map of thirteen
 * subcomponent factories. The application receives a DispatchingAndroidInjector built from that
 * map, and each activity, fragment, dialog or service is routed to its own small factory and
 * subcomponent. Every subcomponent keeps only a reference back to the component and reads its
 * providers at injection time, so all screens share the component's cached SharedPreferences and
 * ViewModelFactory. Activities and fragments receive that ViewModelFactory, and dialogs receive a
 * RealmService built anew for each injection.
 */
package pl.sytarix.commonmobilereader.dagger.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.dagger.ActivityModule_ContributeAddActivity$commonMobileReader_proDebug.AddActivitySubcomponent;
import pl.sytarix.commonmobilereader.dagger.ActivityModule_ContributeDetailsActivity$commonMobileReader_proDebug.DetailsActivitySubcomponent;
import pl.sytarix.commonmobilereader.dagger.ActivityModule_ContributeMoreInfoActivity$commonMobileReader_proDebug.MoreActivitySubcomponent;
import pl.sytarix.commonmobilereader.dagger.ActivityModule_ContributeTabsActivity$commonMobileReader_proDebug.TabsActivitySubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeChangeGroupNameDialogFragment$commonMobileReader_proDebug.ChangeGroupNameDialogFragmentSubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeCsvDateTimeDialogFragment$commonMobileReader_proDebug.CsvDateTimeDialogSubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeCsvDpElementsDialogFragment$commonMobileReader_proDebug.CsvDpElementsDialogSubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeDeleteGroupDialogFragment$commonMobileReader_proDebug.DeleteGroupDialogFragmentSubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeImportStationChooseGroupDialog$commonMobileReader_proDebug.ImportStationChooseGroupDialogSubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeLastReadRaportDialog$commonMobileReader_proDebug.LastReadRaportDialogSubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeTabsGroupFragment$commonMobileReader_proDebug.TabsGroupFragmentSubcomponent;
import pl.sytarix.commonmobilereader.dagger.FragmentModule_ContributeTabsListFragment$commonMobileReader_proDebug.TabsListFragmentSubcomponent;
import pl.sytarix.commonmobilereader.dagger.ServiceModule_ContributeStationForegroundService$commonMobileReader_proDebug.StationForegroundServiceSubcomponent;
import pl.sytarix.commonmobilereader.managers.AppUpdateManager;
import pl.sytarix.commonmobilereader.managers.BackupManager;
import pl.sytarix.commonmobilereader.managers.CsvManager;
import pl.sytarix.commonmobilereader.managers.ImportExportStationManager;
import pl.sytarix.commonmobilereader.managers.MacDataManager;
import pl.sytarix.commonmobilereader.managers.PreferencesManager;
import pl.sytarix.commonmobilereader.services.StationForegroundService;
import pl.sytarix.commonmobilereader.ui.add.AddActivity;
import pl.sytarix.commonmobilereader.ui.add.AddActivityViewModel;
import pl.sytarix.commonmobilereader.ui.add.AddActivityViewModel_Factory;
import pl.sytarix.commonmobilereader.ui.add.AddActivity_MembersInjector;
import pl.sytarix.commonmobilereader.ui.details.DetailsActivity;
import pl.sytarix.commonmobilereader.ui.details.DetailsActivity_MembersInjector;
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDateTimeDialog;
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDateTimeDialog_MembersInjector;
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDpElementsDialog;
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDpElementsDialog_MembersInjector;
import pl.sytarix.commonmobilereader.ui.more.MoreActivity;
import pl.sytarix.commonmobilereader.ui.more.MoreActivityViewModel;
import pl.sytarix.commonmobilereader.ui.more.MoreActivityViewModel_Factory;
import pl.sytarix.commonmobilereader.ui.more.MoreActivity_MembersInjector;
import pl.sytarix.commonmobilereader.ui.more.dialogs.LastReadRaportDialog;
import pl.sytarix.commonmobilereader.ui.more.dialogs.LastReadRaportDialog_MembersInjector;
import pl.sytarix.commonmobilereader.ui.tabs.TabsActivity;
import pl.sytarix.commonmobilereader.ui.tabs.TabsActivity_MembersInjector;
import pl.sytarix.commonmobilereader.ui.tabs.TabsViewModel;
import pl.sytarix.commonmobilereader.ui.tabs.TabsViewModel_Factory;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ChangeGroupNameDialogFragment;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ChangeGroupNameDialogFragment_MembersInjector;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.DeleteGroupDialogFragment;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.DeleteGroupDialogFragment_MembersInjector;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ImportStationChooseGroupDialog;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ImportStationChooseGroupDialog_MembersInjector;
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsGroupFragment;
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsGroupFragment_MembersInjector;
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsListFragment;
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsListFragment_MembersInjector;

/**
 * Entry point is factory(); the private constructor keeps this holder class from being
 * instantiated, and it carries no state of its own.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Returns a new stateless Factory on every call, so callers may keep or discard it freely; any
   * two returned factories behave the same.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each create call builds a fresh AppModule and a fresh AppComponentImpl, so calling it twice
   * yields two independent graphs, each with its own cached SharedPreferences and ViewModelFactory
   * rather than shared ones.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // A null context fails here with a NullPointerException before any provider is built,
      // instead of surfacing later when a manager or the preferences provider first uses it.
      Preconditions.checkNotNull(context);
      return new AppComponentImpl(new AppModule(), context);
    }
  }

  /**
   * Owns every provider in the graph. Only the SharedPreferences and ViewModelFactory providers
   * are wrapped in DoubleCheck; every other provider here has no caching in this class, so each
   * get() goes back to the module or constructor. All fields are filled by initialize from the
   * constructor, before any injection can ask for them.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference handed to each subcomponent factory; the anonymous providers in initialize
     * read it only when get() runs, so every factory they create points at this same component.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * This and the twelve fields below it are assigned only in initialize and are read by the
     * class map in mapOfClassOfAndProviderOfAndroidInjectorFactoryOf; each get() returns a new
     * factory object rather than a cached one.
     */
    private Provider<TabsActivitySubcomponent.Factory> tabsActivitySubcomponentFactoryProvider;

    private Provider<DetailsActivitySubcomponent.Factory> detailsActivitySubcomponentFactoryProvider;

    private Provider<MoreActivitySubcomponent.Factory> moreActivitySubcomponentFactoryProvider;

    private Provider<AddActivitySubcomponent.Factory> addActivitySubcomponentFactoryProvider;

    private Provider<TabsListFragmentSubcomponent.Factory> tabsListFragmentSubcomponentFactoryProvider;

    private Provider<TabsGroupFragmentSubcomponent.Factory> tabsGroupFragmentSubcomponentFactoryProvider;

    private Provider<ImportStationChooseGroupDialogSubcomponent.Factory> importStationChooseGroupDialogSubcomponentFactoryProvider;

    private Provider<LastReadRaportDialogSubcomponent.Factory> lastReadRaportDialogSubcomponentFactoryProvider;

    private Provider<ChangeGroupNameDialogFragmentSubcomponent.Factory> changeGroupNameDialogFragmentSubcomponentFactoryProvider;

    private Provider<CsvDateTimeDialogSubcomponent.Factory> csvDateTimeDialogSubcomponentFactoryProvider;

    private Provider<CsvDpElementsDialogSubcomponent.Factory> csvDpElementsDialogSubcomponentFactoryProvider;

    private Provider<DeleteGroupDialogFragmentSubcomponent.Factory> deleteGroupDialogFragmentSubcomponentFactoryProvider;

    private Provider<StationForegroundServiceSubcomponent.Factory> stationForegroundServiceSubcomponentFactoryProvider;

    /**
     * Kept because realmService() calls the module's provision methods directly, bypassing the
     * provider fields.
     */
    private final AppModule appModule;

    /**
     * Root of the Realm chain: the RealmService provider, and through it the backup,
     * import/export, MAC data and CSV manager providers and both view model providers, all depend
     * on it.
     */
    private Provider<Realm> provideRealmProvider;

    private Provider<RealmService> provideRealmServiceProvider;

    /**
     * Provider that returns the exact Context passed to Factory.create; it feeds the app update
     * manager and the SharedPreferences provider.
     */
    private Provider<Context> contextProvider;

    private Provider<AppUpdateManager> provideAppUpdateManagerProvider;

    private Provider<BackupManager> provideBackupManagerProvider;

    /**
     * Only module binding cached per component: after the first get(), every later
     * PreferencesManager, and through it every CsvManager, is handed the same SharedPreferences
     * object.
     */
    private Provider<SharedPreferences> provideSharedPrefencesProvider;

    private Provider<PreferencesManager> providePreferencesManagerProvider;

    private Provider<ImportExportStationManager> provideImportExportStationManagerProvider;

    /**
     * Each view model provider builds a new view model per get(); keeping one instance per screen
     * is left to the ViewModelFactory and its callers.
     */
    private Provider<TabsViewModel> tabsViewModelProvider;

    private Provider<MacDataManager> provideMacDataManagerProvider;

    private Provider<CsvManager> provideCsvManagerProvider;

    private Provider<MoreActivityViewModel> moreActivityViewModelProvider;

    /**
     * Holds providers, not view models, keyed by ViewModel class, so a view model is constructed
     * only when its provider is asked for; it has three entries.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Cached by DoubleCheck, so every activity and fragment injected from this component receives
     * the same ViewModelFactory object.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The module is stored before initialize runs, and initialize is called only from here, so no
     * method can see an unset provider field once the component exists.
     */
    private AppComponentImpl(AppModule appModuleParam, Context contextParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, contextParam);
    }

    /**
     * Builds the map the dispatcher consults: class to a provider of that class's subcomponent
     * factory. For example, injecting a TabsListFragment looks up TabsListFragment.class, the
     * provider returns a new TabsListFragmentSubcomponentFactory, and create wraps the fragment so
     * that inject can set its fields. The raw Provider casts are needed because Java generics are
     * invariant: a Provider of a specific subcomponent factory is not a Provider of
     * AndroidInjector.Factory<?>. A class left out of this map has no factory to dispatch to, and
     * the size 13 matches the thirteen put calls.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(13).put(TabsActivity.class, (Provider) tabsActivitySubcomponentFactoryProvider).put(DetailsActivity.class, (Provider) detailsActivitySubcomponentFactoryProvider).put(MoreActivity.class, (Provider) moreActivitySubcomponentFactoryProvider).put(AddActivity.class, (Provider) addActivitySubcomponentFactoryProvider).put(TabsListFragment.class, (Provider) tabsListFragmentSubcomponentFactoryProvider).put(TabsGroupFragment.class, (Provider) tabsGroupFragmentSubcomponentFactoryProvider).put(ImportStationChooseGroupDialog.class, (Provider) importStationChooseGroupDialogSubcomponentFactoryProvider).put(LastReadRaportDialog.class, (Provider) lastReadRaportDialogSubcomponentFactoryProvider).put(ChangeGroupNameDialogFragment.class, (Provider) changeGroupNameDialogFragmentSubcomponentFactoryProvider).put(CsvDateTimeDialog.class, (Provider) csvDateTimeDialogSubcomponentFactoryProvider).put(CsvDpElementsDialog.class, (Provider) csvDpElementsDialogSubcomponentFactoryProvider).put(DeleteGroupDialogFragment.class, (Provider) deleteGroupDialogFragmentSubcomponentFactoryProvider).put(StationForegroundService.class, (Provider) stationForegroundServiceSubcomponentFactoryProvider).build();
    }

    /**
     * Returns a new dispatcher, over a newly built map, on each call; the empty second map means
     * there are no name-keyed entries, so lookups match only the instance's runtime class against
     * the thirteen classes above. The application, each activity, each fragment and each dialog
     * get their own dispatcher, all backed by the same thirteen providers.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Builds a RealmService outside the provider fields by calling the module's Realm provision
     * method and passing that result straight into the RealmService provision method. Nothing
     * stores the result, so each dialog injection triggers both module calls again.
     */
    private RealmService realmService() {
      return AppModule_ProvideRealmServiceFactory.provideRealmService(appModule, AppModule_ProvideRealmFactory.provideRealm(appModule));
    }

    /**
     * Order matters: each Factory.create call captures the provider objects passed to it at that
     * moment, so a provider must be assigned before any create that takes it. For example, moving
     * the RealmService assignment below the backup manager assignment would hand that factory a
     * null provider. The thirteen anonymous providers have no such constraint, because they read
     * appComponentImpl only when get() runs.
     */
    private void initialize(final AppModule appModuleParam, final Context contextParam) {
      // Each get() constructs a new factory holding only the component reference; no caching is
      // done because the factory carries no other state.
      this.tabsActivitySubcomponentFactoryProvider = new Provider<TabsActivitySubcomponent.Factory>() {
        @Override
        public TabsActivitySubcomponent.Factory get() {
          return new TabsActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.detailsActivitySubcomponentFactoryProvider = new Provider<DetailsActivitySubcomponent.Factory>() {
        @Override
        public DetailsActivitySubcomponent.Factory get() {
          return new DetailsActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // Same pattern as the providers above: MoreActivity lookups in the class map resolve to this
      // provider.
      this.moreActivitySubcomponentFactoryProvider = new Provider<MoreActivitySubcomponent.Factory>() {
        @Override
        public MoreActivitySubcomponent.Factory get() {
          return new MoreActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.addActivitySubcomponentFactoryProvider = new Provider<AddActivitySubcomponent.Factory>() {
        @Override
        public AddActivitySubcomponent.Factory get() {
          return new AddActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // Fragment factory providers follow the activity ones; the dispatcher only cares about the
      // class key, not the order of assignment.
      this.tabsListFragmentSubcomponentFactoryProvider = new Provider<TabsListFragmentSubcomponent.Factory>() {
        @Override
        public TabsListFragmentSubcomponent.Factory get() {
          return new TabsListFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.tabsGroupFragmentSubcomponentFactoryProvider = new Provider<TabsGroupFragmentSubcomponent.Factory>() {
        @Override
        public TabsGroupFragmentSubcomponent.Factory get() {
          return new TabsGroupFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // Dialog factory providers from here on lead to subcomponents that inject a RealmService
      // rather than the ViewModelFactory.
      this.importStationChooseGroupDialogSubcomponentFactoryProvider = new Provider<ImportStationChooseGroupDialogSubcomponent.Factory>() {
        @Override
        public ImportStationChooseGroupDialogSubcomponent.Factory get() {
          return new ImportStationChooseGroupDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.lastReadRaportDialogSubcomponentFactoryProvider = new Provider<LastReadRaportDialogSubcomponent.Factory>() {
        @Override
        public LastReadRaportDialogSubcomponent.Factory get() {
          return new LastReadRaportDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.changeGroupNameDialogFragmentSubcomponentFactoryProvider = new Provider<ChangeGroupNameDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChangeGroupNameDialogFragmentSubcomponent.Factory get() {
          return new ChangeGroupNameDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.csvDateTimeDialogSubcomponentFactoryProvider = new Provider<CsvDateTimeDialogSubcomponent.Factory>() {
        @Override
        public CsvDateTimeDialogSubcomponent.Factory get() {
          return new CsvDateTimeDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.csvDpElementsDialogSubcomponentFactoryProvider = new Provider<CsvDpElementsDialogSubcomponent.Factory>() {
        @Override
        public CsvDpElementsDialogSubcomponent.Factory get() {
          return new CsvDpElementsDialogSubcomponentFactory(appComponentImpl);
        }
      };
      this.deleteGroupDialogFragmentSubcomponentFactoryProvider = new Provider<DeleteGroupDialogFragmentSubcomponent.Factory>() {
        @Override
        public DeleteGroupDialogFragmentSubcomponent.Factory get() {
          return new DeleteGroupDialogFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // The service gets a factory too, so dispatching a StationForegroundService finds an entry
      // in the map.
      this.stationForegroundServiceSubcomponentFactoryProvider = new Provider<StationForegroundServiceSubcomponent.Factory>() {
        @Override
        public StationForegroundServiceSubcomponent.Factory get() {
          return new StationForegroundServiceSubcomponentFactory(appComponentImpl);
        }
      };
      // Assigned first because the RealmService provider on the next line and, through it, most
      // later providers depend on it.
      this.provideRealmProvider = AppModule_ProvideRealmFactory.create(appModuleParam);
      this.provideRealmServiceProvider = AppModule_ProvideRealmServiceFactory.create(appModuleParam, provideRealmProvider);
      // Wraps the constructor's Context as a provider that always returns that same instance; it
      // must precede the two providers that take contextProvider.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.provideAppUpdateManagerProvider = AppModule_ProvideAppUpdateManagerFactory.create(appModuleParam, contextProvider);
      // The backup manager depends only on the RealmService provider, which is already set on the
      // line above.
      this.provideBackupManagerProvider = AppModule_ProvideBackupManagerFactory.create(appModuleParam, provideRealmServiceProvider);
      // DoubleCheck runs the module's provision method once and hands out the cached result
      // afterwards, guarded for concurrent first calls; the preferences manager provider on the
      // next line must follow it.
      this.provideSharedPrefencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPrefencesFactory.create(appModuleParam, contextProvider));
      this.providePreferencesManagerProvider = AppModule_ProvidePreferencesManagerFactory.create(appModuleParam, provideSharedPrefencesProvider);
      // The import/export manager shares the RealmService provider, but because that provider is
      // not cached, each manager built here has no RealmService in common with others.
      this.provideImportExportStationManagerProvider = AppModule_ProvideImportExportStationManagerFactory.create(appModuleParam, provideRealmServiceProvider);
      // Needs five providers, all assigned above. As an example path, one TabsViewModel draws on
      // the RealmService provider directly and again through the backup and import/export
      // managers, and none of those providers caches its result in this class.
      this.tabsViewModelProvider = TabsViewModel_Factory.create(provideRealmServiceProvider, provideAppUpdateManagerProvider, provideBackupManagerProvider, providePreferencesManagerProvider, provideImportExportStationManagerProvider);
      this.provideMacDataManagerProvider = AppModule_ProvideMacDataManagerFactory.create(appModuleParam, provideRealmServiceProvider);
      // Takes both the RealmService and the PreferencesManager providers, so it must come after
      // both of their assignments.
      this.provideCsvManagerProvider = AppModule_ProvideCsvManagerFactory.create(appModuleParam, provideRealmServiceProvider, providePreferencesManagerProvider);
      // Built from three providers assigned just above; MoreActivityViewModel shares no cached
      // manager with TabsViewModel, since neither manager provider is cached.
      this.moreActivityViewModelProvider = MoreActivityViewModel_Factory.create(provideRealmServiceProvider, provideMacDataManagerProvider, provideCsvManagerProvider);
      // AddActivityViewModel_Factory.create() takes no providers, so that view model draws nothing
      // from this graph. Adding a view model means adding a put here, raising the size from 3, and
      // assigning its provider earlier in this method.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(TabsViewModel.class, (Provider) tabsViewModelProvider).put(MoreActivityViewModel.class, (Provider) moreActivityViewModelProvider).put(AddActivityViewModel.class, (Provider) AddActivityViewModel_Factory.create()).build();
      // Assigned last because it consumes the view model map; wrapping it in DoubleCheck gives
      // every screen one shared factory.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    @Override
    public void inject(CommonMobileReader app) {
      injectCommonMobileReader(app);
    }

    /**
     * Gives the application its dispatcher. Activities and services injected later through the
     * application are routed by the class map, and the instance is returned for chaining.
     */
    private CommonMobileReader injectCommonMobileReader(CommonMobileReader instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  /**
   * Created anew by its provider for each dispatch; it holds only the component reference.
   */
  private static final class TabsActivitySubcomponentFactory implements TabsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TabsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TabsActivitySubcomponent create(TabsActivity instance) {
      // Rejects a null activity with a NullPointerException before a subcomponent is created.
      Preconditions.checkNotNull(instance);
      return new TabsActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; all injected values are read from the component at inject
   * time.
   */
  private static final class TabsActivitySubcomponentImpl implements TabsActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TabsActivitySubcomponentImpl tabsActivitySubcomponentImpl = this;

    private TabsActivitySubcomponentImpl(AppComponentImpl appComponentImpl, TabsActivity arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(TabsActivity arg0) {
      injectTabsActivity(arg0);
    }

    /**
     * Gives the activity its own dispatcher, which its fragments and dialogs can use for their
     * injection, then hands it the component's single cached ViewModelFactory.
     */
    private TabsActivity injectTabsActivity(TabsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      TabsActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same flow as the tabs activity factory: a new instance per dispatch, with a null check in
   * create.
   */
  private static final class DetailsActivitySubcomponentFactory implements DetailsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DetailsActivitySubcomponent create(DetailsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DetailsActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; the details activity receives the same two values as the
   * tabs activity.
   */
  private static final class DetailsActivitySubcomponentImpl implements DetailsActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final DetailsActivitySubcomponentImpl detailsActivitySubcomponentImpl = this;

    private DetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl, DetailsActivity arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(DetailsActivity arg0) {
      injectDetailsActivity(arg0);
    }

    /**
     * Since viewModelFactoryProvider is cached, this activity holds the same ViewModelFactory
     * object as the tabs activity.
     */
    private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      DetailsActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a MoreActivity.
   */
  private static final class MoreActivitySubcomponentFactory implements MoreActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MoreActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MoreActivitySubcomponent create(MoreActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MoreActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; injected values come from the component at inject time.
   */
  private static final class MoreActivitySubcomponentImpl implements MoreActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MoreActivitySubcomponentImpl moreActivitySubcomponentImpl = this;

    private MoreActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MoreActivity arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MoreActivity arg0) {
      injectMoreActivity(arg0);
    }

    /**
     * MoreActivityViewModel is reachable through the shared ViewModelFactory, whose map holds its
     * provider.
     */
    private MoreActivity injectMoreActivity(MoreActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MoreActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees an AddActivity.
   */
  private static final class AddActivitySubcomponentFactory implements AddActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AddActivitySubcomponent create(AddActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AddActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; injected values come from the component at inject time.
   */
  private static final class AddActivitySubcomponentImpl implements AddActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AddActivitySubcomponentImpl addActivitySubcomponentImpl = this;

    private AddActivitySubcomponentImpl(AppComponentImpl appComponentImpl, AddActivity arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(AddActivity arg0) {
      injectAddActivity(arg0);
    }

    /**
     * Receives the shared ViewModelFactory, through which AddActivityViewModel is built with no
     * graph dependencies.
     */
    private AddActivity injectAddActivity(AddActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      AddActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a TabsListFragment, as in the example in the class map
   * method.
   */
  private static final class TabsListFragmentSubcomponentFactory implements TabsListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TabsListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TabsListFragmentSubcomponent create(TabsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TabsListFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; injected values come from the component at inject time.
   */
  private static final class TabsListFragmentSubcomponentImpl implements TabsListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TabsListFragmentSubcomponentImpl tabsListFragmentSubcomponentImpl = this;

    private TabsListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TabsListFragment arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(TabsListFragment arg0) {
      injectTabsListFragment(arg0);
    }

    /**
     * Fragments use the fragment variant of the injector setter but get the same kinds of values
     * as activities: a fresh dispatcher and the shared ViewModelFactory.
     */
    private TabsListFragment injectTabsListFragment(TabsListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      TabsListFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a TabsGroupFragment.
   */
  private static final class TabsGroupFragmentSubcomponentFactory implements TabsGroupFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TabsGroupFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TabsGroupFragmentSubcomponent create(TabsGroupFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TabsGroupFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; injected values come from the component at inject time.
   */
  private static final class TabsGroupFragmentSubcomponentImpl implements TabsGroupFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TabsGroupFragmentSubcomponentImpl tabsGroupFragmentSubcomponentImpl = this;

    private TabsGroupFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, TabsGroupFragment arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(TabsGroupFragment arg0) {
      injectTabsGroupFragment(arg0);
    }

    /**
     * Receives the same shared ViewModelFactory as its host activity, so view model lookups here
     * and in the activity go through one factory object.
     */
    private TabsGroupFragment injectTabsGroupFragment(TabsGroupFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      TabsGroupFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees an ImportStationChooseGroupDialog.
   */
  private static final class ImportStationChooseGroupDialogSubcomponentFactory implements ImportStationChooseGroupDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ImportStationChooseGroupDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ImportStationChooseGroupDialogSubcomponent create(ImportStationChooseGroupDialog instance) {
      Preconditions.checkNotNull(instance);
      return new ImportStationChooseGroupDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; the dialog's RealmService is built when inject runs.
   */
  private static final class ImportStationChooseGroupDialogSubcomponentImpl implements ImportStationChooseGroupDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ImportStationChooseGroupDialogSubcomponentImpl importStationChooseGroupDialogSubcomponentImpl = this;

    private ImportStationChooseGroupDialogSubcomponentImpl(AppComponentImpl appComponentImpl, ImportStationChooseGroupDialog arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ImportStationChooseGroupDialog arg0) {
      injectImportStationChooseGroupDialog(arg0);
    }

    /**
     * Dialogs take the dialog-fragment injector setter and a RealmService from realmService().
     * Showing this dialog twice means two injections, and so two separately built RealmService
     * objects.
     */
    private ImportStationChooseGroupDialog injectImportStationChooseGroupDialog(
        ImportStationChooseGroupDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ImportStationChooseGroupDialog_MembersInjector.injectRealmService(instance, appComponentImpl.realmService());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a LastReadRaportDialog.
   */
  private static final class LastReadRaportDialogSubcomponentFactory implements LastReadRaportDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LastReadRaportDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LastReadRaportDialogSubcomponent create(LastReadRaportDialog instance) {
      Preconditions.checkNotNull(instance);
      return new LastReadRaportDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; the dialog's RealmService is built when inject runs.
   */
  private static final class LastReadRaportDialogSubcomponentImpl implements LastReadRaportDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LastReadRaportDialogSubcomponentImpl lastReadRaportDialogSubcomponentImpl = this;

    private LastReadRaportDialogSubcomponentImpl(AppComponentImpl appComponentImpl, LastReadRaportDialog arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(LastReadRaportDialog arg0) {
      injectLastReadRaportDialog(arg0);
    }

    /**
     * Gets a RealmService of its own; nothing links it to the one any other dialog or view model
     * holds.
     */
    private LastReadRaportDialog injectLastReadRaportDialog(
        LastReadRaportDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      LastReadRaportDialog_MembersInjector.injectRealmService(instance, appComponentImpl.realmService());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a ChangeGroupNameDialogFragment.
   */
  private static final class ChangeGroupNameDialogFragmentSubcomponentFactory implements ChangeGroupNameDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChangeGroupNameDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChangeGroupNameDialogFragmentSubcomponent create(ChangeGroupNameDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChangeGroupNameDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; the dialog's RealmService is built when inject runs.
   */
  private static final class ChangeGroupNameDialogFragmentSubcomponentImpl implements ChangeGroupNameDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChangeGroupNameDialogFragmentSubcomponentImpl changeGroupNameDialogFragmentSubcomponentImpl = this;

    private ChangeGroupNameDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ChangeGroupNameDialogFragment arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(ChangeGroupNameDialogFragment arg0) {
      injectChangeGroupNameDialogFragment(arg0);
    }

    /**
     * Same two steps as the other dialogs: a fresh dispatcher, then a RealmService built directly
     * from the module.
     */
    private ChangeGroupNameDialogFragment injectChangeGroupNameDialogFragment(
        ChangeGroupNameDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      ChangeGroupNameDialogFragment_MembersInjector.injectRealmService(instance, appComponentImpl.realmService());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a CsvDateTimeDialog.
   */
  private static final class CsvDateTimeDialogSubcomponentFactory implements CsvDateTimeDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CsvDateTimeDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CsvDateTimeDialogSubcomponent create(CsvDateTimeDialog instance) {
      Preconditions.checkNotNull(instance);
      return new CsvDateTimeDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; the dialog's RealmService is built when inject runs.
   */
  private static final class CsvDateTimeDialogSubcomponentImpl implements CsvDateTimeDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CsvDateTimeDialogSubcomponentImpl csvDateTimeDialogSubcomponentImpl = this;

    private CsvDateTimeDialogSubcomponentImpl(AppComponentImpl appComponentImpl, CsvDateTimeDialog arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(CsvDateTimeDialog arg0) {
      injectCsvDateTimeDialog(arg0);
    }

    /**
     * Receives a RealmService rather than the CsvManager; the CsvManager provider is reached only
     * through MoreActivityViewModel.
     */
    private CsvDateTimeDialog injectCsvDateTimeDialog(CsvDateTimeDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CsvDateTimeDialog_MembersInjector.injectRealmService(instance, appComponentImpl.realmService());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a CsvDpElementsDialog.
   */
  private static final class CsvDpElementsDialogSubcomponentFactory implements CsvDpElementsDialogSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CsvDpElementsDialogSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CsvDpElementsDialogSubcomponent create(CsvDpElementsDialog instance) {
      Preconditions.checkNotNull(instance);
      return new CsvDpElementsDialogSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; the dialog's RealmService is built when inject runs.
   */
  private static final class CsvDpElementsDialogSubcomponentImpl implements CsvDpElementsDialogSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final CsvDpElementsDialogSubcomponentImpl csvDpElementsDialogSubcomponentImpl = this;

    private CsvDpElementsDialogSubcomponentImpl(AppComponentImpl appComponentImpl, CsvDpElementsDialog arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(CsvDpElementsDialog arg0) {
      injectCsvDpElementsDialog(arg0);
    }

    /**
     * Like the date-time dialog, it gets a dispatcher and a freshly built RealmService.
     */
    private CsvDpElementsDialog injectCsvDpElementsDialog(CsvDpElementsDialog instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      CsvDpElementsDialog_MembersInjector.injectRealmService(instance, appComponentImpl.realmService());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a DeleteGroupDialogFragment.
   */
  private static final class DeleteGroupDialogFragmentSubcomponentFactory implements DeleteGroupDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DeleteGroupDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DeleteGroupDialogFragmentSubcomponent create(DeleteGroupDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DeleteGroupDialogFragmentSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference; the dialog's RealmService is built when inject runs.
   */
  private static final class DeleteGroupDialogFragmentSubcomponentImpl implements DeleteGroupDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final DeleteGroupDialogFragmentSubcomponentImpl deleteGroupDialogFragmentSubcomponentImpl = this;

    private DeleteGroupDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, DeleteGroupDialogFragment arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(DeleteGroupDialogFragment arg0) {
      injectDeleteGroupDialogFragment(arg0);
    }

    /**
     * A new RealmService per injection means the deletion dialog works with a different
     * RealmService object than the screen that opened it.
     */
    private DeleteGroupDialogFragment injectDeleteGroupDialogFragment(DeleteGroupDialogFragment instance) {
      DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      DeleteGroupDialogFragment_MembersInjector.injectRealmService(instance, appComponentImpl.realmService());
      return instance;
    }
  }

  /**
   * Reached when the dispatcher sees a StationForegroundService; a null service is rejected in
   * create.
   */
  private static final class StationForegroundServiceSubcomponentFactory implements StationForegroundServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StationForegroundServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public StationForegroundServiceSubcomponent create(StationForegroundService instance) {
      Preconditions.checkNotNull(instance);
      return new StationForegroundServiceSubcomponentImpl(appComponentImpl, instance);
    }
  }

  /**
   * Holds only the component reference and injects nothing into the service.
   */
  private static final class StationForegroundServiceSubcomponentImpl implements StationForegroundServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final StationForegroundServiceSubcomponentImpl stationForegroundServiceSubcomponentImpl = this;

    private StationForegroundServiceSubcomponentImpl(AppComponentImpl appComponentImpl, StationForegroundService arg1) {
      this.appComponentImpl = appComponentImpl;

    }

    /**
     * Leaves the service unchanged. The subcomponent still matters, because its map entry lets the
     * dispatcher find a factory for the service class.
     */
    @Override
    public void inject(StationForegroundService arg0) {
    }
  }
}
