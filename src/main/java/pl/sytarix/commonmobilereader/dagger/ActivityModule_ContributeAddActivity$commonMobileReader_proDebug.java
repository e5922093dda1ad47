/*
 * Registers AddActivity for Dagger Android injection: the binding below puts
 * AddActivitySubcomponent's factory into the map of injector factories under the key
 * AddActivity.class. The binding takes effect only once a component includes this module.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.add.AddActivity;

@Module(
    subcomponents = ActivityModule_ContributeAddActivity$commonMobileReader_proDebug.AddActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeAddActivity$commonMobileReader_proDebug {
  /**
   * The private constructor stops instantiation, because Dagger only reads the abstract bindings
   * here.
   */
  private ActivityModule_ContributeAddActivity$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(AddActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddActivitySubcomponent extends AndroidInjector<AddActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddActivity> {}
  }
}
