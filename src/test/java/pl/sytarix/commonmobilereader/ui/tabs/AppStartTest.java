/*
 * Starts the app under Robolectric from LogoActivity through to TabsActivity and checks the main
 * screen's two pages, stations and groups. startApp, rows and page are static so the other test
 * classes in the package reuse them. startApp returns a running TabsActivity, page brings one
 * pager position on screen and returns its fragment's view, and rows reads one text view from each
 * laid-out row of that page's list. The tests cover the sample stations and groups, a tap on a
 * group, and sorting.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.activities.LogoActivity;
import pl.sytarix.commonmobilereader.services.StationForegroundService;
import pl.sytarix.commonmobilereader.ui.tabs.sheets.SortBottomSheet;

/**
 * The app's start: the logo screen fills the database on first start and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    /**
     * Robolectric starts no services: as the host, it hands bindService the service's own binder.
     */
    static TabsActivity startApp() {
        // Builds and creates the service through Robolectric, then registers the binder its onBind
        // returns for this intent, so the app's bindService call for StationForegroundService
        // receives that binder.
        Intent service = new Intent(RuntimeEnvironment.getApplication(), StationForegroundService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
                service.getComponent(), Robolectric.buildService(StationForegroundService.class, service).create().get().onBind(service));
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The logo screen must start TabsActivity, and that same intent builds the main screen, so
        // any extras it carries reach TabsActivity.
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, next).setup().get();
        // The idle lets work the main screen posts during start run before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    static List<String> rows(View page, int textId) {
        RecyclerView list = page.findViewById(R.id.stationsRecyclerView);
        // Measuring with zero specs and laying out into a 1000 by 2000 box makes the RecyclerView
        // create its child views; only rows that fit in that box are read, in on-screen order.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a TextView of this id makes findViewById return null, and the call
            // then throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The page of the main screen's pager at a position, once shown. */
    static View page(TabsActivity tabs, int position) {
        ViewPager2 pager = tabs.findViewById(R.id.pager);
        // Jumps to the page without smooth scrolling and idles so its fragment exists.
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which equals
        // the position unless the adapter overrides getItemId. requireView throws if the fragment
        // has no view.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getSupportFragmentManager().findFragmentByTag("f" + position).requireView();
    }

    @Test
    public void mainScreenShowsTheSampleStationsAndGroups() {
        TabsActivity tabs = startApp();
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        assertEquals(tabs.getString(R.string.viewPagerTitleDistance), tabLayout.getTabAt(0).getText());
        assertEquals(tabs.getString(R.string.viewPagerTitleGroups), tabLayout.getTabAt(1).getText());

        // The station page lists the two sample stations, and the group page lists Druga before
        // Pierwsza.
        assertEquals(List.of("Test Gazmodem 400", "Test Gazmodem 6666"), rows(page(tabs, 0), R.id.ownName));
        assertEquals(List.of("Druga", "Pierwsza"), rows(page(tabs, 1), R.id.gmGroupValue_textView));
    }

    @Test
    public void aGroupTapShowsThatGroupsStations() {
        TabsActivity tabs = startApp();
        View groups = page(tabs, 1);
        RecyclerView list = groups.findViewById(R.id.stationsRecyclerView);
        // Reading the rows lays the list out first, so getChildAt(0) returns the first group's row
        // rather than null.
        rows(groups, R.id.gmGroupValue_textView);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the tap the same page shows station rows: only Test Gazmodem 6666, in group Druga.
        assertEquals(List.of("Test Gazmodem 6666"), rows(groups, R.id.ownName));
        assertEquals(List.of("Druga"), rows(groups, R.id.groupName));
    }

    /**
     * Opens the sort sheet from the toolbar and idles so its fragment is added under the tag
     * SORT_BOTTOM_SHEET, then clicks the chosen sort view and idles again so the list is
     * reordered.
     */
    private static void sortBy(TabsActivity tabs, int sortViewId) {
        ((Toolbar) tabs.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sorting, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SortBottomSheet sheet = (SortBottomSheet) tabs.getSupportFragmentManager().findFragmentByTag("SORT_BOTTOM_SHEET");
        sheet.requireView().findViewById(sortViewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSortSheetOrdersTheStationsByNameOrGmAddress() {
        TabsActivity tabs = startApp();
        Date read = new Date();
        Realm realm = Realm.getDefaultInstance();
        // Renames the station with GM address 400 to Zeta and gives it a last reading time in one
        // write transaction, so sorting by name now gives the opposite order to sorting by GM
        // address.
        realm.executeTransaction(r -> {
            Gazmodem zeta = r.where(Gazmodem.class).equalTo("gmAddress", 400).findFirst();
            zeta.setOwnName("Zeta");
            zeta.getDetails().setLastReadingTime(read);
        });
        realm.close();

        sortBy(tabs, R.id.nameSort);
        // By name, Test Gazmodem 6666 comes before Zeta.
        assertEquals(List.of("Test Gazmodem 6666", "Zeta"), rows(page(tabs, 0), R.id.ownName));
        sortBy(tabs, R.id.gmAddressSort);
        // By GM address, 400 comes before 6666, so Zeta moves to the top, and the last-record
        // column is checked in this order.
        assertEquals(List.of("Zeta", "Test Gazmodem 6666"), rows(page(tabs, 0), R.id.ownName));
        // The never-read station's row, which showed the read one's time before, says so.
        assertEquals(List.of(new SimpleDateFormat("HH:mm dd.MM.yyyy").format(read), "Brak odczytu"),
                rows(page(tabs, 0), R.id.lastRecord_textView));
    }
}
