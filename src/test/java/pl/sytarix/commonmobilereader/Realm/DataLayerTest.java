package pl.sytarix.commonmobilereader.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import pl.renrorex.andrzejewski.gazmodem.Connection.TCPConnection;
import pl.renrorex.andrzejewski.gazmodem.Functions.Functions;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41.Response41;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42.Response42;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.ReadStation;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.migrations.Migration;

/**
 * The app's data classes on the Realm stand-in: stations and groups, a modem's DP table and
 * recorded data, backup and restore, and the query rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private Context context;
    private Realm realm;
    private RealmFunctions realmFunctions;

    @Before
    public void openDatabase() throws Exception {
        FreshProcess.reset();
        context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(5).migration(new Migration()).build());
        realm = Realm.getDefaultInstance();
        realmFunctions = new RealmFunctions();
    }

    @After
    public void closeDatabase() {
        realmFunctions.getRealm().close();
        realm.close();
    }

    private static List<String> names(List<Groups> groups) {
        return groups.stream().map(Groups::getName).collect(Collectors.toList());
    }

    @Test
    public void sampleDatabaseOnFirstStart() {
        realmFunctions.createSampleDatabase(realm);

        RealmService realmService = new RealmService(realm);
        assertEquals(List.of("Druga", "Pierwsza"), names(realmService.getGroups()));
        assertEquals(400, realmFunctions.getGroupByName(realm, "Pierwsza").getGazmodems().get(0).getGmAddress());
        assertEquals(6666, realmFunctions.getGroupByName(realm, "Druga").getGazmodems().get(0).getGmAddress());
        assertEquals(5000, realmService.getSettings().getConnectionTimeout());
    }

    @Test
    public void stationAddedToAGroupThenGroupRenamedAndDeletedWithItsStations() {
        int group = realmFunctions.addGroup("Łódź");
        int station = realmFunctions.addGazmodem(realm, "127.0.0.1", 5544, 5264, "Stacja", "", "", "19.38", "51.80", "TCP", "", "", 0, 0);
        realmFunctions.addGazmodemToGroup(realm, group, station);

        RealmService realmService = new RealmService(realm);
        assertEquals("Stacja", realmService.getGazmodemsByGroup(group).get(0).getOwnName());
        assertEquals("Łódź", realmService.getGroupByGazmodem(station).getName());

        realmService.changeGroupName(group, "Kutno");
        assertEquals(List.of("Kutno"), names(realmService.getGroups()));

        realmService.removeGazmodem(station);
        // A deleted station leaves every list that held it.
        assertTrue(realmFunctions.getGroupByName(realm, "Kutno").getGazmodems().isEmpty());
        realmService.removeGroup(group);
        assertTrue(realmService.getGroups().isEmpty());
        assertTrue(realmService.getGazmodems().isEmpty());
    }

    @Test
    public void dpTableAndRecordedDataReadFromTheModemAreStored() throws Exception {
        ModemStandIn modem = new ModemStandIn(5264);
        TCPConnection connection = new TCPConnection("127.0.0.1", modem.startTcp(0), 5264, "BABA");
        try {
            Functions functions = new Functions(connection);
            int station = realmFunctions.addGazmodem(realm, "127.0.0.1", 5544, 5264, "Stacja", "", "", "", "", "TCP", "", "", 0, 0);
            GazmodemDatabase gazmodemDatabase = GazmodemDatabase_.getInstance_(context);
            gazmodemDatabase.createConnection(realm, station);

            gazmodemDatabase.addDP(realm, functions.getDP01(255, 0), ReadStation.NO_DIALOG);
            assertEquals(ModemStandIn.DP.size(), gazmodemDatabase.getDP(realm).size());
            DPElement vb = gazmodemDatabase.getDPElementByName(realm, "vb");
            assertEquals(0, vb.getIndex());
            assertEquals("SHORT REAL", vb.getBytecode());
            assertEquals(12, gazmodemDatabase.getRecordedDP(realm).size());

            int first = modem.lastSampleIndex() - 9;
            String from = new java.text.SimpleDateFormat("HH:mm dd.MM.yyyy").format(modem.sampleTime(first));
            Response41 response41 = functions.getData41(from);
            Response42 response42 = functions.getData42(40, 0, response41.getIndex(), "SHORT REAL", 6);
            gazmodemDatabase.addFullData42(realm, response42, vb, new LocalDateTime(response41.getDatetime()), ReadStation.NO_DIALOG);
            // Storing the same samples again updates them in place.
            gazmodemDatabase.addFullData42(realm, response42, vb, new LocalDateTime(response41.getDatetime()), ReadStation.NO_DIALOG);

            List<RegistrationDataElement> samples = gazmodemDatabase.getRegistrationDataElementsBetweenDates(
                    realm, vb, modem.sampleTime(first), modem.sampleTime(first + 4));
            assertEquals(5, samples.size());
            for (RegistrationDataElement sample : samples) {
                assertEquals(modem.valueText(0, sample.getIndex()), sample.getValue());
            }
            assertEquals(10, vb.getRegistrationDataElements().size());
            // Only DP elements with a sample after the given time, across their sample lists.
            assertEquals(List.of(vb), gazmodemDatabase.getRegistrationDataElementsFromTime(realm, modem.sampleTime(first + 8)));
            assertTrue(gazmodemDatabase.getRegistrationDataElementsFromTime(realm, modem.sampleTime(first + 9)).isEmpty());
        } finally {
            connection.disconnect();
            modem.stop();
        }
    }

    @Test
    public void databaseExportedToAFileIsRestoredOnTheNextOpening() {
        realmFunctions.createSampleDatabase(realm);
        RealmService realmService = new RealmService(realm);
        realmService.saveDatabaseToFile(context.getCacheDir());
        File exported = new File(android.os.Environment.getExternalStorageDirectory(), "documents/Gaz-Dane")
                .listFiles((dir, name) -> name.endsWith(".realm"))[0];

        realmFunctions.addGroup("Trzecia");
        assertEquals(3, realmService.getGroups().size());

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        realmFunctions.restore(activity, exported.getParent(), exported.getName());
        Realm reopened = Realm.getDefaultInstance();
        assertEquals(List.of("Druga", "Pierwsza"), names(new RealmService(reopened).getGroups()));
        reopened.close();
    }

    @Test
    public void aFailingWriteIsRolledBack() {
        Gazmodem withoutDetails = new Gazmodem();
        withoutDetails.setIp("127.0.0.1");
        assertThrows(NullPointerException.class, () -> realmFunctions.addGazmodem(realm, withoutDetails));
        assertTrue(realmFunctions.getGazmodemList().isEmpty());
    }
}
