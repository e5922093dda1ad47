/*
 * Declares the activities that Dagger's Android injection can populate; each annotated method
 * makes Dagger generate a subcomponent and injector factory for that activity type.
 */
package pl.sytarix.commonmobilereader.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import pl.sytarix.commonmobilereader.ui.add.AddActivity
import pl.sytarix.commonmobilereader.ui.details.DetailsActivity
import pl.sytarix.commonmobilereader.ui.more.MoreActivity
import pl.sytarix.commonmobilereader.ui.tabs.TabsActivity

/**
 * Listed in AppComponent, so each generated subcomponent inherits the bindings of that component.
 */
@Module
internal abstract class ActivityModule {

    @ContributesAndroidInjector
    internal abstract fun contributeTabsActivity(): TabsActivity

    @ContributesAndroidInjector
    internal abstract fun contributeAddActivity(): AddActivity

    @ContributesAndroidInjector
    internal abstract fun contributeDetailsActivity(): DetailsActivity

    @ContributesAndroidInjector
    internal abstract fun contributeMoreInfoActivity(): MoreActivity
}
