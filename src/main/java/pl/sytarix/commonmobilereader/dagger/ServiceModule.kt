/*
 * Lets Dagger inject StationForegroundService through a generated subcomponent holding
 * AppComponent's bindings, including the managers from AppModule.
 */
package pl.sytarix.commonmobilereader.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import pl.sytarix.commonmobilereader.services.StationForegroundService

@Module
abstract class ServiceModule {

    @ContributesAndroidInjector
    internal abstract fun contributeStationForegroundService(): StationForegroundService

}
