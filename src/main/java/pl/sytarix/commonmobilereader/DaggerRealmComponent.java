/*
 * Builds the object that fills the dependency fields of the app's activities, fragments and
 * presenter. A caller gets a Builder, must supply a SharedPreferencesModule, may supply a
 * RealmModule, and calls build() to get a RealmComponent. Each public inject overload forwards to
 * a private injectX method, which creates values through the module factory methods and hands them
 * to the matching MembersInjector. Nothing is cached between injections: the only state the
 * component keeps is the two module references, and every value is requested from them again each
 * time.
 */
package pl.sytarix.commonmobilereader;

import dagger.internal.Preconditions;

import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.activities.LogoActivity;
import pl.sytarix.commonmobilereader.activities.base.BaseGMActivity;
import pl.sytarix.commonmobilereader.activities.base.BaseGMActivity_MembersInjector;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity_MembersInjector;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity_MembersInjector;
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity;
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity_MembersInjector;
import pl.sytarix.commonmobilereader.activities.gm.GMActivity;
import pl.sytarix.commonmobilereader.activities.gm.GMActivityPresenter;
import pl.sytarix.commonmobilereader.activities.gm.GMActivity_MembersInjector;
import pl.sytarix.commonmobilereader.activities.more.MoreInfoActivity;
import pl.sytarix.commonmobilereader.activities.more.MoreInfoActivity_MembersInjector;
import pl.sytarix.commonmobilereader.activities.tables.TablesActivity;
import pl.sytarix.commonmobilereader.activities.tables.TablesActivity_MembersInjector;
import pl.sytarix.commonmobilereader.fragments.ChartsFragments.ChartFragment;
import pl.sytarix.commonmobilereader.fragments.ChartsFragments.ChartFragment_MembersInjector;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CountersDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CountersDataFragment_MembersInjector;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CurrentDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CurrentDataFragment_MembersInjector;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.EventsDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.EventsDataFragment_MembersInjector;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.DPTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.DPTableFragment_MembersInjector;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.KWDBTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.RegistrationDataFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.RegistrationDataFragment_MembersInjector;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.ZDTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.ZDTableFragment_MembersInjector;

/**
 * Holds only static entry points; the private constructor keeps it from being instantiated.
 */
public final class DaggerRealmComponent {
  private DaggerRealmComponent() {
  }

  /**
   * Each call returns a fresh, empty Builder, so no builder state is shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules before build(); each setter returns this so calls can be chained, and a
   * setter given null throws through Preconditions.checkNotNull instead of storing it.
   */
  public static final class Builder {
    private RealmModule realmModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional: if this is never called, build() falls back to a new RealmModule().
     */
    public Builder realmModule(RealmModule realmModule) {
      this.realmModule = Preconditions.checkNotNull(realmModule);
      return this;
    }

    /**
     * Required: build() refuses to continue when this was never set, since no default instance is
     * created for this module.
     */
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    public RealmComponent build() {
      // RealmModule can be default-constructed, so a missing one is replaced rather than rejected.
      if (realmModule == null) {
        this.realmModule = new RealmModule();
      }
      // Throws if sharedPreferencesModule() was never called, so a component never holds a null
      // module that mySharedPreferences() would later pass to the SharedPreferences factory.
      Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
      // The component keeps these two module references for its whole life; setter calls on the
      // builder after this point do not affect it.
      return new RealmComponentImpl(realmModule, sharedPreferencesModule);
    }
  }

  /**
   * Implements every RealmComponent injection method; its only state is the two final module
   * references set once in the constructor.
   */
  private static final class RealmComponentImpl implements RealmComponent {
    private final SharedPreferencesModule sharedPreferencesModule;

    private final RealmModule realmModule;

    private final RealmComponentImpl realmComponentImpl = this;

    private RealmComponentImpl(RealmModule realmModuleParam,
        SharedPreferencesModule sharedPreferencesModuleParam) {
      this.realmModule = realmModuleParam;
      this.sharedPreferencesModule = sharedPreferencesModuleParam;
    }

    /**
     * On every call this asks RealmModule for a Realm and then for a RealmService built on it,
     * with nothing cached here; whether the module hands back shared instances is up to
     * RealmModule. Either factory method throws NullPointerException if the module returns null.
     */
    private RealmService realmService() {
      return RealmModule_ProvideRealmServiceFactory.provideRealmService(realmModule, RealmModule_ProvideRealmFactory.provideRealm(realmModule));
    }

    /**
     * Constructs a new MySharedPreferences around the SharedPreferences the module provides, once
     * per call.
     */
    private MySharedPreferences mySharedPreferences() {
      return new MySharedPreferences(SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(sharedPreferencesModule));
    }

    @Override
    public void inject(GMActivity activity) {
      injectGMActivity(activity);
    }

    /**
     * Java picks the overload by the argument's declared type, so an instance of a subclass passed
     * as BaseGMActivity reaches only this method and gets only the base field set.
     */
    @Override
    public void inject(BaseGMActivity baseGMActivity) {
      injectBaseGMActivity(baseGMActivity);
    }

