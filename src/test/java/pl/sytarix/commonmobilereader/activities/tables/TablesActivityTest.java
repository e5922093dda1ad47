/*
 * Tests the tables screen under Robolectric after a station has been read from a ModemStandIn.
 * Each test opens TablesActivity_ through one menu item of the station's MoreInfoActivity_, then
 * checks what the screen shows and what it writes to Realm. The @Before read returns the station's
 * primary key, which the tests use to look up its Gazmodem. The two download tests connect
 * GMDownload_ over TCP to the modem before they click a download item, then poll the main looper
 * while the download runs.
 */
package pl.sytarix.commonmobilereader.activities.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.ReadStation;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.activities.more.MoreInfoActivity_;
import pl.sytarix.commonmobilereader.background.GMDownload_;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;

/**
 * The station's tables, opened from its information screen's menu after a read.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesActivityTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * modem, and stopModem stops it afterwards.
     */
    private final ModemStandIn modem = new ModemStandIn(5264);
    /**
     * This is the primary key ("pk") of the Gazmodem that readStation stored, and the tests query
     * Realm with it.
     */
    private int station;

    @Before
    public void readStation() throws Exception {
        FreshProcess.reset();
        // Reads the station up to the time of the sample two before the modem's last one and keeps
        // the key that comes back.
        station = ReadStation.read(modem, modem.sampleTime(modem.lastSampleIndex() - 2));
    }

    @After
    public void stopModem() {
        modem.stop();
    }

    /**
     * Shows the station's information screen, clicks the given menu item on it and returns the
     * TablesActivity_ that the click started, so the item chooses which table the test gets.
     */
    private TablesActivity_ open(int menuItem) {
        MoreInfoActivity_ more = ReadStation.moreInfo(station);
        shadowOf(more).clickMenuItem(menuItem);
        return ReadStation.started(more, TablesActivity_.class);
    }

    /**
     * Queries on every call, so the result is what Realm holds at that moment rather than an
     * object fetched earlier; it is null when no element has the name.
     */
    private static DPElement stored(Realm realm, String name) {
        return realm.where(DPElement.class).equalTo("name", name).findFirst();
    }

    @Test
    public void theDpTableListsTheReadElementsAndItsDownloadKeepsTheRecordedData() throws Exception {
        TablesActivity_ tables = open(R.id.action_showDP);

        ListView table = tables.findViewById(R.id.dpTable);
        List<String> names = ReadStation.rows(table, R.id.nameItem_textView);
        // There is one row per entry of ModemStandIn.DP, the first three rows are Vb, Vm and Vb aw
        // in that order, and the first row's value column shows m3.
        assertEquals(ModemStandIn.DP.size(), names.size());
        assertEquals(List.of("Vb", "Vm", "Vb aw"), names.subList(0, 3));
        assertEquals("m3", ReadStation.rows(table, R.id.value_textView).get(0));

        Realm realm = Realm.getDefaultInstance();
        Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk", station).findFirst();
        DPElement vb = stored(realm, "Vb");
        // The sample count before the download must be above zero, or the later equality checks
        // would prove nothing about the data being kept.
        int samples = vb.getRegistrationDataElements().size();
        assertTrue(samples > 0);
        // Connects over the loopback address, using the port and GM address stored for the
        // station, before the download item is clicked.
        GMDownload_.getInstance_(RuntimeEnvironment.getApplication()).connectTCP("127.0.0.1", gazmodem.getPort(), gazmodem.getGmAddress(), "BABA");
        shadowOf(tables).clickMenuItem(R.id.action_getDP);
        // The loop runs at most 200 rounds of 100 ms looper time plus a 100 ms real sleep, about
        // 20 s in all. It stops once a new Vb lookup is not the same reference as vb and the
        // latest dialog is a ProgressbarDialog that is no longer showing.
        for (int i = 0; i < 200 && !(stored(realm, "Vb") != vb && ShadowDialog.getLatestDialog() instanceof ProgressbarDialog
                && !ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The dialog must be closed whether the loop ended early or ran out of rounds, and the
        // table's names must be unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(names, ReadStation.rows(table, R.id.nameItem_textView));
        // The count must match the earlier one both on the Vb element found by name and on the Vb
        // held in the station's MacData.
        assertEquals(samples, stored(realm, "Vb").getRegistrationDataElements().size());
        assertEquals(samples, gazmodem.getMacData().getVb().getRegistrationDataElements().size());
        realm.close();
    }

    @Test
    public void theZdTableIsDownloadedFromTheTablesMenuWhenItWasNotRead() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk", station).findFirst();
        // Clears the station's ZD elements in a write transaction, so the ZD table opens with no
        // rows and any rows it shows later come from the download.
        realm.executeTransaction(r -> gazmodem.getZdElements().clear());
        TablesActivity_ tables = open(R.id.action_showZD);
        ListView table = tables.findViewById(R.id.zdTable);
        assertTrue(ReadStation.rows(table, R.id.nameItem_textView).isEmpty());

        // The station's screen keeps the modem connected while its tables are shown.
        GMDownload_.getInstance_(RuntimeEnvironment.getApplication()).connectTCP("127.0.0.1", gazmodem.getPort(), gazmodem.getGmAddress(), "BABA");
        realm.close();
        Menu menu = shadowOf(tables).getOptionsMenu();
        // The DP download item is hidden on the ZD table, so only the ZD download is clicked.
        assertFalse(menu.findItem(R.id.action_getDP).isVisible());
        shadowOf(tables).clickMenuItem(R.id.action_getZD);
        // The download runs on a real thread, so each round also waits real time.
        for (int i = 0; i < 200 && table.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // After the download there are three events in this order, and the third row's value lists
        // P and T, each followed by a newline.
        assertEquals(List.of("Zanik zasilania", "Otwarcie obudowy", "Przekroczenie P"), ReadStation.rows(table, R.id.nameItem_textView));
        assertEquals("P\nT\n", ReadStation.rows(table, R.id.value_textView).get(2));
    }

    @Test
    public void aKwdbTickIsSavedAndTheResetRestoresTheDefaults() {
        TablesActivity_ tables = open(R.id.action_showKWDB);
        ListView table = tables.findViewById(R.id.kwdpTable);
        ((EditText) tables.findViewById(R.id.searchFunctionList_editText)).setText("stat");
        // Typing "stat" leaves the single row Status, so this query matches regardless of letter
        // case.
        assertEquals(List.of("Status"), ReadStation.rows(table, R.id.nameItem_textView));

        // Ticking the first shown row's checkbox marks Status as current data in Realm without any
        // save step.
        table.getChildAt(0).findViewById(R.id.function_checkBox).performClick();
        Realm realm = Realm.getDefaultInstance();
        assertTrue(stored(realm, "Status").isCurrentData());

        tables.findViewById(R.id.reset_kwdb).performClick();
        // The idle runs the work the reset posts; after it Status is unticked again and Vb is
        // ticked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stored(realm, "Status").isCurrentData());
        assertTrue(stored(realm, "Vb").isCurrentData());
        realm.close();
    }

    @Test
    public void theRegistrationChoiceIsSavedWithItsButton() {
        TablesActivity_ tables = open(R.id.action_showRegistrationData);
        Spinner vb = tables.findViewById(R.id.Vb_Spinner);
        Spinner rez3 = tables.findViewById(R.id.rez3_Spinner);
        // Before any change the Vb spinner shows Vb's entry and the Rez3 spinner shows the no-data
        // text.
        assertEquals("0 - Vb  [m3]", vb.getSelectedItem());
        assertEquals(tables.getString(R.string.noData), rez3.getSelectedItem());

        // The choice at position 12 is checked in Realm only after save_data is clicked; by then
        // Rez3 is set, Vb still holds its element, and the screen is finishing.
        rez3.setSelection(12);
        tables.findViewById(R.id.save_data).performClick();

        Realm realm = Realm.getDefaultInstance();
        Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk", station).findFirst();
        assertEquals("Rez3", gazmodem.getMacData().getRez3().getName());
        assertEquals("Vb", gazmodem.getMacData().getVb().getName());
        realm.close();
        assertTrue(tables.isFinishing());
    }
}
