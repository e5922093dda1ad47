/*
 * Makes CsvDateTimeDialog injectable through Dagger Android. The @IntoMap binding keys the
 * CsvDateTimeDialogSubcomponent factory by CsvDateTimeDialog.class, so a lookup for that dialog
 * class finds this factory and creates a subcomponent that injects it.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.dialogs.CsvDateTimeDialog;

@Module(
    subcomponents = FragmentModule_ContributeCsvDateTimeDialogFragment$commonMobileReader_proDebug.CsvDateTimeDialogSubcomponent.class
)
public abstract class FragmentModule_ContributeCsvDateTimeDialogFragment$commonMobileReader_proDebug {
  /**
   * The private constructor blocks instantiation of this abstract module.
   */
  private FragmentModule_ContributeCsvDateTimeDialogFragment$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(CsvDateTimeDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CsvDateTimeDialogSubcomponent.Factory builder);

  /**
   * The factory's create call takes the dialog instance that is about to be injected.
   */
  @Subcomponent
  public interface CsvDateTimeDialogSubcomponent extends AndroidInjector<CsvDateTimeDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CsvDateTimeDialog> {}
  }
}
