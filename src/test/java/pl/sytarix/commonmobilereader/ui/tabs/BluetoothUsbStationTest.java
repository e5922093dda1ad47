/*
 * Drives the app under Robolectric to add stations over Bluetooth and USB serial, and to connect
 * to and read an existing station over each link. Every test starts after FreshProcess.reset with
 * BLUETOOTH_CONNECT granted. Four of the five put a ModemStandIn behind a link first: a bonded
 * device through LinkHost.bond and serve, or the bridge through LinkHost.attach and serveUsb. The
 * adding tests share choose and added, which fill the form and check the Realm record. The reading
 * tests share linkStation, which rewrites station 400's link details, and connectAndRead, which
 * walks connect, recorded data and the chart. The LinkHost.UsbBridge shadow named in @Config
 * answers for the USB side.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.LinkHost;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.Details;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.activities.base.CreateGMActivity_;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity_;
import pl.sytarix.commonmobilereader.activities.gm.GMActivity_;
import pl.sytarix.commonmobilereader.ui.add.AddActivity;

/**
 * Stations reached over Bluetooth and USB: added from the form, and connected and read from a
 * station tap, with the modem stand-in behind the bonded device's socket and the USB bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinkHost.UsbBridge.class)
public class BluetoothUsbStationTest {
    /**
     * Bonded as the device's address, then expected back in the stored details' bluetoothAddress.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
        // Granted before each test, so the app's Bluetooth calls already find the runtime
        // permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Selects the item whose text equals item exactly, searching every position; if several match,
     * the last one stays selected. If none match, the selection stays as it was and the final
     * assertion fails. For example, "Bluetooth" on the protocol spinner selects that row and then
     * lets the form react.
     */
    static void choose(CreateGMActivity_ form, int spinnerId, String item) {
        Spinner spinner = form.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Runs the posted selection callback before the assertion, since other parts of the form
        // may change in response to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, spinner.getSelectedItem());
    }

    /**
     * Fills the group, taps add, waits for the form to close, then loads the record stored under
     * the modem's GM address. Its nameplate serial must equal modem.serialNumber(), and its own
     * name must be "GM-SIM " followed by that serial; for serial S the name is "GM-SIM S".
     */
    private static Gazmodem added(CreateGMActivity_ form, Realm realm, ModemStandIn modem) throws InterruptedException {
        AddStationTest.type(form, R.id.groupName, "Nowa");
        form.findViewById(R.id.addButton).performClick();
        // The Realm lookup below comes only after the form is finishing, the point at which the
        // test expects the record to exist.
        AddStationTest.waitFor(form::isFinishing);
        Gazmodem station = AddStationTest.stored(realm, modem.getGmAddress());
        assertEquals(modem.serialNumber(), station.getNameplate().getSerial_number());
        assertEquals("GM-SIM " + modem.serialNumber(), station.getOwnName());
        return station;
    }

    @Test
    public void aStationIsAddedOverBluetoothOnceItIsTurnedOn() throws Exception {
        // Bluetooth is switched off before the form opens, so the first add goes down the path
        // that asks to enable it.
        ModemStandIn modem = new ModemStandIn(5264);
        TabsActivity tabs = AppStartTest.startApp();
        BluetoothDevice device = LinkHost.bond("GM-BT", ADDRESS);
        // Switched off after bonding, so the device is still listed in the paired spinner.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        CreateGMActivity_ form = AddStationTest.openForm(tabs);
        choose(form, R.id.connectionProtocolSpinner, "Bluetooth");
        choose(form, R.id.pairedDevicesBtSpinner, "GM-BT");
        AddStationTest.type(form, R.id.groupName, "Nowa");
        form.findViewById(R.id.addButton).performClick();
        // With Bluetooth off, the app asks to turn it on.
        AddStationTest.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(form).getNextStartedActivity().getAction());

        // The adapter is enabled and the modem served only after the enable request, so the second
        // add, made through added, reaches a modem that answers.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LinkHost.serve(device, modem);
        Realm realm = Realm.getDefaultInstance();
        Details details = added(form, realm, modem).getDetails();
        assertEquals("Bluetooth", details.getConnectionType());
        assertEquals("GM-BT", details.getBluetoothName());
        assertEquals(ADDRESS, details.getBluetoothAddress());
        realm.close();
    }

    @Test
    public void aStationIsAddedOverUsbAtTheChosenBaudRate() throws Exception {
        ModemStandIn modem = new ModemStandIn(5264);
        TabsActivity tabs = AppStartTest.startApp();
        // Served before the form opens, so the modem answers as soon as the bridge is chosen.
        LinkHost.serveUsb(modem);
        CreateGMActivity_ form = AddStationTest.openForm(tabs);
        choose(form, R.id.connectionProtocolSpinner, "USB serial");
        // With nothing attached yet, the USB spinner shows only its placeholder row.
        assertEquals("Brak urządzenia", ((Spinner) form.findViewById(R.id.pairedDeviceUsbSpinner)).getSelectedItem());
        // The bridge is plugged in; the app asks for permission and the host's answer refreshes the list.
        UsbDevice bridge = LinkHost.attach("Konwerter", false);
        // The attach broadcast carries a bridge created without permission, and the form handles
        // it on the main looper during the idle that follows.
        form.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, bridge));
        shadowOf(Looper.getMainLooper()).idle();
        // Attached again, this time with true, before the grant broadcast, so the host agrees with
        // the answer the broadcast carries; the list then offers "Konwerter".
        LinkHost.attach("Konwerter", true);
        form.sendBroadcast(new Intent("com.android.example.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, bridge)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        choose(form, R.id.pairedDeviceUsbSpinner, "Konwerter");
        // The chosen text "9600" is expected back as the int 9600 in the stored details.
        choose(form, R.id.baundRateSpinner, "9600");

        Realm realm = Realm.getDefaultInstance();
        Details details = added(form, realm, modem).getDetails();
        assertEquals("USB serial", details.getConnectionType());
        assertEquals(9600, details.getBaundRate());
        realm.close();
    }

    /**
     * Points station 400 at the given connection type through ReadStationTest.pointAt, then lets
     * link set that station's link fields. The setters run inside executeTransaction because Realm
     * only allows managed objects to change inside a write transaction.
     */
    private static void linkStation(String connectionType, Consumer<Details> link) {
        ReadStationTest.pointAt(400, connectionType, 0);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> link.accept(AddStationTest.stored(r, 400).getDetails()));
        realm.close();
    }

    /** Connects from the station tap, then reads the recorded data from yesterday on. */
    private static void connectAndRead(TabsActivity tabs, ModemStandIn modem) throws InterruptedException {
        // After connecting, the station's DP elements must match ModemStandIn.DP in count and
        // first name, which shows the DP table was read.
        GMActivity_ gm = ReadStationTest.connect(tabs);
        Realm realm = Realm.getDefaultInstance();
        List<String> names = new ArrayList<>();
        for (DPElement dp : ReadStationTest.station(realm).getDpElements()) {
            names.add(dp.getName());
        }
        assertEquals(ModemStandIn.DP.size(), names.size());
        assertEquals(ModemStandIn.DP.get(0).name(), names.get(0));

        gm.findViewById(R.id.recordedData_button).performClick();
        AddStationTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from zero, so getMonthValue() - 1 is passed; a March date, month
        // 3, becomes 2.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((DatePicker) days.findViewById(R.id.dataPicker)).updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date starts the read, and the activity shown afterwards must be the
        // charts screen.
        assertEquals(ChartsActivity_.class.getName(), ReadStationTest.shownAfterRead(gm).getComponent().getClassName());
        // Sorting by index ascending makes first() the earliest stored sample and last() the
        // latest one.
        RealmResults<RegistrationDataElement> vb = ReadStationTest.station(realm).getMacData().getVb()
                .getRegistrationDataElements().sort("index", Sort.ASCENDING);
        // The earliest sample must fall on the chosen day, and the latest must be the modem's last
        // index. Each value must equal modem.valueText(0, index) for its own index.
        assertEquals(yesterday, modem.sampleLocalTime(vb.first().getIndex()).toLocalDate());
        assertEquals(modem.lastSampleIndex(), vb.last().getIndex());
        for (RegistrationDataElement sample : vb) {
            assertEquals(modem.valueText(0, sample.getIndex()), sample.getValue());
        }
        realm.close();
    }

    @Test
    public void theAddFormShowsTheBaudRateForUsbSerial() {
        // The listener is called directly with position and id 3 rather than through a selection.
        // The check therefore rests on the listener alone: the baud-rate container must be visible
        // and the IP field gone.
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        Spinner protocol = add.findViewById(R.id.connectionProtocolSpinner);
        protocol.getOnItemSelectedListener().onItemSelected(protocol, null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, add.findViewById(R.id.baundRateContainer).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.ipAddress).getVisibility());
    }

    @Test
    public void aBluetoothStationIsConnectedAndRead() throws Exception {
        ModemStandIn modem = new ModemStandIn(400);
        TabsActivity tabs = AppStartTest.startApp();
        // The device is bonded and served before the stored details name it. The name and address
        // set below match the bond, so the connect finds the device.
        LinkHost.serve(LinkHost.bond("GM-BT", ADDRESS), modem);
        linkStation("Bluetooth", details -> {
            details.setBluetoothName("GM-BT");
            details.setBluetoothAddress(ADDRESS);
        });
        connectAndRead(tabs, modem);
    }

    @Test
    public void aUsbStationIsConnectedAndRead() throws Exception {
        ModemStandIn modem = new ModemStandIn(400);
        TabsActivity tabs = AppStartTest.startApp();
        // Attached with true so the bridge is usable at once; the stored baud rate 9600 is what
        // the connect uses.
        LinkHost.attach("Konwerter", true);
        LinkHost.serveUsb(modem);
        linkStation("USB serial", details -> details.setBaundRate(9600));
        connectAndRead(tabs, modem);
    }
}
