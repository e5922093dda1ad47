/*
 * Checks two flows started from a station's own screen. Editing must change the stored name, IP,
 * port and group without a connection. Deleting must remove the Realm record together with the
 * station's MAC folder and zip. Both tests reach the screen through tapStation, which clicks the
 * named row on the list tab and builds the started EditGMActivity_ from its intent. Robolectric
 * only records started activities, so each one is built by hand from that intent, and the main
 * looper is idled before any checks.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import io.realm.Realm;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity_;

/**
 * A station edited without connecting, and deleted with its files, from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDeleteStationTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    /** A tap on a station of the list tab (after the Bluetooth permission) opens its screen. */
    static EditGMActivity_ tapStation(TabsActivity tabs, String ownName) {
        // Granted before the tap, so the station screen opens with the Bluetooth permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        View page = AppStartTest.page(tabs, 0);
        List<String> names = AppStartTest.rows(page, R.id.ownName);
        ((RecyclerView) page.findViewById(R.id.stationsRecyclerView)).getChildAt(names.indexOf(ownName)).performClick();
        EditGMActivity_ edit = Robolectric.buildActivity(EditGMActivity_.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    @Test
    public void aStationIsEditedWithoutConnecting() {
        TabsActivity tabs = AppStartTest.startApp();
        EditGMActivity_ station = tapStation(tabs, "Test Gazmodem 400");
        station.findViewById(R.id.edit).performClick();
        // The edit button starts another EditGMActivity_, built from the recorded intent in the
        // same way as the station screen.
        EditGMActivity_ form = Robolectric.buildActivity(EditGMActivity_.class,
                shadowOf(station).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test Gazmodem 400", ((TextView) form.findViewById(R.id.gmName)).getText().toString());

        AddStationTest.fillAddress(form, "127", 6000);
        AddStationTest.type(form, R.id.gmName, "Stacja 400");
        // A group that does not exist yet is created for it.
        AddStationTest.type(form, R.id.groupName, "Trzecia");
        form.findViewById(R.id.addButton).performClick();
        // Idled so the add click's work runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());

        Realm realm = Realm.getDefaultInstance();
        Gazmodem stored = AddStationTest.stored(realm, 400);
        assertEquals("Stacja 400", stored.getOwnName());
        assertEquals("127.0.0.1", stored.getIp());
        assertEquals(6000, stored.getPort());
        realm.close();
        AddStationTest.backTo(tabs);
        // "Pierwsza" is no longer listed once its only station has moved into the new group
        // "Trzecia".
        assertEquals(List.of("Trzecia", "Druga"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.groupName));
        assertEquals(List.of("Stacja 400", "Test Gazmodem 6666"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
    }

    @Test
    public void aStationIsDeletedWithItsFiles() throws Exception {
        // The MAC writers pad a two-digit address to three digits.
        File group = new File(Environment.getExternalStorageDirectory(), "documents/Gaz-Dane/Pierwsza");
        // MAC042 matches gmAddress 42, which is set on station 400 below so that the delete finds
        // these files.
        File folder = new File(group, "MAC042");
        File zip = new File(group, "MAC042.zip");
        // The mkdirs and createNewFile results are asserted, so the test stops if the files could
        // not be made.
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "MAC042.DPT").createNewFile());
        assertTrue(zip.createNewFile());

        TabsActivity tabs = AppStartTest.startApp();
        Realm start = Realm.getDefaultInstance();
        // The address is changed before the tap, so the screen deletes the station as address 42.
        start.executeTransaction(r -> AddStationTest.stored(r, 400).setGmAddress(42));
        start.close();
        EditGMActivity_ station = tapStation(tabs, "Test Gazmodem 400");
        station.findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(station.isFinishing());

        Realm realm = Realm.getDefaultInstance();
        // Nothing may remain under address 42.
        assertNull(AddStationTest.stored(realm, 42));
        realm.close();
        // Both the folder with its file inside and the zip beside it must be gone.
        assertFalse(folder.exists());
        assertFalse(zip.exists());
        AddStationTest.backTo(tabs);
        assertEquals(List.of("Test Gazmodem 6666"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
    }
}
