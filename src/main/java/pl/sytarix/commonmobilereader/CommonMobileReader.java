package pl.sytarix.commonmobilereader;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import pl.sytarix.commonmobilereader.Realm.migrations.Migration;
import pl.sytarix.commonmobilereader.dagger.core.DaggerAppComponent;

/**
 * The application: opens Realm (schema version 5, the last step of Migration) and holds both
 * dependency graphs, the dagger-android one for the ui screens and RealmComponent for the older
 * activities and fragments.
 */
public class CommonMobileReader extends DaggerApplication {
    private static final long SCHEMA_VERSION = 5;

    private RealmComponent realmComponent;

    @Override
    public void onCreate() {
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new Migration())
                .build());
        realmComponent = DaggerRealmComponent.builder()
                .sharedPreferencesModule(new SharedPreferencesModule(this))
                .build();
        super.onCreate();
    }

    public RealmComponent getRealmComponent() {
        return realmComponent;
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.factory().create(this);
    }
}
