/*
 * Seeds the older SharedPreferences store and checks that the app's start moves it into Realm. The
 * group and station list goes in as Gson JSON under "gaz_modems_database" in the "CommonDatabase"
 * preferences. The station's DP table, current data and KWDB slots go in through
 * CommonSharedPreferenceGMItemDatabase. The first test checks the tabs, the migrated station's
 * fields, the settings record and the emptied old store. The second edits the migrated station and
 * starts again, so a second migration would show up as the name reverting.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import pl.sytarix.commonmobilereader.CommonSharedPreferenceGMItemDatabase;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Settings;
import pl.sytarix.commonmobilereader.database.CommonSharedPreferenceGMDatabase;
import pl.sytarix.commonmobilereader.details.CurrentDataDetails;
import pl.sytarix.commonmobilereader.details.DPDetalis;
import pl.sytarix.commonmobilereader.details.RecordedKWDBDetails;
import pl.sytarix.commonmobilereader.details.gm.GazGroupsModemsDatabase;
import pl.sytarix.commonmobilereader.details.gm.GazModem;

/**
 * The start moves the older SharedPreferences store of groups and stations into Realm.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyMigrationTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    /** The older app's store: group "Stara" with station 77 and its DP table, current data and KWDB. */
    private static void writeOlderStore() {
        Context context = RuntimeEnvironment.getApplication();
        // The whole old store is built as objects and written in one piece as JSON below.
        GazGroupsModemsDatabase database = new GazGroupsModemsDatabase();
        database.addGazGroup("Stara");
        // The older store keeps the latitude under GpsLongCoordinates (see GazModem's getters).
        database.getGazGroup("Stara").addGazModem(new GazModem(1L, "Stara", "77", "Stacja 77", "127.0.0.1", "5544",
                "51.75", "19.46", "2", "TCP", false, "", "", 0));
        // commit writes synchronously, so the store is on disk before startApp reads it.
        context.getSharedPreferences("CommonDatabase", Context.MODE_PRIVATE).edit()
                .putString("gaz_modems_database", new Gson().toJson(database)).commit();

        ArrayList<DPDetalis> dp = new ArrayList<>();
        // Two DP entries, index 1 "Vb" and index 7 "p", are expected in that order on the migrated
        // station.
        dp.add(new DPDetalis(1, "Vb".getBytes(), "m3".getBytes(), new byte[]{2}, new byte[]{(byte) 0xC4}));
        dp.add(new DPDetalis(7, "p".getBytes(), "bar".getBytes(), new byte[]{3}, new byte[]{(byte) 0x14}));
        CommonSharedPreferenceGMItemDatabase.addDPTabToGMDB(context, "Stara", "77", dp);
        ArrayList<CurrentDataDetails> current = new ArrayList<>();
        // Current data is kept for "p" only, so the second migrated DP element must be flagged as
        // current data.
        current.add(new CurrentDataDetails(1, "1,02", 0, "bar", "p"));
        CommonSharedPreferenceGMItemDatabase.addCurrentDataToGMDB(context, "Stara", "77", current, 0);
        ArrayList<RecordedKWDBDetails> kwdb = new ArrayList<>();
        // Twelve KWDB slots: slot 0 gets 0 and true, every other slot gets -1 and false. The
        // migrated MAC data must then hold Vb and no Vm.
        for (int slot = 0; slot < 12; slot++) {
            kwdb.add(new RecordedKWDBDetails(slot == 0 ? 0 : -1, slot == 0));
        }
        CommonSharedPreferenceGMItemDatabase.addKWDBRecordedTabToGMDB(context, "Stara", "77", kwdb);
    }

    @Test
    public void theStartMovesTheOlderStoresStationsIntoRealm() {
        writeOlderStore();
        TabsActivity tabs = AppStartTest.startApp();

        assertEquals(List.of("Stacja 77"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
        assertEquals(List.of("Stara"), AppStartTest.rows(AppStartTest.page(tabs, 1), R.id.gmGroupValue_textView));
        Realm realm = Realm.getDefaultInstance();
        Gazmodem station = realm.where(Gazmodem.class).findFirst();
        assertEquals("127.0.0.1", station.getIp());
        assertEquals(5544, station.getPort());
        assertEquals("51.75", station.getDetails().getGpsLatCoordinates());
        assertEquals("19.46", station.getDetails().getGpsLongCoordinates());
        assertEquals(List.of("Vb", "p"), List.of(station.getDpElements().get(0).getName(), station.getDpElements().get(1).getName()));
        assertEquals(true, station.getDpElements().get(1).isCurrentData());
        assertEquals("Vb", station.getMacData().getVb().getName());
        assertEquals(null, station.getMacData().getVm());
        // The start must also leave a settings record whose connection timeout is 5000.
        assertEquals(5000, realm.where(Settings.class).findFirst().getConnectionTimeout());
        realm.close();
        // The old store must be emptied, so a later start finds nothing to move.
        assertEquals(0, CommonSharedPreferenceGMDatabase.getGazModemsDatabase(tabs).gazGroups.size());
    }

    @Test
    public void aLaterStartFindsNothingToMigrateAndKeepsRealm() {
        writeOlderStore();
        // The first start migrates; the rename below then changes only Realm.
        AppStartTest.startApp();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Gazmodem.class).findFirst().setOwnName("Nowa nazwa"));
        realm.close();

        // The second start must keep the edited name, so it shows the migration did not run again
        // over Realm.
        TabsActivity tabs = AppStartTest.startApp();
        assertEquals(List.of("Nowa nazwa"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
    }
}
