/*
 * Adds ImportStationChooseGroupDialog to Dagger's class-keyed injector factory map. Injecting the
 * dialog looks up its class, receives the ImportStationChooseGroupDialogSubcomponent factory,
 * creates a subcomponent for that instance, and sets its @Inject fields from bindings the
 * subcomponent can reach.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ImportStationChooseGroupDialog;

@Module(
    subcomponents = FragmentModule_ContributeImportStationChooseGroupDialog$commonMobileReader_proDebug.ImportStationChooseGroupDialogSubcomponent.class
)
public abstract class FragmentModule_ContributeImportStationChooseGroupDialog$commonMobileReader_proDebug {
  /**
   * Private because Dagger reads this module's abstract bindings without creating an instance.
   */
  private FragmentModule_ContributeImportStationChooseGroupDialog$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(ImportStationChooseGroupDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ImportStationChooseGroupDialogSubcomponent.Factory builder);

  /**
   * The subcomponent sees the bindings of its parent component as well as its own.
   */
  @Subcomponent
  public interface ImportStationChooseGroupDialogSubcomponent extends AndroidInjector<ImportStationChooseGroupDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ImportStationChooseGroupDialog> {}
  }
}
