/*
 * Wires MoreActivity into Dagger Android injection. The map entry is keyed by MoreActivity.class,
 * whatever the module's name says, and its value is the factory of MoreActivitySubcomponent, which
 * builds an injector for one activity instance.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.more.MoreActivity;

@Module(
    subcomponents = ActivityModule_ContributeMoreInfoActivity$commonMobileReader_proDebug.MoreActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeMoreInfoActivity$commonMobileReader_proDebug {
  /**
   * The constructor is private because the module holds only abstract binding declarations.
   */
  private ActivityModule_ContributeMoreInfoActivity$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(MoreActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MoreActivitySubcomponent.Factory builder);

  /**
   * Bindings that are visible to the parent component are reachable inside this subcomponent too.
   */
  @Subcomponent
  public interface MoreActivitySubcomponent extends AndroidInjector<MoreActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreActivity> {}
  }
}
