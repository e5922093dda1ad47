/*
 * Contributes the CsvDpElementsDialog entry to Dagger's map of Android injector factories. The
 * entry's key is CsvDpElementsDialog.class and its value is the CsvDpElementsDialogSubcomponent
 * factory, which builds a per-instance injector for the dialog's @Inject fields.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.dialogs.CsvDpElementsDialog;

@Module(
    subcomponents = FragmentModule_ContributeCsvDpElementsDialogFragment$commonMobileReader_proDebug.CsvDpElementsDialogSubcomponent.class
)
public abstract class FragmentModule_ContributeCsvDpElementsDialogFragment$commonMobileReader_proDebug {
  /**
   * Only the abstract declarations matter, so the module is never constructed.
   */
  private FragmentModule_ContributeCsvDpElementsDialogFragment$commonMobileReader_proDebug() {}

  /**
   * Two entries with this same class key in one map would make Dagger fail at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(CsvDpElementsDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CsvDpElementsDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface CsvDpElementsDialogSubcomponent extends AndroidInjector<CsvDpElementsDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CsvDpElementsDialog> {}
  }
}
