/*
 * Registers TabsGroupFragment with Dagger Android injection. The binding puts
 * TabsGroupFragmentSubcomponent's factory into the injector factory map keyed by
 * TabsGroupFragment.class, so injecting that fragment creates a subcomponent which fills its
 * @Inject members.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.tabs.fragment.TabsGroupFragment;

@Module(
    subcomponents = FragmentModule_ContributeTabsGroupFragment$commonMobileReader_proDebug.TabsGroupFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeTabsGroupFragment$commonMobileReader_proDebug {
  /**
   * The private constructor prevents instantiation of this abstract module.
   */
  private FragmentModule_ContributeTabsGroupFragment$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(TabsGroupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TabsGroupFragmentSubcomponent.Factory builder);

  /**
   * This subcomponent inherits its parent component's bindings.
   */
  @Subcomponent
  public interface TabsGroupFragmentSubcomponent extends AndroidInjector<TabsGroupFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabsGroupFragment> {}
  }
}
