/*
 * Adds DetailsActivity to Dagger's map of Android injector factories. The key
 * DetailsActivity.class maps to the factory of DetailsActivitySubcomponent, so an injection
 * request for that activity class finds this factory.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.details.DetailsActivity;

@Module(
    subcomponents = ActivityModule_ContributeDetailsActivity$commonMobileReader_proDebug.DetailsActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeDetailsActivity$commonMobileReader_proDebug {
  private ActivityModule_ContributeDetailsActivity$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(DetailsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DetailsActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface DetailsActivitySubcomponent extends AndroidInjector<DetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DetailsActivity> {}
  }
}
