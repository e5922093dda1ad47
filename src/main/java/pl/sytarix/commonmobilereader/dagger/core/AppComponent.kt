/*
 * Root Dagger graph for the application. It joins the injection, manager, view model and
 * contributor modules under @Singleton scope, so the singleton SharedPreferences lives as long as
 * this component. The application object is built and injected through the AndroidInjector it
 * returns.
 */
package pl.sytarix.commonmobilereader.dagger.core

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import pl.sytarix.commonmobilereader.CommonMobileReader
import pl.sytarix.commonmobilereader.dagger.ActivityModule
import pl.sytarix.commonmobilereader.dagger.BroadcastModule
import pl.sytarix.commonmobilereader.dagger.FragmentModule
import pl.sytarix.commonmobilereader.dagger.ServiceModule

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        ViewModelModule::class,
        ActivityModule::class,
        FragmentModule::class,
        BroadcastModule::class,
        ServiceModule::class
    ]
)
interface AppComponent : AndroidInjector<CommonMobileReader> {

    @Component.Factory
    interface Factory {
        /**
         * The Context passed here is the graph's only Context binding, and AppModule uses it for
         * the preferences and the update manager.
         */
        fun create(@BindsInstance context: Context): AndroidInjector<CommonMobileReader>
    }

}
