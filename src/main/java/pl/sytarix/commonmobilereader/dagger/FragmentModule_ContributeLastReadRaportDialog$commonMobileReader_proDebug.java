/*
 * Makes LastReadRaportDialog injectable through Dagger Android. The @IntoMap entry maps
 * LastReadRaportDialog.class to the LastReadRaportDialogSubcomponent factory, so the injection
 * lookup for that dialog class creates a subcomponent that fills the dialog's fields.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.more.dialogs.LastReadRaportDialog;

@Module(
    subcomponents = FragmentModule_ContributeLastReadRaportDialog$commonMobileReader_proDebug.LastReadRaportDialogSubcomponent.class
)
public abstract class FragmentModule_ContributeLastReadRaportDialog$commonMobileReader_proDebug {
  /**
   * A binding-only module, so instantiation is blocked.
   */
  private FragmentModule_ContributeLastReadRaportDialog$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(LastReadRaportDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LastReadRaportDialogSubcomponent.Factory builder);

  /**
   * The create method of the Factory below receives the dialog that is to be injected.
   */
  @Subcomponent
  public interface LastReadRaportDialogSubcomponent extends AndroidInjector<LastReadRaportDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LastReadRaportDialog> {}
  }
}
