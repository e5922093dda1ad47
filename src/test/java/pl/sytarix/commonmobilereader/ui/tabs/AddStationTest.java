/*
 * Adds stations through the form that the main screen's toolbar opens, then checks what Realm
 * stores and what the main screen lists. openForm starts CreateGMActivity_ from TabsActivity, type
 * and fillAddress fill its fields, and waitFor polls the main looper with real sleeps until the
 * add completes. Each test starts with FreshProcess.reset and a new ModemStandIn from @Before, and
 * @After stops the modem. The tests cover a read over TCP, field validation, an add after a group
 * was deleted, and the offline add offered when no modem answers.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.activities.base.CreateGMActivity_;

/**
 * A station added from the main menu's form, read from the modem stand-in over TCP, or stored
 * offline when the modem can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AddStationTest {
    /**
     * This is the GM address the modem answers with, and the first test finds its stored station
     * by this value.
     */
    private static final int GM_ADDRESS = 5264;
    private ModemStandIn modem;

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
        modem = new ModemStandIn(GM_ADDRESS);
    }

    @After
    public void stopModem() {
        modem.stop();
    }

    /** Idles the main looper until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round checks the condition first, then idles once and sleeps 50 ms; 400 rounds at
        // most give the 20 s limit.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs work posted to the main looper when the condition turned true, and
        // the assert then fails with "timed out" if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Triggers the toolbar's add action, takes the intent TabsActivity started and builds the form
     * from it with setup, which takes it through create, start and resume. The idle then lets
     * posted work finish.
     */
    static CreateGMActivity_ openForm(TabsActivity tabs) {
        ((Toolbar) tabs.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        CreateGMActivity_ form = Robolectric.buildActivity(CreateGMActivity_.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    static void fillAddress(Activity form, String firstOctet, int port) {
        type(form, R.id.ipAddress_1, firstOctet);
        type(form, R.id.ipAddress_2, "0");
        type(form, R.id.ipAddress_3, "0");
        type(form, R.id.ipAddress_4, "1");
        type(form, R.id.portNumber, String.valueOf(port));
    }

    /** The user is back on the main screen, which reloads its list. */
    static void backTo(TabsActivity tabs) {
        // Calls the activity's onResume through the instrumentation, and the idle runs what that
        // posts before any rows are read.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(tabs);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no station has that GM address.
     */
    static Gazmodem stored(Realm realm, int gmAddress) {
        return realm.where(Gazmodem.class).equalTo("gmAddress", gmAddress).findFirst();
    }

    @Test
    public void aStationAddedFromTheFormGetsTheModemsNameplate() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        CreateGMActivity_ form = openForm(tabs);
        // The port value that startTcp(0) returns is what the form gets.
        fillAddress(form, "127", modem.startTcp(0));
        type(form, R.id.groupName, "Nowa");
        form.findViewById(R.id.addButton).performClick();
        // Realm is checked only once the form is finishing, which marks the add as done.
        waitFor(form::isFinishing);

        Realm realm = Realm.getDefaultInstance();
        Gazmodem station = stored(realm, GM_ADDRESS);
        assertEquals("127.0.0.1", station.getIp());
        // The own name is the modem's serial number followed by " GM-SIM", and the nameplate's
        // serial and manufacturer match the modem's, so the station was read over TCP.
        assertEquals(modem.serialNumber() + " GM-SIM", station.getOwnName());
        assertEquals(modem.serialNumber(), station.getNameplate().getSerial_number());
        assertEquals("StandIn", station.getNameplate().getManufacturer());
        assertEquals("TCP", station.getDetails().getConnectionType());
        // The group Nowa, typed on the form, holds the new station.
        assertTrue(realm.where(Groups.class).equalTo("name", "Nowa").findFirst().getGazmodems().contains(station));
        realm.close();
        backTo(tabs);
        // After backTo the first page of the main screen lists the new station by that own name.
        assertTrue(AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName).contains(modem.serialNumber() + " GM-SIM"));
    }

    @Test
    public void theFormRefusesWrongFieldsWithTheirMessages() {
        TabsActivity tabs = AppStartTest.startApp();
        CreateGMActivity_ form = openForm(tabs);
        // A first octet of 300 is above 255, so clicking add sets the range error on the first IP
        // field.
        fillAddress(form, "300", 5544);
        type(form, R.id.groupName, "Pierwsza");
        form.findViewById(R.id.addButton).performClick();
        assertEquals(form.getString(R.string.pole_adresu_ip_musi_by_z_akresu_0_255),
                String.valueOf(((EditText) form.findViewById(R.id.ipAddress_1)).getError()));

        // Offline, the name and the GM address are required.
        type(form, R.id.ipAddress_1, "127");
        ((CheckBox) form.findViewById(R.id.offlineMode)).setChecked(true);
        // With offline mode on and both fields empty, a single click sets an error on the name
        // field and another on the GM address field.
        form.findViewById(R.id.addButton).performClick();
        assertEquals(form.getString(R.string.fieldGMLabelCantBeEmpty),
                String.valueOf(((EditText) form.findViewById(R.id.gmName)).getError()));
        assertEquals(form.getString(R.string.fieldDestinationAddressCantBeEmptyInOfflineMode),
                String.valueOf(((EditText) form.findViewById(R.id.destinationAddress)).getError()));

        type(form, R.id.destinationAddress, "70000");
        // A GM address of 70000 fails the range check.
        form.findViewById(R.id.addButton).performClick();
        assertEquals(form.getString(R.string.fieldDestinationAddressMustBeInTheRange),
                String.valueOf(((EditText) form.findViewById(R.id.destinationAddress)).getError()));
        shadowOf(Looper.getMainLooper()).idle();
        // Refused fields open no alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Realm realm = Realm.getDefaultInstance();
        // Realm still holds only the two stations present after start, so none of the refused
        // clicks added one.
        assertEquals(2, realm.where(Gazmodem.class).findAll().size());
        realm.close();
    }

    @Test
    public void aStationGoesIntoANewGroupAfterTheFirstGroupWasDeleted() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        Realm realm = Realm.getDefaultInstance();
        // Deletes the group Pierwsza before the form opens; the add must still put the station
        // into the new group Trzecia and leave Druga in place.
        realm.executeTransaction(r -> r.where(Groups.class).equalTo("name", "Pierwsza").findFirst().deleteFromRealm());
        CreateGMActivity_ form = openForm(tabs);
        fillAddress(form, "127", 5544);
        type(form, R.id.groupName, "Trzecia");
        type(form, R.id.gmName, "Bez zasięgu");
        type(form, R.id.destinationAddress, "77");
        ((CheckBox) form.findViewById(R.id.offlineMode)).setChecked(true);
        form.findViewById(R.id.addButton).performClick();
        waitFor(form::isFinishing);

        // The station with GM address 77 is found through Trzecia's own station list.
        assertNotNull(realm.where(Groups.class).equalTo("name", "Trzecia").findFirst().getGazmodems().where().equalTo("gmAddress", 77).findFirst());
        assertNotNull(realm.where(Groups.class).equalTo("name", "Druga").findFirst());
        realm.close();
    }

    /** Adds over the protocol to a modem that doesn't answer: the offline add is offered. */
    private static AlertDialog offlineOffer(CreateGMActivity_ form, String protocol) throws InterruptedException {
        // Clears Robolectric's record of alert dialogs, so the wait below ends only on the dialog
        // that this add opens.
        ShadowAlertDialog.reset();
        BluetoothUsbStationTest.choose(form, R.id.connectionProtocolSpinner, protocol);
        form.findViewById(R.id.addButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The message must be the cannot_add_converter text, which is the offline offer.
        assertEquals(form.getString(R.string.cannot_add_converter), shadowOf(offer).getMessage().toString());
        return offer;
    }

    @Test
    public void anUnreachableModemIsAddedOfflineWhenTheUserAgrees() throws Exception {
        int closedPort;
        // Binds to a port that the system picks and closes the socket when the try block ends, so
        // nothing in this test listens on the port the form gets.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TabsActivity tabs = AppStartTest.startApp();
        CreateGMActivity_ form = openForm(tabs);
        fillAddress(form, "127", closedPort);
        type(form, R.id.groupName, "Pierwsza");
        type(form, R.id.gmName, "Bez zasięgu");
        type(form, R.id.destinationAddress, "77");
        // Over UDP no answer comes either: the same offer is made, and the user first says no.
        offlineOffer(form, "UDP").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The UDP offer was declined with its negative button; the second add, over TCP, gets the
        // same offer, and the positive button accepts it.
        AlertDialog offer = offlineOffer(form, "TCP");
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);

        Realm realm = Realm.getDefaultInstance();
        // The offline station keeps the typed name and port and has no nameplate.
        Gazmodem station = stored(realm, 77);
        assertEquals("Bez zasięgu", station.getOwnName());
        assertEquals(closedPort, station.getPort());
        assertNull(station.getNameplate());
        // It sits in the group Pierwsza, which was typed on the form.
        assertNotNull(realm.where(Groups.class).equalTo("name", "Pierwsza").findFirst().getGazmodems().where().equalTo("gmAddress", 77).findFirst());
        realm.close();
        backTo(tabs);
        // The first page lists it before the two sample stations.
        assertEquals(List.of("Bez zasięgu", "Test Gazmodem 400", "Test Gazmodem 6666"),
                AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
        // The offer isn't made again once the station is stored.
        assertEquals(offer, ShadowAlertDialog.getLatestAlertDialog());
    }
}
