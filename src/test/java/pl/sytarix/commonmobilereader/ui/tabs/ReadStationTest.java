/*
 * These Robolectric tests drive the app's station flow against a simulated modem on the loopback
 * address and check the screens, dialogs and Realm contents against the modem's own tables. Each
 * test starts the app and points the stored station at the modem's TCP port or at a UDP relay in
 * front of it. It then connects from the station's edit screen. The helpers build on each other:
 * pointAt rewrites the station's address, open taps the station and builds the reading screen from
 * the intent the edit screen started, and connect also waits for that screen's first read. press
 * and shownAfterRead then wait for the screen a later read ends on. A new modem is made before
 * each test and stopped after it.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import devicestandin.ModemStandIn;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity_;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity_;
import pl.sytarix.commonmobilereader.activities.gm.GMActivity_;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;
import pl.sytarix.commonmobilereader.services.ServiceTimer;
import pl.renrorex.andrzejewski.gazmodem.Connection.TCPConnection;
import pl.renrorex.andrzejewski.gazmodem.Functions.FullFunctions;

/**
 * A station tap connects to the modem stand-in, reads its tables and opens the
 * reading screen with both clocks; each reading button stores what the modem holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadStationTest {
    /**
     * The tests tap the station by a name ending in this same number, so the two must stay in
     * step.
     */
    private static final int GM_ADDRESS = 400;
    /**
     * Replaced in freshProcess for every test, so no modem or its port outlives the test that made
     * it.
     */
    ModemStandIn modem;

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
        modem = new ModemStandIn(GM_ADDRESS);
    }

    @After
    public void stopModem() {
        // @After runs even when the test fails, so the modem's listener is always shut down.
        modem.stop();
    }

    /**
     * Rewrites the stored station with this address in one transaction. Callers pass the port that
     * startTcp returned or the relay's local port, so the app connects to whatever the test set
     * up. The Realm instance is closed here because getDefaultInstance opens a reference-counted
     * instance for this thread.
     */
    static void pointAt(int gmAddress, String connectionType, int port) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Gazmodem station = AddStationTest.stored(r, gmAddress);
            // Loopback, where both the modem's TCP listener and the UDP relay are bound.
            station.setIp("127.0.0.1");
            station.setPort(port);
            station.getDetails().setConnectionType(connectionType);
        });
        realm.close();
    }

    /**
     * Reads a label's current text, so it must be polled while a read is still filling the screen.
     * A view that is not a TextView throws ClassCastException.
     */
    static String text(GMActivity_ gm, int id) {
        return ((TextView) gm.findViewById(id)).getText().toString();
    }

    /** Connects from the station's screen and opens the reading screen, which starts its first read. */
    static GMActivity_ open(TabsActivity tabs) throws InterruptedException {
        EditGMActivity_ station = EditDeleteStationTest.tapStation(tabs, "Test Gazmodem 400");
        // The edit screen finishes once it has started the next screen, so waiting for isFinishing
        // makes sure the intent is there before it is taken off the shadow.
        station.findViewById(R.id.tryAgainButton).performClick();
        AddStationTest.waitFor(station::isFinishing);
        Intent next = shadowOf(station).getNextStartedActivity();
        assertEquals(GMActivity_.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the reading screen is built
        // from the captured intent; setup runs create, start and resume.
        return Robolectric.buildActivity(GMActivity_.class, next).setup().get();
    }

    /** Connects from the station's screen and waits for the reading screen's first read. */
    static GMActivity_ connect(TabsActivity tabs) throws InterruptedException {
        GMActivity_ gm = open(tabs);
        // The interval label only shows "15 min." once the nameplate arrives, matching the
        // registration period of 15 checked in the first test. The enabled button then marks the
        // end of the first read.
        AddStationTest.waitFor(() -> text(gm, R.id.registrationIntervalValue_textView).equals("15 min."));
        AddStationTest.waitFor(() -> gm.findViewById(R.id.currentData_button).isEnabled());
        return gm;
    }

    /**
     * The returned object belongs to the given Realm and can't be used after that Realm is closed.
     */
    static Gazmodem station(Realm realm) {
        return AddStationTest.stored(realm, GM_ADDRESS);
    }

    @Test
    public void aStationTapConnectsReadsItsTablesAndShowsBothClocks() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        // As the host, runs the clock service the logo screen starts.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceTimer.class.getName(), timer.getComponent().getClassName());
        // Created but not started through onStartCommand. The test destroys it at its end.
        ServiceController<ServiceTimer> clocks = Robolectric.buildService(ServiceTimer.class, timer).create();
        // startTcp is given port 0 and the port it returns is what the station is pointed at, so
        // tests don't fight over a fixed port.
        pointAt(GM_ADDRESS, "TCP", modem.startTcp(0));
        GMActivity_ gm = connect(tabs);

        Realm realm = Realm.getDefaultInstance();
        Gazmodem station = station(realm);
        List<String> names = new ArrayList<>();
        for (DPElement dp : station.getDpElements()) {
            names.add(dp.getName());
        }
        List<String> modemNames = new ArrayList<>();
        ModemStandIn.DP.forEach(dp -> modemNames.add(dp.name()));
        // List equality also checks order, so the stored elements must keep the modem's order, not
        // just its names.
        assertEquals(modemNames, names);
        List<String> events = new ArrayList<>();
        for (ZDElement zd : station.getZdElements()) {
            // Each event becomes description plus parameter count, so "Przekroczenie P/2" means
            // that event carries two parameters.
            events.add(zd.getDescription() + "/" + zd.getParameters().size());
        }
        assertEquals(List.of("Zanik zasilania/1", "Otwarcie obudowy/0", "Przekroczenie P/2"), events);
        assertEquals(modem.serialNumber(), station.getNameplate().getSerial_number());
        assertEquals(6, station.getNameplate().getGas_day());
        assertEquals(15, station.getNameplate().getRegistration_period());
        // Closed before the view checks, which only read labels and no longer touch the station
        // object.
        realm.close();

        assertEquals(modem.serialNumber(), text(gm, R.id.serialNumberValue_textView));
        // The gas day of 6 stored above is shown with an hour suffix.
        assertEquals("6 h", text(gm, R.id.popGazDayValue_textView));
        assertEquals("0", text(gm, R.id.kwdbValue_textView));
        // Only the prefixes are checked, because the times change on every tick.
        AddStationTest.waitFor(() -> text(gm, R.id.timeInGM_textView).startsWith("GM: ")
                && text(gm, R.id.timeInApp_textView).startsWith("Aplikacja: "));
        clocks.destroy();
    }

    /** Presses a reading button and waits for the screen the read ends on. */
    static Intent press(GMActivity_ gm, int buttonId) throws InterruptedException {
        gm.findViewById(buttonId).performClick();
        // Runs the work the click posted on the main looper before waiting for the background
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shownAfterRead(gm);
    }

    static Intent shownAfterRead(GMActivity_ gm) throws InterruptedException {
        // peek does not consume the intent, so getNextStartedActivity below still returns it. The
        // enabled button shows that the read has fully ended, not only that the next screen was
        // started.
        AddStationTest.waitFor(() -> shadowOf(gm).peekNextStartedActivity() != null);
        AddStationTest.waitFor(() -> gm.findViewById(R.id.currentData_button).isEnabled());
        return shadowOf(gm).getNextStartedActivity();
    }

    private void assertValuesOf(List<DPElement> read) {
        assertTrue(read.size() > 0);
        for (DPElement dp : read) {
            // The element's name is the failure message, and its stored value text must equal the
            // modem's text for the same index.
            assertEquals(dp.getName(), modem.currentValueText(dp.getIndex()), dp.getValue());
        }
    }

    @Test
    public void eachReadingButtonStoresWhatTheModemHolds() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        pointAt(GM_ADDRESS, "TCP", modem.startTcp(0));
        GMActivity_ gm = connect(tabs);
        Realm realm = Realm.getDefaultInstance();

        assertEquals("current_data", press(gm, R.id.currentData_button).getStringExtra("mode"));
        assertValuesOf(station(realm).getDpElements().where().equalTo("isCurrentData", true).findAll());

        assertEquals("counters_data", press(gm, R.id.counterstData_button).getStringExtra("mode"));
        // The counters read is checked only on these three names, matched case-sensitively.
        assertValuesOf(station(realm).getDpElements().where().in("name", new String[]{"Vb", "Vm", "VE"}, Case.SENSITIVE).findAll());

        // Events: how many to read is asked first; the modem has fewer than the 10 offered.
        gm.findViewById(R.id.eventData_button).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("event_data", shownAfterRead(gm).getStringExtra("mode"));
        List<EventData> events = station(realm).getEventData();
        // Because the modem holds fewer than 10 events, all of them are read and the counts match.
        assertEquals(modem.eventCount(), events.size());
        for (int k = 0; k < events.size(); k++) {
            assertEquals(modem.eventCode(k), events.get(k).getCode());
            // The modem's local start time is turned into a Date through the system zone, the same
            // way the app's stored Date is compared.
            assertEquals(Date.from(modem.eventStart(k).atZone(ZoneId.systemDefault()).toInstant()), events.get(k).getStart());
        }

        // Recorded data: with none stored yet, the day to read from is asked, here yesterday.
        gm.findViewById(R.id.recordedData_button).performClick();
        AddStationTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((DatePicker) days.findViewById(R.id.dataPicker)).updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A recorded-data read ends on the charts screen, not on a screen with a mode extra.
        assertEquals(ChartsActivity_.class.getName(), shownAfterRead(gm).getComponent().getClassName());
        // Sorted by index so that first and last are the oldest and newest samples whatever order
        // they were stored in.
        RealmResults<RegistrationDataElement> vb = station(realm).getMacData().getVb().getRegistrationDataElements().sort("index", Sort.ASCENDING);
        int first = vb.first().getIndex();
        // The read starts with the first sample that falls on the chosen day, in the modem's local
        // time.
        assertEquals(yesterday, modem.sampleLocalTime(first).toLocalDate());
        assertEquals(modem.sampleTime(first), vb.first().getDate());
        // The read ends with the modem's last sample.
        assertEquals(modem.lastSampleIndex(), vb.last().getIndex());
        // Checks that no sample is missing: if the first index were 10 and the last 105, there
        // must be 96 samples.
        assertEquals(modem.lastSampleIndex() - first + 1, vb.size());
        for (RegistrationDataElement sample : vb) {
            // Each stored value must equal the modem's text at column 0 for the same index.
            assertEquals(modem.valueText(0, sample.getIndex()), sample.getValue());
        }

        // Read all continues the recorded data from the gas-day hour of the day before the last sample.
        assertEquals(ChartsActivity_.class.getName(), press(gm, R.id.readAllData_button).getComponent().getClassName());
        RealmResults<RegistrationDataElement> all = station(realm).getMacData().getVb().getRegistrationDataElements().sort("index", Sort.ASCENDING);
        // The start is the gas-day hour, 6, on the day before the last sample: a last sample at
        // 14:00 on day D means the first sample is at 06:00 on day D-1.
        assertEquals(modem.sampleLocalTime(modem.lastSampleIndex()).toLocalDate().minusDays(1).atTime(6, 0),
                modem.sampleLocalTime(all.first().getIndex()));
        assertEquals(modem.lastSampleIndex(), all.last().getIndex());
        realm.close();
    }

    @Test
    public void aDifferentNameplateIsShownAndCanBeSkipped() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        pointAt(GM_ADDRESS, "TCP", modem.startTcp(0));
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // A nameplate with another serial number is stored before connecting, so the
            // connection finds a mismatch with the modem's serial.
            Nameplate old = r.createObject(Nameplate.class);
            old.setSerial_number("SIM99999");
            old.setManufacturer("StandIn");
            old.setDevice_type("GM-SIM");
            station(r).setNameplate(old);
        });
        EditGMActivity_ edit = EditDeleteStationTest.tapStation(tabs, "Test Gazmodem 400");
        edit.findViewById(R.id.tryAgainButton).performClick();
        AddStationTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog changed = ShadowAlertDialog.getLatestAlertDialog();
        // The message takes old and new values in pairs. Type and manufacturer appear twice
        // because the modem reports the same ones, and only the serial differs.
        assertEquals(edit.getString(R.string.different_nameplate_message, "SIM99999", modem.serialNumber(),
                "GM-SIM", "GM-SIM", "StandIn", "StandIn"), shadowOf(changed).getMessage().toString());
        // The positive button skips the change and carries on to the reading screen.
        changed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GMActivity_.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Skipping leaves the stored nameplate as it was.
        assertEquals("SIM99999", station(realm).getNameplate().getSerial_number());
        realm.close();
    }

    /** Runs the clocks' service, sets the modem's clock an hour behind and turns the time warning on. */
    private ServiceController<ServiceTimer> clocksAnHourApart(TabsActivity tabs) throws Exception {
        int port = modem.startTcp(0);
        // A separate link from the test itself, used only to set the modem's clock before the app
        // connects.
        TCPConnection link = new TCPConnection("127.0.0.1", port, GM_ADDRESS, "BABA");
        // Formats the time 3,600,000 ms, one hour, before now in the pattern the call is given.
        new FullFunctions(link).setTime49(new SimpleDateFormat("HH:mm:ss dd.MM.yyyy").format(new Date(System.currentTimeMillis() - 3_600_000)));
        // Disconnected before the app connects through the same port.
        link.disconnect();
        pointAt(GM_ADDRESS, "TCP", port);
        // apply updates the in-memory preferences at once, so the connection made next already
        // sees the warning turned on.
        PreferenceManager.getDefaultSharedPreferences(tabs).edit().putBoolean("isSynchTimeDialogEnabled", true).apply();
        // Unlike the first test, this service is built without the intent the logo screen started.
        return Robolectric.buildService(ServiceTimer.class).create();
    }

    private long modemClockBehindSeconds() {
        // Positive when the modem is behind the phone, about 3600 right after clocksAnHourApart.
        return Duration.between(modem.deviceNow(), LocalDateTime.now()).getSeconds();
    }

    private AlertDialog connectToTheTimeDialog(EditGMActivity_ edit) throws InterruptedException {
        edit.findViewById(R.id.tryAgainButton).performClick();
        AddStationTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        // The title tells the time dialog apart from any other alert the connection might show.
        assertEquals("Niezgodność czasu", ((TextView) time.findViewById(R.id.title_textView)).getText().toString());
        return time;
    }

    @Test
    public void aModemClockThatIsOffIsSetToThePhonesFromTheTimeDialog() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        ServiceController<ServiceTimer> clocks = clocksAnHourApart(tabs);
        EditGMActivity_ edit = EditDeleteStationTest.tapStation(tabs, "Test Gazmodem 400");
        connectToTheTimeDialog(edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AddStationTest.waitFor(edit::isFinishing);
        assertEquals(GMActivity_.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Three seconds of slack cover the time between setting the clock and reading it back.
        assertTrue(Math.abs(modemClockBehindSeconds()) <= 3);
        // The GM clock restarted from the time set.
        assertTrue(Math.abs(ServiceTimer.differenceBetweenTimeInAppAndGM()) <= 3000);
        clocks.destroy();
    }

    @Test
    public void noKeepsTheModemsClockAndDontShowAgainTurnsTheTimeDialogOff() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        ServiceController<ServiceTimer> clocks = clocksAnHourApart(tabs);
        EditGMActivity_ edit = EditDeleteStationTest.tapStation(tabs, "Test Gazmodem 400");
        AlertDialog time = connectToTheTimeDialog(edit);
        ((CheckBox) time.findViewById(R.id.dontShowMessageAgain_checkBox)).setChecked(true);
        time.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AddStationTest.waitFor(edit::isFinishing);
        // The default passed is true, so false can only come from the value the checkbox wrote.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(tabs).getBoolean("isSynchTimeDialogEnabled", true));

        // With the setting off, the next connection goes on without asking.
        ShadowAlertDialog.reset();
        connect(tabs);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Ten seconds below a full hour allows for the time the test itself takes, while still
        // showing the clock was not set.
        assertTrue(modemClockBehindSeconds() >= 3590);
        clocks.destroy();
    }

    @Test
    public void removeOldDataKeepsOnlyTheLastTwoMonths() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        pointAt(GM_ADDRESS, "TCP", modem.startTcp(0));
        connect(tabs);
        Realm realm = Realm.getDefaultInstance();
        LocalDateTime now = LocalDateTime.now();
        List<Date> dates = new ArrayList<>();
        // Samples four months, three months and one day old; only the last one is inside two
        // months.
        for (LocalDateTime date : List.of(now.minusMonths(4), now.minusMonths(3), now.minusDays(1))) {
            dates.add(Date.from(date.atZone(ZoneId.systemDefault()).toInstant()));
        }
        realm.executeTransaction(r -> {
            for (Date date : dates) {
                RegistrationDataElement sample = r.createObject(RegistrationDataElement.class);
                sample.setDate(date);
                station(r).getMacData().getVb().getRegistrationDataElements().add(sample);
            }
        });
        // The user connects again; the reading screen offers to remove the data over two months old.
        GMActivity_ gm = connect(tabs);
        AddStationTest.waitFor(() -> gm.findViewById(R.id.removeOldData).getVisibility() == View.VISIBLE);
        gm.findViewById(R.id.removeOldData).performClick();
        // The removal is done when the button is gone and the reading buttons are enabled again.
        AddStationTest.waitFor(() -> gm.findViewById(R.id.removeOldData).getVisibility() == View.GONE
                && gm.findViewById(R.id.currentData_button).isEnabled());

        List<Date> kept = new ArrayList<>();
        station(realm).getMacData().getVb().getRegistrationDataElements().forEach(sample -> kept.add(sample.getDate()));
        // Only the one-day-old sample may remain, and nothing else may be stored next to it.
        assertEquals(List.of(dates.get(2)), kept);
        realm.close();
    }

    /** A UDP link to the modem that loses the requests drop picks. Closed with the socket. */
    private DatagramSocket udpLink(Predicate<byte[]> drop) throws IOException {
        // Port 0 lets the system pick a free loopback port, read back through getLocalPort.
        DatagramSocket relay = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread relayThread = new Thread(() -> {
            // One buffer serves every packet. copyOf trims each frame to its received length, so
            // the modem and the predicate see only that request.
            byte[] buffer = new byte[4096];
            while (!relay.isClosed()) {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    relay.receive(request);
                    byte[] frame = Arrays.copyOf(request.getData(), request.getLength());
                    // A dropped request gets no reply at all, so the app only gets an answer by
                    // sending it again.
                    if (!drop.test(frame)) {
                        byte[] reply = modem.respond(frame);
                        relay.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                    }
                } catch (IOException e) {
                    // Closing the socket, as try-with-resources does, makes receive throw, which
                    // ends the thread.
                    return;
                }
            }
        });
        // Daemon, so the relay thread can never keep the test JVM alive.
        relayThread.setDaemon(true);
        relayThread.start();
        return relay;
    }

    @Test
    public void overUdpALostRequestIsSentAgain() throws Exception {
        AtomicInteger dropped = new AtomicInteger();
        // The first current-data request (function 40) is lost on the way.
        try (DatagramSocket relay = udpLink(frame -> (frame[7] & 0xFF) == 0x40 && dropped.getAndIncrement() == 0)) {
            TabsActivity tabs = AppStartTest.startApp();
            pointAt(GM_ADDRESS, "UDP", relay.getLocalPort());
            GMActivity_ gm = connect(tabs);
            // More than one match means the lost request was sent again.
            assertTrue(dropped.get() > 1);
            assertEquals("current_data", press(gm, R.id.currentData_button).getStringExtra("mode"));
            Realm realm = Realm.getDefaultInstance();
            assertValuesOf(station(realm).getDpElements().where().equalTo("isCurrentData", true).findAll());
            realm.close();
        }
    }

    @Test
    public void aCancelledOrFailedReadingSaysSo() throws Exception {
        AtomicBoolean silent = new AtomicBoolean();
        AtomicBoolean kwdbLost = new AtomicBoolean();
        AtomicInteger registrationLost = new AtomicInteger(-1);
        // Three switches, where && binds tighter than ||. silent drops everything, and kwdbLost
        // drops frames whose byte 7 is 0x05. registrationLost is off at -1; once it is set to 0,
        // each frame with byte 7 of 0x06 raises it, and all of those frames are dropped.
        try (DatagramSocket relay = udpLink(frame -> silent.get() || kwdbLost.get() && frame[7] == 0x05
                || registrationLost.get() >= 0 && frame[7] == 0x06 && registrationLost.incrementAndGet() > 0)) {
            TabsActivity tabs = AppStartTest.startApp();
            pointAt(GM_ADDRESS, "UDP", relay.getLocalPort());
            GMActivity_ gm = connect(tabs);
            // The modem stops answering, so the current data read keeps asking until it is cancelled.
            silent.set(true);
            gm.findViewById(R.id.currentData_button).performClick();
            // The reading's own progress dialog, not the one the connect's first read closed.
            AddStationTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressbarDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
            AddStationTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

            assertEquals("Przerwano odczyt", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            AddStationTest.waitFor(() -> gm.findViewById(R.id.counterstData_button).isEnabled());
            // A cancelled read starts no screen.
            assertNull(shadowOf(gm).getNextStartedActivity());
            Realm realm = Realm.getDefaultInstance();
            // Nothing was stored, so Vb still has no value.
            assertNull(station(realm).getDpElements().where().equalTo("name", "Vb").findFirst().getValue());
            realm.close();

            // Connecting again, the first read loses the KWDB answer: the dialog closes and says so.
            silent.set(false);
            kwdbLost.set(true);
            ShadowAlertDialog.reset();
            // The screen is only used below for its strings.
            GMActivity_ again = open(tabs);
            AddStationTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(again.getString(R.string.noAnswerFromGM), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

            // Connecting again, the registration data's request goes unanswered: that read keeps
            // asking until it is cancelled, and then says so.
            kwdbLost.set(false);
            registrationLost.set(0);
            ShadowAlertDialog.reset();
            open(tabs);
            // Waiting for registrationLost to pass 0 makes sure the progress dialog seen belongs
            // to the read whose request went unanswered.
            AddStationTest.waitFor(() -> registrationLost.get() > 0 && ShadowDialog.getLatestDialog() instanceof ProgressbarDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
            AddStationTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(again.getString(R.string.noAnswerFromGM), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }
}
