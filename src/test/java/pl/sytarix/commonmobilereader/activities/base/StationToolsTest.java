package pl.sytarix.commonmobilereader.activities.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Date;
import java.util.zip.ZipFile;

import io.realm.Realm;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.activities.LogoActivity;
import pl.sytarix.commonmobilereader.activities.gm.GMActivity_;

/**
 * The station tools of the edit screen's menu: converter file, ping, modem restart and position.
 */
@RunWith(RobolectricTestRunner.class)
public class StationToolsTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Station 400 of the sample database (pk 0, group "Pierwsza"), pointed at this machine. */
    private static EditGMActivity_ editScreen() {
        Robolectric.buildActivity(LogoActivity.class).setup();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Gazmodem.class).equalTo("pk", 0).findFirst().setIp("127.0.0.1"));
        realm.close();
        Intent intent = EditGMActivity_.intent(RuntimeEnvironment.getApplication()).gazmodemId(0).isConnect(false).get();
        EditGMActivity_ screen = Robolectric.buildActivity(EditGMActivity_.class, intent).setup().get();
        idle();
        return screen;
    }

    private static void menu(EditGMActivity_ screen, int itemId) {
        shadowOf(screen).clickMenuItem(itemId);
        idle();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    private static Gazmodem station(Realm realm) {
        return realm.where(Gazmodem.class).equalTo("pk", 0).findFirst();
    }

    private static File converterFile() {
        return new File(Environment.getExternalStorageDirectory(), "documents/Gaz-Dane/Pierwsza/400.csf");
    }

    private static void addRecordedData() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Gazmodem gazmodem = station(r);
            Nameplate nameplate = r.createObject(Nameplate.class);
            nameplate.setSerial_number("SN400");
            gazmodem.setNameplate(nameplate);
            DPElement vb = r.createObject(DPElement.class);
            vb.setIndex(1);
            vb.setName("Vb");
            for (int i = 0; i < 2; i++) {
                RegistrationDataElement sample = r.createObject(RegistrationDataElement.class);
                sample.setIndex(10 + i);
                sample.setValue("12" + i);
                sample.setDate(new Date(1_600_000_000_000L + i * 3_600_000L));
                vb.getRegistrationDataElements().add(sample);
            }
            gazmodem.getDpElements().add(vb);
        });
        realm.close();
    }

    @Test
    public void theConverterFileKeepsTheStationsRecordedDataAndLoadsItBack() {
        EditGMActivity_ screen = editScreen();
        addRecordedData();
        Realm realm = Realm.getDefaultInstance();

        menu(screen, R.id.action_saveCounter);
        assertTrue(converterFile().length() > 0);
        assertEquals("Pomyślnie wygenerowano plik stacji.", message(latestAlert()));

        realm.executeTransaction(r -> station(r).getDpElements().first().getRegistrationDataElements().deleteAllFromRealm());
        menu(screen, R.id.action_loadCounter);
        DPElement vb = station(realm).getDpElements().first();
        assertEquals(2, vb.getRegistrationDataElements().size());
        assertEquals("121", vb.getRegistrationDataElements().get(1).getValue());
        assertEquals(11, vb.getRegistrationDataElements().get(1).getIndex());
        realm.close();
    }

    @Test
    public void theReadingScreenExportsTheStationsLog() throws Exception {
        EditGMActivity_ screen = editScreen();
        addRecordedData();
        GMActivity_ reading = Robolectric.buildActivity(GMActivity_.class,
                GMActivity_.intent(screen).gazmodemId(0).get()).setup().get();
        idle();
        reading.findViewById(R.id.administration_button).performClick();
        idle();
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(5);
        Intent send = null;
        for (int i = 0; i < 200 && send == null; i++) {
            Thread.sleep(50);
            idle();
            send = shadowOf(reading).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) send.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        try (ZipFile zip = new ZipFile(new File(Environment.getExternalStorageDirectory(), "documents/Gaz-Dane/Pierwsza/400_log.zip"))) {
            String recorded = new String(zip.getInputStream(zip.getEntry("RecordedData.txt")).readAllBytes());
            assertTrue(recorded, recorded.contains("\"value\":\"121\""));
            assertTrue(new String(zip.getInputStream(zip.getEntry("GazmodemData.txt")).readAllBytes()).startsWith("Test Gazmodem 400"));
        }
    }

    @Test
    public void loadingWithoutAConverterFileSaysSoAndAnEmptyFileLeavesTheStationAsItIs() throws Exception {
        EditGMActivity_ screen = editScreen();
        menu(screen, R.id.action_loadCounter);
        assertEquals("Dla danej stacji nie ma pliku.", message(latestAlert()));

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            DPElement vb = r.createObject(DPElement.class);
            vb.setIndex(1);
            vb.getRegistrationDataElements().add(r.createObject(RegistrationDataElement.class));
            station(r).getDpElements().add(vb);
        });
        converterFile().getParentFile().mkdirs();
        assertTrue(converterFile().createNewFile());
        menu(screen, R.id.action_loadCounter);
        assertEquals(1, station(realm).getDpElements().first().getRegistrationDataElements().size());
        realm.close();
    }

    @Test
    public void pingReachesTheTypedAddressAndPort() throws Exception {
        EditGMActivity_ screen = editScreen();
        try (ServerSocket modem = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            ((EditText) screen.findViewById(R.id.portNumber)).setText(String.valueOf(modem.getLocalPort()));
            menu(screen, R.id.action_ping);
            String title = screen.getString(R.string.ping_odpowied_z_) + "127.0.0.1";
            for (int i = 0; i < 200 && !title.equals(shadowOf(latestAlert()).getTitle()); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(title, shadowOf(latestAlert()).getTitle());
            assertEquals("Przelicznik odpowiedział!", message(latestAlert()));
        }
    }

    @Test
    public void restartSavesThePhoneAndSendsTheResetSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        EditGMActivity_ screen = editScreen();
        menu(screen, R.id.action_restart);

        AlertDialog dialog = latestAlert();
        ((EditText) dialog.findViewById(R.id.phoneEditText)).setText("600100200");
        ((EditText) dialog.findViewById(R.id.messageEditText)).setText("RESET");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:600100200", sms.getDataString());
        assertEquals("RESET", sms.getStringExtra("sms_body"));
        Realm realm = Realm.getDefaultInstance();
        assertEquals("600100200", station(realm).getPhoneNumber());
        assertEquals("RESET", station(realm).getResetMessage());
        realm.close();
    }

    @Test
    public void thePhonesLocationBecomesTheStationsPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.75);
        here.setLongitude(19.46);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        EditGMActivity_ screen = editScreen();
        menu(screen, R.id.action_changeLocalization);

        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Realm realm = Realm.getDefaultInstance();
        assertEquals("51.75", station(realm).getDetails().getGpsLatCoordinates());
        assertEquals("19.46", station(realm).getDetails().getGpsLongCoordinates());
        realm.close();
    }

    @Test
    public void withoutALocationNothingIsStored() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EditGMActivity_ screen = editScreen();
        menu(screen, R.id.action_changeLocalization);

        assertEquals("Nie udało się pobrać lokalizacji", ShadowToast.getTextOfLatestToast());
        Realm realm = Realm.getDefaultInstance();
        assertEquals("19.385183", station(realm).getDetails().getGpsLatCoordinates());
        realm.close();
    }

    @Test
    public void refusedPermissionsAskFirstAndThenDoNothing() {
        EditGMActivity_ screen = editScreen();
        ShadowActivity shadow = shadowOf(screen);
        Dialog before = ShadowDialog.getLatestDialog();

        menu(screen, R.id.action_restart);
        ShadowActivity.PermissionsRequest call = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, call.requestedPermissions[0]);
        screen.onRequestPermissionsResult(call.requestCode, call.requestedPermissions, new int[]{-1});

        menu(screen, R.id.action_changeLocalization);
        ShadowActivity.PermissionsRequest location = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, location.requestedPermissions[0]);
        screen.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{-1});
        idle();

        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }
}
