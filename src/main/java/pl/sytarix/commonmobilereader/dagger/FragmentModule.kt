/*
 * Lets Dagger's Android injection populate two tab fragments and six dialog fragments. Each
 * @ContributesAndroidInjector method generates a subcomponent for its return type.
 * AndroidSupportInjectionModule, included in AppComponent, collects these injector factories, so a
 * fragment being injected is matched to its factory by its class.
 */
package pl.sytarix.commonmobilereader.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDateTimeDialog
import pl.sytarix.commonmobilereader.ui.dialogs.CsvDpElementsDialog
import pl.sytarix.commonmobilereader.ui.more.dialogs.LastReadRaportDialog
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ChangeGroupNameDialogFragment
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.DeleteGroupDialogFragment
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ImportStationChooseGroupDialog
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsGroupFragment
import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsListFragment

@Module
internal abstract class FragmentModule {

    /**
     * The annotations name no modules of their own, so each fragment's subcomponent sees only the
     * bindings it inherits from AppComponent, such as the managers and the view model factory.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeTabsListFragment(): TabsListFragment

    @ContributesAndroidInjector
    internal abstract fun contributeTabsGroupFragment(): TabsGroupFragment

    @ContributesAndroidInjector
    internal abstract fun contributeLastReadRaportDialog(): LastReadRaportDialog

    @ContributesAndroidInjector
    internal abstract fun contributeChangeGroupNameDialogFragment(): ChangeGroupNameDialogFragment

    @ContributesAndroidInjector
    internal abstract fun contributeDeleteGroupDialogFragment(): DeleteGroupDialogFragment

    @ContributesAndroidInjector
    internal abstract fun contributeCsvDateTimeDialogFragment(): CsvDateTimeDialog

    @ContributesAndroidInjector
    internal abstract fun contributeCsvDpElementsDialogFragment(): CsvDpElementsDialog

    @ContributesAndroidInjector
    internal abstract fun contributeImportStationChooseGroupDialog(): ImportStationChooseGroupDialog

}
