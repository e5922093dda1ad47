/*
 * Contributes TabsListFragment to Dagger's map of Android injector factories. The key
 * TabsListFragment.class maps to the TabsListFragmentSubcomponent factory, which creates a
 * per-fragment injector for the fragment's @Inject members.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsListFragment;

@Module(
    subcomponents = FragmentModule_ContributeTabsListFragment$commonMobileReader_proDebug.TabsListFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTabsListFragment$commonMobileReader_proDebug {
  /**
   * Never instantiated; Dagger uses only the abstract declarations.
   */
  private FragmentModule_ContributeTabsListFragment$commonMobileReader_proDebug() {}

  /**
   * A duplicate TabsListFragment.class key in this map would be rejected by Dagger at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(TabsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TabsListFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TabsListFragmentSubcomponent extends AndroidInjector<TabsListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabsListFragment> {}
  }
}