    @Override
    public void inject(MoreInfoActivity activity) {
      injectMoreInfoActivity(activity);
    }

    @Override
    public void inject(DataReadingActivity activity) {
      injectDataReadingActivity(activity);
    }

    @Override
    public void inject(TablesActivity activity) {
      injectTablesActivity(activity);
    }

    @Override
    public void inject(ChartsActivity activity) {
      injectChartsActivity(activity);
    }

    @Override
    public void inject(EditGMActivity editGMActivity) {
      injectEditGMActivity(editGMActivity);
    }

    @Override
    public void inject(LogoActivity logoActivity) {
      // This class has no dependencies;
    }

    @Override
    public void inject(CurrentDataFragment fragment) {
      injectCurrentDataFragment(fragment);
    }

    @Override
    public void inject(CountersDataFragment fragment) {
      injectCountersDataFragment(fragment);
    }

    @Override
    public void inject(EventsDataFragment fragment) {
      injectEventsDataFragment(fragment);
    }

    @Override
    public void inject(DPTableFragment fragment) {
      injectDPTableFragment(fragment);
    }

    @Override
    public void inject(ZDTableFragment fragment) {
      injectZDTableFragment(fragment);
    }

    @Override
    public void inject(KWDBTableFragment fragment) {
      // this class has no dependencies
     }

    @Override
    public void inject(RegistrationDataFragment fragment) {
      injectRegistrationDataFragment(fragment);
    }

    @Override
    public void inject(ChartFragment fragment) {
      injectChartFragment(fragment);
    }

    @Override
    public void inject(GMActivityPresenter gmActivityPresenter) {
      // This class has no dependencies;
    }

    /**
     * Sets both GMActivity fields, each from a freshly requested value; inject() ignores the
     * returned instance.
     */
    private GMActivity injectGMActivity(GMActivity instance) {
      GMActivity_MembersInjector.injectRealmService(instance, realmService());
      GMActivity_MembersInjector.injectMySharedPreferences(instance, mySharedPreferences());
      return instance;
    }

    /**
     * Injects the value returned by the SharedPreferences factory directly, not wrapped in
     * MySharedPreferences as the other injectors do.
     */
    private BaseGMActivity injectBaseGMActivity(BaseGMActivity instance) {
      BaseGMActivity_MembersInjector.injectMySharedPreferences(instance, SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(sharedPreferencesModule));
      return instance;
    }

    private MoreInfoActivity injectMoreInfoActivity(MoreInfoActivity instance) {
      MoreInfoActivity_MembersInjector.injectRealmService(instance, realmService());
      MoreInfoActivity_MembersInjector.injectMySharedPreferences(instance, mySharedPreferences());
      return instance;
    }

    /**
     * Only the Realm service is set here; this screen receives no preferences object.
     */
    private DataReadingActivity injectDataReadingActivity(DataReadingActivity instance) {
      DataReadingActivity_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    private TablesActivity injectTablesActivity(TablesActivity instance) {
      TablesActivity_MembersInjector.injectRealmService(instance, realmService());
      TablesActivity_MembersInjector.injectMySharedPreferences(instance, mySharedPreferences());
      return instance;
    }

    private ChartsActivity injectChartsActivity(ChartsActivity instance) {
      ChartsActivity_MembersInjector.injectRealmService(instance, realmService());
      ChartsActivity_MembersInjector.injectMySharedPreferences(instance, mySharedPreferences());
      return instance;
    }

    /**
     * Fills the BaseGMActivity member first, then the EditGMActivity members. The instance
     * therefore ends up with the raw SharedPreferences value in the base member and a separate
     * MySharedPreferences in its own member.
     */
    private EditGMActivity injectEditGMActivity(EditGMActivity instance) {
      BaseGMActivity_MembersInjector.injectMySharedPreferences(instance, SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(sharedPreferencesModule));
      EditGMActivity_MembersInjector.injectMySharedPreferences(instance, mySharedPreferences());
      // The RealmService is requested last, so an exception from an earlier provider call leaves
      // it unset.
      EditGMActivity_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    /**
     * Each fragment injector from here on sets only a RealmService, each from its own
     * realmService() call.
     */
    private CurrentDataFragment injectCurrentDataFragment(CurrentDataFragment instance) {
      CurrentDataFragment_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    private CountersDataFragment injectCountersDataFragment(CountersDataFragment instance) {
      CountersDataFragment_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    private EventsDataFragment injectEventsDataFragment(EventsDataFragment instance) {
      EventsDataFragment_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    private DPTableFragment injectDPTableFragment(DPTableFragment instance) {
      DPTableFragment_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    private ZDTableFragment injectZDTableFragment(ZDTableFragment instance) {
      ZDTableFragment_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    private RegistrationDataFragment injectRegistrationDataFragment(
        RegistrationDataFragment instance) {
      RegistrationDataFragment_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }

    /**
     * Same single-field pattern as the other fragments: one newly requested RealmService per call.
     */
    private ChartFragment injectChartFragment(ChartFragment instance) {
      ChartFragment_MembersInjector.injectRealmService(instance, realmService());
      return instance;
    }
  }
}
