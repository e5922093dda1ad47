package pl.sytarix.commonmobilereader.activities.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;
import pl.renrorex.andrzejewski.gazmodem.Connection.TCPConnection;
import pl.renrorex.andrzejewski.gazmodem.Functions.Functions;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.ReadStation;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Settings;
import pl.sytarix.commonmobilereader.activities.ExitActivity;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity_;
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity_;

/**
 * The charts of a station whose recorded data spans the turn of a month, opened from the station
 * screen's charts icon.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsActivityTest {
    private final ModemStandIn modem = new ModemStandIn(5264);
    /** The first month start in the stand-in's history; the data runs from the day before it. */
    private final LocalDateTime monthStart = modem.firstSampleTime().withDayOfMonth(1).plusMonths(1);
    /**
     * Primary key of the read station, returned by ReadStation.read. It goes into every intent and
     * into the Gazmodem lookup.
     */
    private int station;

    @Before
    public void readStation() throws Exception {
        // Clears state left by the previous test before Realm or the modem is touched.
        FreshProcess.reset();
        // The modem's clock is set to the second day of that month, so its data ends there.
        TCPConnection connection = new TCPConnection("127.0.0.1", modem.startTcp(0), modem.getGmAddress(), "BABA");
        // The clock is set one day and seven hours after monthStart, formatted as "HH:mm:ss
        // dd.MM.yyyy". For a monthStart of 01.04 00:00 that is 07:00:00 02.04.
        new Functions(connection).setTime49(DateTimeFormatter.ofPattern("HH:mm:ss dd.MM.yyyy").format(monthStart.plusDays(1).plusHours(7)));
        connection.disconnect();
        // The read starts 18 hours before monthStart, so the stored data begins on the previous
        // month's last day. For a monthStart of 01.04 00:00 it begins at 31.03 06:00.
        station = ReadStation.read(modem, Date.from(monthStart.minusHours(18).atZone(ZoneId.systemDefault()).toInstant()));
    }

    @After
    public void stopModem() {
        modem.stop();
    }

    private ChartsActivity_ open() {
        // Intent for the station screen of the station read in setup.
        Intent intent = EditGMActivity_.intent(RuntimeEnvironment.getApplication()).gazmodemId(station).isConnect(true).get();
        EditGMActivity_ station = Robolectric.buildActivity(EditGMActivity_.class, intent).setup().get();
        // Lets work posted during setup finish before the charts icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        station.findViewById(R.id.charts).performClick();
        // ReadStation.started hands back the ChartsActivity_ that the click launched.
        return ReadStation.started(station, ChartsActivity_.class);
    }

    /** The bar of a day on the pager's page, as its chart draws it. */
    private static SubcolumnValue bar(ChartsActivity_ charts, int page, int day) {
        ViewPager pager = charts.findViewById(R.id.pager);
        // Jumps to the page without smooth scrolling, then idles so that page's fragment exists
        // before instantiateItem is called.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        // The chart view is the first child of the fragment's root view.
        ComboLineColumnChartView chart = (ComboLineColumnChartView) ((ViewGroup) fragment.requireView()).getChildAt(0);
        // The column index is the day number passed in, and only the first subcolumn value is
        // returned.
        return chart.getComboLineColumnChartData().getColumnChartData().getColumns().get(day).getValues().get(0);
    }

    @Test
    public void eachElementsChartShowsItsDailyGrowthAndTheMonthsArePaged() {
        ChartsActivity_ charts = open();
        // The gas day from 06:15 on the month's first day to 06:00 on the next: 95 samples.
        assertEquals(95 * 0.5f, bar(charts, 0, 1).getValue(), 0.001f);
        assertEquals(Color.BLUE, bar(charts, 0, 1).getColor());
        // Page 3 holds an element that grows 5.25 per sample: 95 × 5.25 = 498.75. The larger float
        // gets the wider 0.01 tolerance.
        assertEquals(95 * 5.25f, bar(charts, 3, 1).getValue(), 0.01f);
        // On the newest month only the previous arrow is shown.
        assertEquals(View.VISIBLE, charts.findViewById(R.id.previous_imageView).getVisibility());
        assertEquals(View.INVISIBLE, charts.findViewById(R.id.next_imageView).getVisibility());

        // Pages back to the month that holds only its last day of data.
        charts.findViewById(R.id.previous_imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Day number of the day before monthStart, e.g. 31 when monthStart is 1 April.
        int lastDay = monthStart.minusDays(1).getDayOfMonth();
        // On page 1 of that month: 95 × 0.25 = 23.75.
        assertEquals(95 * 0.25f, bar(charts, 1, lastDay).getValue(), 0.001f);
        // On the oldest month the arrows swap, so only next is shown.
        assertEquals(View.INVISIBLE, charts.findViewById(R.id.previous_imageView).getVisibility());
        assertEquals(View.VISIBLE, charts.findViewById(R.id.next_imageView).getVisibility());
    }

    private static AlertDialog latestAlert() {
        // Idles first, so a dialog posted by the menu click is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theChartsMenuOpensTheDataViewsAndTheMacFilesDialogs() {
        ChartsActivity_ charts = open();
        // Parallel arrays: menu item i must start DataReadingActivity_ with mode modes[i] for this
        // station.
        String[] modes = {"current_data", "counters_data", "event_data"};
        int[] items = {R.id.action_showCurrentData, R.id.action_showCountersData, R.id.action_showEventData};
        for (int i = 0; i < items.length; i++) {
            shadowOf(charts).clickMenuItem(items[i]);
            // getNextStartedActivity removes the intent, so each round sees only the one its own
            // click started.
            Intent next = shadowOf(charts).getNextStartedActivity();
            assertEquals(DataReadingActivity_.class.getName(), next.getComponent().getClassName());
            assertEquals(modes[i], next.getStringExtra("mode"));
            assertEquals(station, next.getIntExtra("gazmodemId", -1));
        }

        shadowOf(charts).clickMenuItem(R.id.showMacFilesLocalization);
        Realm realm = Realm.getDefaultInstance();
        Settings settings = realm.where(Settings.class).findFirst();
        // The message is the first Settings row's storage place and destination folder joined with
        // "/".
        assertEquals(settings.getPlaceOfFileStorage() + "/" + settings.getDestinationFolder(), shadowOf(latestAlert()).getMessage());
        realm.close();

        // MAC files only: none were saved yet, so the screen says so instead of sending.
        shadowOf(charts).clickMenuItem(R.id.action_sendMACFiles);
        AlertDialog choice = latestAlert();
        CheckBox csv = choice.findViewById(R.id.csvCheckBox);
        assertTrue(csv.isChecked());
        assertTrue(((CheckBox) choice.findViewById(R.id.macCheckBox)).isChecked());
        // With CSV unchecked only MAC is chosen, and the confirm button then reports that none
        // were found.
        csv.setChecked(false);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(charts.getString(R.string.notFoundMacFiles), shadowOf(latestAlert()).getTitle());

        shadowOf(charts).clickMenuItem(R.id.action_exit);
        // The exit item starts ExitActivity.
        assertEquals(ExitActivity.class.getName(), shadowOf(charts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReadingReportListsEachReadingWithItsTimesAndIndexes() {
        ChartsActivity_ charts = open();
        shadowOf(charts).clickMenuItem(R.id.action_showReadingReport);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView list = report.findViewById(R.id.recyclerView);
        LocalDateTime from = monthStart.minusHours(18);
        int index = (int) java.time.Duration.between(modem.firstSampleTime(), from).toMinutes() / 15;
        // Exactly one report row is expected, with the index and the time at which the read began.
        assertEquals(List.of(String.valueOf(index)), ReadStation.rows(list, R.id.lastIndexInGM));
        assertEquals(List.of(DateTimeFormatter.ofPattern("MM.dd HH:mm").format(from)), ReadStation.rows(list, R.id.lastDateInGM));
        // The recorded data was read from a chosen time, not on from the stored data's end.
        assertEquals(List.of("BRAK DANEJ"), ReadStation.rows(list, R.id.lastDateInDatabase));
        // The first report is closed before the second one is fetched.
        report.dismiss();

        Realm realm = Realm.getDefaultInstance();
        // Deletes every report of the station inside a transaction, leaving the report list empty.
        realm.executeTransaction(r -> r.where(Gazmodem.class).equalTo("pk", station).findFirst().getRaports().deleteAllFromRealm());
        realm.close();
        shadowOf(charts).clickMenuItem(R.id.action_showReadingReport);
        shadowOf(Looper.getMainLooper()).idle();
        report = ShadowDialog.getLatestDialog();
        // With no reports the dialog shows a plain message in android.R.id.message rather than a
        // list.
        assertEquals("Brak odczytów.", ((TextView) report.findViewById(android.R.id.message)).getText().toString());
    }
}
