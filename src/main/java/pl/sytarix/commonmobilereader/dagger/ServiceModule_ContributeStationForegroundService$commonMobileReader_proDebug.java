/*
 * Registers StationForegroundService for Dagger Android injection. The binding stores
 * StationForegroundServiceSubcomponent's factory in the injector factory map under the service's
 * class, so injecting the service creates a subcomponent that fills its @Inject fields.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.services.StationForegroundService;

@Module(
    subcomponents = ServiceModule_ContributeStationForegroundService$commonMobileReader_proDebug.StationForegroundServiceSubcomponent.class
)
public abstract class ServiceModule_ContributeStationForegroundService$commonMobileReader_proDebug {
  /**
   * Private because this module only declares bindings and is never constructed.
   */
  private ServiceModule_ContributeStationForegroundService$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(StationForegroundService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StationForegroundServiceSubcomponent.Factory builder);

  /**
   * The Factory below receives the service instance, and the injector it returns sets that
   * instance's members from the bindings the subcomponent can reach.
   */
  @Subcomponent
  public interface StationForegroundServiceSubcomponent extends AndroidInjector<StationForegroundService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StationForegroundService> {}
  }
}
