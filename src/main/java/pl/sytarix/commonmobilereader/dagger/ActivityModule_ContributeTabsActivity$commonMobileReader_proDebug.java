/*
 * Binds the TabsActivity injector factory into Dagger's class-keyed multibinding map. When a
 * TabsActivity is injected, the lookup by TabsActivity.class returns this factory, which creates a
 * TabsActivitySubcomponent to fill the activity's fields.
 */
package pl.sytarix.commonmobilereader.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import pl.sytarix.commonmobilereader.ui.tabs.TabsActivity;

@Module(
    subcomponents = ActivityModule_ContributeTabsActivity$commonMobileReader_proDebug.TabsActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeTabsActivity$commonMobileReader_proDebug {
  /**
   * Not meant to be instantiated; Dagger uses only the declarations.
   */
  private ActivityModule_ContributeTabsActivity$commonMobileReader_proDebug() {}

  @Binds
  @IntoMap
  @ClassKey(TabsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TabsActivitySubcomponent.Factory builder);

  /**
   * Extending AndroidInjector<TabsActivity> provides the inject method for this activity type.
   */
  @Subcomponent
  public interface TabsActivitySubcomponent extends AndroidInjector<TabsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabsActivity> {}
  }
}
