package pl.sytarix.commonmobilereader.ui.tabs;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.sytarix.commonmobilereader.R;

/**
 * Plays the host's part for a run of the app (see README): starts it from LogoActivity under
 * Robolectric and prints what the main screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() {
        TabsActivity tabs = AppStartTest.startApp();
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        for (int position = 0; position < tabLayout.getTabCount(); position++) {
            System.out.println("== " + tabLayout.getTabAt(position).getText());
            int text = position == 0 ? R.id.ownName : R.id.gmGroupValue_textView;
            AppStartTest.rows(AppStartTest.page(tabs, position), text).forEach(row -> System.out.println("   " + row));
        }
    }
}
