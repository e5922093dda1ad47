/*
 * Tests the station information screen and the files made from a station in group "Łódź": CSV, MAC
 * files with their zip, the JSON export and its import. It also checks group change and the
 * messages shown when data or a mail app is missing. Setup fills the database the way a read
 * would: two groups, the station, its connection, nameplate, DP table, default MAC data,
 * registration period and 96 samples of six DP elements fetched in chunks of 32. It then stops the
 * modem, so tests work on stored data only. Tests drive menu items and confirm dialogs. They then
 * use waitFor until background work has written files or started the mail chooser, which sentMail
 * checks. Files go under external storage in documents/Gaz-Dane/<group>.
 */
package pl.sytarix.commonmobilereader.activities.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.SupportMapFragment;

import org.joda.time.LocalDateTime;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import pl.renrorex.andrzejewski.gazmodem.Connection.TCPConnection;
import pl.renrorex.andrzejewski.gazmodem.Functions.Functions;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.ReadStation;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity_;
import pl.sytarix.commonmobilereader.activities.tables.TablesActivity_;
import pl.sytarix.commonmobilereader.managers.ImportExportStationManager;

/**
 * The station's information screen and the files made from a read station: CSV, MAC files, the
 * station's JSON export, each offered through the mail chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class StationFilesTest {
    /**
     * Modem address, which also appears in file names such as MAC5264 and in the mail subjects.
     */
    private static final int GM = 5264;
    /** Sample index of 06:15 on the second day of the stand-in's history: one gas day is read. */
    private static final int FIRST = 96 + 25, SAMPLES = 96;

    private Context context;
    private ModemStandIn modem;
    private int station;
    /**
     * Folder where the group's CSV, MAC folder, zip and JSON are expected.
     */
    private File groupFolder;

    /**
     * A station in group "Łódź" read the way the app stores a read: nameplate, DP table,
     * registration period and one gas day of Vb, Vm, dVb, dVm, P and T.
     */
    @Before
    public void readStation() throws Exception {
        FreshProcess.reset();
        // The FileProvider keeps its roots for the process; each test has a new storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static map, so it is reached by reflection and emptied in place.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
        groupFolder = new File(Environment.getExternalStorageDirectory(), "documents/Gaz-Dane/Łódź");
        // Only "documents" is created. The group folder is left to the app, so
        // aCsvThatCannotBeWrittenIsNotOffered can block it with a plain file.
        new File(Environment.getExternalStorageDirectory(), "documents").mkdir();
        // With this preference set, the CSV assertions expect ';' between columns and ',' in
        // decimals.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("csvSeparator", ",").commit();
        Realm realm = Realm.getDefaultInstance();
        RealmFunctions realmFunctions = RealmFunctions_.getInstance_(context);
        int group = realmFunctions.addGroup("Łódź");
        // "Kutno" is the target group for the import and for the group change.
        realmFunctions.addGroup("Kutno");
        modem = new ModemStandIn(GM);
        // Port 0 lets startTcp pick a free port. The port it returns is stored in the station
        // record.
        int port = modem.startTcp(0);
        // Connection type "TCP" and label "Stacja A" are checked later in the information screen
        // and the JSON export.
        station = realmFunctions.addGazmodem(realm, "127.0.0.1", port, GM, "Stacja A", "", "", "19.38", "51.80", "TCP", "", "", 0, 0);
        realmFunctions.addGazmodemToGroup(realm, group, station);
        TCPConnection connection = new TCPConnection("127.0.0.1", port, GM, "BABA");
        try {
            Functions functions = new Functions(connection);
            GazmodemDatabase db = GazmodemDatabase_.getInstance_(context);
            // The connection record is created before the nameplate, DP table and data are added
            // for the station.
            db.createConnection(realm, station);
            db.addNameplate(realm, functions.getNameplate09());
            db.addDP(realm, functions.getDP01(255, 0), ReadStation.NO_DIALOG);
            // MAC defaults are set after the DP table is stored. The import test later finds Vb
            // and P in these slots.
            db.setDefaultMacData(realm);
            // The dtau element's index is looked up by name in the stored DP table and read as a
            // WORD.
            int dtau = db.getDPElementByName(realm, "dtau").getIndex();
            db.addRegistrationDataToNameplate(realm, functions.getCurrentData40(1, dtau, "WORD"), 6);
            // Data41 is positioned at the first sample's time. Its datetime is the base time
            // handed to every addFullData42 call.
            Response41 response41 = functions.getData41(new SimpleDateFormat("HH:mm dd.MM.yyyy").format(modem.sampleTime(FIRST)));
            // DP indices of the six stored elements, in CSV column order: Vb, Vm, dVb, dVm, P, T.
            for (int dp : new int[]{0, 1, 4, 5, 6, 7}) {
                // 96 samples in three requests of 32, starting at 121, 153 and 185.
                for (int from = FIRST; from < FIRST + SAMPLES; from += 32) {
                    db.addFullData42(realm, functions.getData42(32, dp, from, "SHORT REAL", 6), db.getDPElementByIndex(realm, dp),
                            new LocalDateTime(response41.getDatetime()), ReadStation.NO_DIALOG);
                }
            }
        } finally {
            connection.disconnect();
            modem.stop();
        }
        realm.close();
    }

    private MoreInfoActivity_ moreInfo() {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(MoreInfoActivity_.class, MoreInfoActivity_.intent(context).gazmodemId(station).get()).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most 20 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 100 ms. Each round idles the main looper so that results posted
        // from background threads are delivered.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test if the condition still doesn't hold after the last idle.
        assertTrue(condition.getAsBoolean());
    }

    /** The mail chooser the activity starts, and the file its message carries. */
    private static Intent sentMail(android.app.Activity activity, String subject) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Consumes the started intent, so a later call sees only newer ones.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // A null subject skips the subject check; the station export uses this.
        if (subject != null) {
            assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        // The attached file must be shared through the app's FileProvider authority.
        assertEquals("pl.sytarix.commonmobilereader.pro.provider", ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        return mail;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void stationInformationShowsTheNameplateAndOpensTheTables() {
        EditGMActivity_ edit = Robolectric.buildActivity(EditGMActivity_.class,
                EditGMActivity_.intent(context).gazmodemId(station).isConnect(false).get()).setup().get();
        shadowOf(edit).clickMenuItem(R.id.moreInfo);
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(MoreInfoActivity_.class.getName(), next.getComponent().getClassName());

        MoreInfoActivity_ info = Robolectric.buildActivity(MoreInfoActivity_.class, next).setup().get();
        assertEquals("5264", text(info, R.id.gmAddressValue_textView));
        assertEquals("Stacja A", text(info, R.id.gmLabel_textView));
        assertEquals("127.0.0.1", text(info, R.id.ipNumber));
        assertEquals(modem.serialNumber(), text(info, R.id.serialNumberValue_textView));
        // Registration interval and gas-day start come from the nameplate and DP data stored in
        // setup.
        assertEquals("15 min.", text(info, R.id.registrationIntervalValue_textView));
        assertEquals("6 h", text(info, R.id.popGazDayValue_textView));
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);

        shadowOf(info).clickMenuItem(R.id.action_showDP);
        Intent tables = shadowOf(info).getNextStartedActivity();
        assertEquals(TablesActivity_.class.getName(), tables.getComponent().getClassName());
        // The DP menu item opens the tables screen in "dp" mode.
        assertEquals("dp", tables.getStringExtra("mode"));
    }

    /** The CSV menu item, from the first read day, with every kind of data left checked. */
    private MoreInfoActivity_ generateCsv() {
        MoreInfoActivity_ info = moreInfo();
        shadowOf(info).clickMenuItem(R.id.action_generateCSV);
        shadowOf(Looper.getMainLooper()).idle();
        // Two dialogs follow one another. Each is confirmed with its defaults, and the looper is
        // idled so the second exists before its button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return info;
    }

    @Test
    public void csvOfTheChosenDaysIsWrittenAndOfferedByMail() throws Exception {
        MoreInfoActivity_ info = generateCsv();

        sentMail(info, "[CSV][Łódź] GazDane GM - 5264");
        // The file name is the label with its space replaced by "_", plus the address. The file is
        // read as Windows-1250.
        List<String> rows = Files.readAllLines(new File(groupFolder, "Stacja_A_5264.csv").toPath(), Charset.forName("Windows-1250"));
        assertTrue(rows.contains("Adres GM;5264"));
        int header = rows.indexOf("Index;DATA;Vb (m3);Vm (m3);dVb (m3);dVm (m3);P (bar);T (C);");
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(modem.sampleTime(FIRST));
        // The first data row has index 121, the sample time, and the values with two decimals and
        // a decimal comma.
        assertEquals(FIRST + ";" + date + ";1060,50;830,25;0,50;0,25;1,01;11,00", rows.get(header + 1));
        // Rows header+1 to header+96 hold the data, and the row after them is empty, so exactly
        // SAMPLES rows were written.
        assertEquals("", rows.get(header + 1 + SAMPLES));
    }

    @Test
    public void aCsvThatCannotBeWrittenIsNotOffered() throws Exception {
        // A file where the group folder should be, so the CSV can't be written.
        groupFolder.getParentFile().mkdirs();
        // The blocking file must be newly created for the test to mean anything.
        assertTrue(groupFolder.createNewFile());
        MoreInfoActivity_ info = generateCsv();

        // Waits until any progress dialog has closed.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // No chooser was started for the CSV that failed.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void macFilesAreSavedZippedSentAndDeleted() throws Exception {
        MoreInfoActivity_ info = moreInfo();
        File macFolder = new File(groupFolder, "MAC5264");
        File zip = new File(groupFolder, "MAC5264.zip");
        shadowOf(info).clickMenuItem(R.id.action_saveMACFiles);
        // The zip must exist with content and the progress dialog must be gone before the files
        // are checked.
        waitFor(() -> zip.length() > 0 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));

        org.joda.time.DateTime day = new org.joda.time.DateTime(modem.sampleTime(FIRST));
        // Monthly file name: "MZ", a two-digit year and a two-digit month. For example, March 2024
        // gives MZ2403.
        String month = String.format("MZ%02d%02d", day.getYearOfCentury(), day.getMonthOfYear());
        byte[] msc = Files.readAllBytes(new File(macFolder, month + ".MSC").toPath());
        // Each day takes 14 bytes, starting with day 1 at offset 0, so day 2 starts at 14.
        int slot = (day.getDayOfMonth() - 1) * 14;
        // The day's sum of dVb (96 x 0.5 = 48) and Vb at the gas day's end (1108), as Real48,
        // then a complete day with data.
        assertArrayEquals(new byte[]{(byte) 0x86, 0, 0, 0, 0, 0x40, (byte) 0x8B, 0, 0, 0, (byte) 0x80, 0x0A, 0, 0},
                Arrays.copyOfRange(msc, slot, slot + 14));
        // The daily file adds the two-digit day to the monthly name and is read little-endian.
        ByteBuffer dzn = ByteBuffer.wrap(Files.readAllBytes(new File(macFolder, month + String.format("%02d", day.getDayOfMonth()) + ".DZN").toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
        // The first two floats equal the first sample's dVb and dVm seen in the CSV row.
        assertEquals(0.5f, dzn.getFloat(0), 0);
        assertEquals(0.25f, dzn.getFloat(4), 0);

        shadowOf(info).clickMenuItem(R.id.action_sendMACFiles);
        Intent mail = sentMail(info, "[ZIP][Łódź] GazDane GM - 5264");
        // The sent attachment is the zip made by the save step.
        assertTrue(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/MAC5264.zip"));

        shadowOf(info).clickMenuItem(R.id.action_removeMACFiles);
        // Waits for the confirming toast, then checks that the monthly file is gone.
        waitFor(() -> "Pliki mac zostały usunięte".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(macFolder, month + ".MSC").exists());
    }

    @Test
    public void stationExportWritesTheJsonTheImportReadsAndSharesIt() throws Exception {
        EditGMActivity_ edit = Robolectric.buildActivity(EditGMActivity_.class,
                EditGMActivity_.intent(context).gazmodemId(station).isConnect(false).get()).setup().get();
        shadowOf(edit).clickMenuItem(R.id.showGenerateStationDialog);
        // The export's subject isn't checked, only the chooser and the FileProvider attachment.
        sentMail(edit, null);

        File file = new File(groupFolder, "MAC5264.json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(GM, json.getInt("gmAddress"));
        assertEquals("Stacja A", json.getString("ownName"));
        assertEquals(modem.serialNumber(), json.getString("serial_number"));
        assertEquals(15, json.getInt("registration_period"));
        assertEquals("TCP", json.getString("connectionType"));
        assertEquals(0, json.getJSONObject("macData").getInt("Vb"));
        JSONObject vb = json.getJSONArray("dpElements").getJSONObject(0);
        // One registration element per stored sample, 96 in all, with the first dated at the first
        // sample's epoch milliseconds.
        assertEquals(SAMPLES, vb.getJSONArray("registrationDataElements").length());
        assertEquals(modem.sampleTime(FIRST).getTime(), vb.getJSONArray("registrationDataElements").getJSONObject(0).getLong("date"));

        // Read back into another group, the station has the same MAC slots, the empty ones empty.
        Realm realm = Realm.getDefaultInstance();
        // Imports the exported file as a new station in "Kutno".
        new ImportExportStationManager(new RealmService(realm)).createStation(file.getPath(), "Kutno");
        MacData imported = realm.where(Groups.class).equalTo("name", "Kutno").findFirst().getGazmodems().first().getMacData();
        assertEquals("Vb", imported.getVb().getName());
        assertEquals("P", imported.getP().getName());
        assertNull(imported.getDp());
        assertNull(imported.getRez3());
        realm.close();
    }

    private static void changeGroup(MoreInfoActivity_ info, String name) {
        shadowOf(info).clickMenuItem(R.id.action_changeGroup);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        Spinner groups = dialog.findViewById(R.id.groupSpinner);
        // Selects the spinner item equal to the name. If none matches, the selection stays as it
        // was.
        for (int i = 0; i < groups.getCount(); i++) {
            if (name.equals(groups.getItemAtPosition(i))) groups.setSelection(i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupChangeMovesTheStationAndDropsItsOldMacFolder() throws Exception {
        File oldMacFolder = new File(groupFolder, "MAC5264");
        oldMacFolder.mkdirs();
        // Puts a file inside the old MAC folder, so the removal must delete a non-empty folder.
        new File(oldMacFolder, "MZ2401.MSC").createNewFile();
        MoreInfoActivity_ info = moreInfo();
        // Confirming the group the station is already in changes nothing.
        changeGroup(info, "Łódź");
        // Re-selecting the current group leaves both the group and the folder in place.
        assertEquals("Łódź", RealmFunctions_.getInstance_(context).getGroupByGazmodem(station).getName());
        assertTrue(oldMacFolder.exists());

        changeGroup(info, "Kutno");
        Realm realm = Realm.getDefaultInstance();
        assertEquals("Kutno", RealmFunctions_.getInstance_(context).getGroupByGazmodem(station).getName());
        realm.close();
        // After the move to "Kutno" the old group's MAC folder is removed.
        assertFalse(oldMacFolder.exists());
    }

    @Test
    public void withoutDataFilesOrMailAppTheUserIsTold() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Deletes all registration data, so there is nothing to put in a CSV.
        realm.executeTransaction(r -> r.where(RegistrationDataElement.class).findAll().deleteAllFromRealm());
        realm.close();
        MoreInfoActivity_ info = moreInfo();
        shadowOf(info).clickMenuItem(R.id.action_generateCSV);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dla danej stacji nie ma danych", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(info).clickMenuItem(R.id.action_sendMACFiles);
        // Waits until the alert titled with the not-found string appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && info.getString(R.string.notFoundMacFiles).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));

        // With MAC files saved before but no app that takes the message, a toast says why.
        groupFolder.mkdirs();
        new File(groupFolder, "MAC5264.zip").createNewFile();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity can take.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(info).clickMenuItem(R.id.action_sendMACFiles);
        waitFor(() -> info.getString(R.string.brak_zainstalowanych_klient_w_pocztowych_).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started, since the chooser couldn't be launched.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
