package pl.sytarix.commonmobilereader.activities.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.time.format.DateTimeFormatter;
import java.util.List;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.ReadStation;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.activities.more.MoreInfoActivity_;

/**
 * The current data, counters and events of a read station, opened from its information screen's
 * menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DataReadingActivityTest {
    private final ModemStandIn modem = new ModemStandIn(5264);
    private int station;
    private int lastSample;

    @Before
    public void readStation() throws Exception {
        FreshProcess.reset();
        // The read starts at the time of the third-to-last sample.
        station = ReadStation.read(modem, modem.sampleTime(modem.lastSampleIndex() - 2));
        lastSample = modem.lastSampleIndex();
    }

    @After
    public void stopModem() {
        modem.stop();
    }

    private DataReadingActivity_ open(int menuItem) {
        // Information screen built for the station read in setup.
        MoreInfoActivity_ more = ReadStation.moreInfo(station);
        shadowOf(more).clickMenuItem(menuItem);
        return ReadStation.started(more, DataReadingActivity_.class);
    }

    /**
     * Sets the search text. The tests read the list straight after, with no looper idle in
     * between.
     */
    private static void search(DataReadingActivity_ data, String phrase) {
        ((EditText) data.findViewById(R.id.searchFunctionList_editText)).setText(phrase);
    }

    @Test
    public void currentDataShowsTheReadValuesAndFiltersThemByName() {
        DataReadingActivity_ data = open(R.id.action_showCurrentData);
        ListView list = data.findViewById(R.id.currentDataTable);
        List<String> names = ReadStation.rows(list, R.id.name);
        // Only the order of the first three rows is fixed here; more rows may follow.
        assertEquals(List.of("Vb", "Vm", "Vb aw"), names.subList(0, 3));
        // Expected text uses the default-locale DecimalFormat with four decimals and " m3". For
        // example, 1060.5 gives "1060,5000 m3" under a comma locale.
        assertEquals(new DecimalFormat("0.0000").format(modem.sampleValue(0, lastSample)) + " m3",
                ReadStation.rows(list, R.id.value).get(0));

        // Matching ignores case: "vb" keeps "Vb" and "Vb aw" but drops "Vm".
        search(data, "vb");
        assertEquals(List.of("Vb", "Vb aw"), ReadStation.rows(list, R.id.name));
    }

    @Test
    public void countersShowTheVolumeAndEnergyCounters() {
        DataReadingActivity_ data = open(R.id.action_showCountersData);
        ListView list = data.findViewById(R.id.currentDataTable);
        // Counters show exactly these four rows.
        assertEquals(List.of("Vb", "Vm", "Vb aw", "VE"), ReadStation.rows(list, R.id.name));
        assertEquals(new DecimalFormat("0.0000").format(modem.sampleValue(3, lastSample)) + " kWh",
                ReadStation.rows(list, R.id.value).get(3));

        search(data, "aw");
        // Only the row whose name contains "aw" is left.
        assertEquals(List.of("Vb aw"), ReadStation.rows(list, R.id.name));
    }

    @Test
    public void eventsShowTheReadEventsWithTheirDescriptions() {
        DataReadingActivity_ data = open(R.id.action_showEventData);
        ListView list = data.findViewById(R.id.eventsData);
        assertEquals(modem.eventCount(), list.getAdapter().getCount());
        assertEquals(List.of("1", "2", "3"), ReadStation.rows(list, R.id.code).subList(0, 3));
        assertEquals(List.of("Zanik zasilania", "Otwarcie obudowy", "Przekroczenie P"), ReadStation.rows(list, R.id.name).subList(0, 3));
        DateTimeFormatter time = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
        // The time cell holds the start, a dashed separator line and the end. The end expected for
        // the first event is one hour after its start.
        assertEquals(time.format(modem.eventStart(0)) + "\n --------------------- \n" + time.format(modem.eventStart(0).plusHours(1)),
                ReadStation.rows(list, R.id.timeFromTo).get(0));
    }

    @Test
    public void anElementTickedInKwdbButNotReadYetShowsNoValue() {
        Realm realm = Realm.getDefaultInstance();
        // Ticks Status for current data in the stored DP table, though the read holds no value for
        // it.
        realm.executeTransaction(r -> r.where(DPElement.class).equalTo("name", "Status").findFirst().setCurrentData(true));
        realm.close();
        DataReadingActivity_ data = open(R.id.action_showCurrentData);
        search(data, "status");
        // The search leaves a single row, which shows the placeholder in place of a value.
        assertEquals(List.of("Brak danej"), ReadStation.rows(data.findViewById(R.id.currentDataTable), R.id.value));
    }
}
