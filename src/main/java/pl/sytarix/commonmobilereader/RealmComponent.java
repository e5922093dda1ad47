/*
 * Declares the injection entry points that DaggerRealmComponent implements, one void overload per
 * activity, fragment or presenter type. The annotation lists the modules whose bindings the
 * component may draw on and marks it @Singleton. A caller builds it once through
 * DaggerRealmComponent.builder(), then calls inject with a screen instance so that the screen's
 * injected fields are filled before they are read.
 */
package pl.sytarix.commonmobilereader;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import pl.sytarix.commonmobilereader.activities.LogoActivity;
import pl.sytarix.commonmobilereader.activities.base.BaseGMActivity;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity;
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity;
import pl.sytarix.commonmobilereader.activities.gm.GMActivity;
import pl.sytarix.commonmobilereader.activities.gm.GMActivityPresenter;
import pl.sytarix.commonmobilereader.activities.more.MoreInfoActivity;
import pl.sytarix.commonmobilereader.activities.tables.TablesActivity;
import pl.sytarix.commonmobilereader.dagger.ActivityModule;
import pl.sytarix.commonmobilereader.dagger.FragmentModule;
import pl.sytarix.commonmobilereader.dagger.core.ViewModelModule;
import pl.sytarix.commonmobilereader.fragments.ChartsFragments.ChartFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CountersDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.CurrentDataFragment;
import pl.sytarix.commonmobilereader.fragments.DataReadingFragments.EventsDataFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.DPTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.KWDBTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.RegistrationDataFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.ZDTableFragment;

/**
 * Of these modules, the shown builder requires a SharedPreferencesModule, creates a RealmModule
 * itself if none is given, and accepts but ignores an AppModule.
 */
@Component(modules = {AndroidSupportInjectionModule.class,AppModule.class, RealmModule.class, SharedPreferencesModule.class, ViewModelModule.class, ActivityModule.class, FragmentModule.class})
@Singleton
public interface RealmComponent {
    // Overloads are picked by the argument's compile-time type, so each screen must go through the
    // overload for its own class. Several overloads, this one included, set nothing.
    void inject(LogoActivity activity);
    void inject(BaseGMActivity activity);
    void inject(EditGMActivity activity);
    void inject(ChartsActivity activity);
    void inject(DataReadingActivity activity);
    void inject(GMActivity activity);
    void inject(TablesActivity activity);
    void inject(MoreInfoActivity activity);
    void inject(CurrentDataFragment fragment);
    void inject(CountersDataFragment fragment);
    void inject(EventsDataFragment fragment);

    void inject(DPTableFragment fragment);
    void inject(ZDTableFragment fragment);
    void inject(KWDBTableFragment fragment);

    void inject(RegistrationDataFragment fragment);

    void inject(ChartFragment fragment);

    void inject(GMActivityPresenter gmActivityPresenter);
}
