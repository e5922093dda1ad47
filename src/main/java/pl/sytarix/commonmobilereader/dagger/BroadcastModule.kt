/*
 * An empty Dagger module listed in AppComponent that contributes no bindings.
 */
package pl.sytarix.commonmobilereader.dagger

import dagger.Module

@Module
abstract class BroadcastModule {

}
