/*
 * Registers DeleteGroupDialogFragment for Dagger Android injection. The binding adds
 * DeleteGroupDialogFragmentSubcomponent's factory to the injector factory map under the fragment's
 * class. The binding applies only when a component includes this module.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.tabs.dialogs.DeleteGroupDialogFragment;

@Module(
    subcomponents = FragmentModule_ContributeDeleteGroupDialogFragment$commonMobileReader_proDebug.DeleteGroupDialogFragmentSubcomponent.class
)
public abstract class FragmentModule_ContributeDeleteGroupDialogFragment$commonMobileReader_proDebug {
  /**
   * The private constructor keeps this binding-only module from being instantiated.
   */
  private FragmentModule_ContributeDeleteGroupDialogFragment$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(DeleteGroupDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteGroupDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DeleteGroupDialogFragmentSubcomponent extends AndroidInjector<DeleteGroupDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeleteGroupDialogFragment> {}
  }
}
