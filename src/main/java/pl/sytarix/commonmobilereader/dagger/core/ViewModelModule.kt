/*
 * Places three view models into a Dagger map from Class to Provider<ViewModel>, keyed by
 * ViewModelKey. It also binds ViewModelFactory wherever a ViewModelProvider.Factory is requested.
 */
package pl.sytarix.commonmobilereader.dagger.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import pl.sytarix.commonmobilereader.ui.add.AddActivityViewModel
import pl.sytarix.commonmobilereader.ui.more.MoreActivityViewModel
import pl.sytarix.commonmobilereader.ui.tabs.TabsViewModel

@Module
internal abstract class ViewModelModule {

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(AddActivityViewModel::class)
    internal abstract fun bingAddActivityViewModel(viewModel: AddActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MoreActivityViewModel::class)
    internal abstract fun bingMoreActivityViewModel(viewModel: MoreActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TabsViewModel::class)
    internal abstract fun bingTabsViewModel(viewModel: TabsViewModel): ViewModel
}
