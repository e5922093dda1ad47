/*
 * Registers ChangeGroupNameDialogFragment with Dagger Android injection. The binding stores
 * ChangeGroupNameDialogFragmentSubcomponent's factory in the injector factory map, keyed by the
 * fragment class, so injecting that fragment creates a subcomponent which sets its @Inject
 * members.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ChangeGroupNameDialogFragment;

@Module(
    subcomponents = FragmentModule_ContributeChangeGroupNameDialogFragment$commonMobileReader_proDebug.ChangeGroupNameDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeChangeGroupNameDialogFragment$commonMobileReader_proDebug {
  /**
   * Private so that the module is never instantiated; it only declares bindings.
   */
  private FragmentModule_ContributeChangeGroupNameDialogFragment$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(ChangeGroupNameDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangeGroupNameDialogFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent inherits the bindings of the component that installs this module.
   */
  @Subcomponent
  public interface ChangeGroupNameDialogFragmentSubcomponent extends AndroidInjector<ChangeGroupNameDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangeGroupNameDialogFragment> {}
  }
}
