/*
 * Builds the app's managers from shared dependencies. Preferences flow into PreferencesManager and
 * CsvManager, and a Realm feeds RealmService, which backs the backup, MAC data, CSV and
 * import/export managers. Only SharedPreferences is scoped, so every other provider here returns a
 * fresh instance at each injection point.
 */
package pl.sytarix.commonmobilereader.dagger.core

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import io.realm.Realm
import javax.inject.Singleton
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.managers.AppUpdateManager
import pl.sytarix.commonmobilereader.managers.BackupManager
import pl.sytarix.commonmobilereader.managers.CsvManager
import pl.sytarix.commonmobilereader.managers.GazmodemManager
import pl.sytarix.commonmobilereader.managers.ImportExportStationManager
import pl.sytarix.commonmobilereader.managers.MacDataManager
import pl.sytarix.commonmobilereader.managers.PreferencesManager

@Module
class AppModule {

    @Provides
    fun providePreferencesManager(sharedPreferences: SharedPreferences): PreferencesManager =
        PreferencesManager(sharedPreferences)

    @Provides
    fun provideAppUpdateManager(context: Context): AppUpdateManager =
        AppUpdateManager(context)

    @Provides
    fun provideBackupManager(realmService: RealmService): BackupManager =
        BackupManager(realmService)

    @Provides
    fun provideMacDataManager(realmService: RealmService): MacDataManager =
        MacDataManager(realmService)

    @Provides
    fun provideCsvManager(realmService: RealmService, preferencesManager: PreferencesManager): CsvManager =
        CsvManager(realmService, preferencesManager)

    @Provides
    fun provideImportExportStationManager(realmService: RealmService): ImportExportStationManager =
        ImportExportStationManager(realmService)

    @Provides
    fun provideGazmodemManager(): GazmodemManager =
        GazmodemManager()

    /**
     * Runs again for every RealmService request, each time opening a Realm reference on the
     * injecting thread. Realm objects may only be used on the thread that opened them.
     */
    @Provides
    fun provideRealm(): Realm {
        return Realm.getDefaultInstance()
    }

    @Provides
    fun provideRealmService(realm: Realm): RealmService {
        return RealmService(realm)
    }

    @Provides
    @Singleton
    fun provideSharedPrefences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

}
