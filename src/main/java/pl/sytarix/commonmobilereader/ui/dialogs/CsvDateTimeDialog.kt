/*
 * Asks the user for a start date for a station's CSV export. It reads the station and its earliest
 * and latest chart dates from Realm, limits a date picker to that range and opens it on the
 * earliest date. OK turns the picked day into a Date at 06:00 local time and passes it to
 * onDatePicked; Cancel only closes.
 */
package pl.sytarix.commonmobilereader.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.format.Time
import dagger.android.support.DaggerDialogFragment
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import pl.sytarix.commonmobilereader.Realm.RealmService
import pl.sytarix.commonmobilereader.databinding.DialogReadDataTimeBinding

class CsvDateTimeDialog(
    val stationId:Int = 0,
    val onDatePicked:(Date) -> Unit = {}
) : DaggerDialogFragment() {

    companion object {
        const val TAG = "CSV_DATE_TIME_DIALOG"
    }

    private lateinit var binding: DialogReadDataTimeBinding


    @Inject
    lateinit var realmService: RealmService
    // Formats the day, the full month name and the year in the device locale, followed by a
    // trailing space.
    private val sdf= SimpleDateFormat("d MMMM yyyy ", Locale.getDefault())

    /**
     * The system recreates a shown dialog (after a turn of the device, or a restored process)
     * through the no-argument constructor, which leaves out what this one was given, so that copy
     * closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogReadDataTimeBinding.inflate(layoutInflater)
        val realm = Realm.getDefaultInstance()
        val gazmodem = realmService.getGazmodem(realm,stationId)
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Wybierz datę: ${gazmodem.gmAddress}")
        val lastReadDate=realmService.getChartStartDateRealm(realm,stationId)
        val calendar = Time()
        binding.lastTimeReadLebel.text = "(ostatnio odczytane dane: ${sdf.format(Date(lastReadDate.time))})"
        // Time.set(millis) splits the timestamp into local year, zero-based month and day of
        // month, the form DatePicker.init expects.
        calendar.set(lastReadDate.time)
        // The picker keeps its date within minDate and maxDate, so no day before the last read
        // data can be chosen.
        binding.dataPicker.minDate=lastReadDate.time
        binding.dataPicker.init(
            calendar.year, calendar.month, calendar.monthDay
        ) { _, year, month, dayOfMonth ->
            val time = Time()
            time.set(dayOfMonth, month, year)
            binding.timeReadLebel.text = "Wybierz dane od dnia:\n"
        }
        val newDate=realmService.getChartEndDateRealm(realm,stationId)
        binding.dataPicker.maxDate=newDate.time

        alertDialog.setCancelable(false)
        alertDialog.setView(binding.root)
        alertDialog.setPositiveButton("OK") { dialog, _ ->
            val calendar = Calendar.getInstance()
            val year = binding.dataPicker.year
            val month = binding.dataPicker.month
            val day = binding.dataPicker.dayOfMonth
            // Month is zero-based, so picking 3 March 2024 gives set(2024, 2, 3, 6, 0, 0), which
            // is that day at 06:00:00 local time.
            calendar.set(year, month, day,6,0,0)
            val startTime = calendar.timeInMillis
            onDatePicked(Date(startTime))
            dialog.dismiss()
        }
        alertDialog.setNegativeButton("Anuluj") { dialog, _ ->
            dialog.dismiss()
        }
        // Closed only after gmAddress and both chart dates have been read, since Realm objects
        // cannot be read once their instance is closed.
        realm.close()
        return alertDialog.create()
    }
}
