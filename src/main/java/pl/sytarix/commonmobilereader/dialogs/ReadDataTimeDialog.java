/*
 * Builds an AlertDialog with a date picker for choosing the day from which data is fetched for the
 * stored Gazmodem, and hands the choice to a callback as an "HH:mm dd.MM.yyyy" string. The
 * three-argument create must run before show. It opens a Realm instance and loads the Gazmodem
 * that show, fillView and the OK handler read, and it needs gazmodemDatabase to be set already,
 * which ReadDataTimeDialog_ does. In mismatch mode the title and the default day come from the
 * registration data and the chart start date, not the chart end date.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.activities.gm.GMActivityContract;
import pl.sytarix.commonmobilereader.services.ServiceTimer;

public class ReadDataTimeDialog {
    public static final String LAST_TIME_READ = "last_time_read";

    GazmodemDatabase gazmodemDatabase;

    Activity activity;
    private AlertDialog.Builder alertDialog;
    private Calendar selectedRecordedDayCalendar;

    private TextView lastTimeDataRead;
    private TextView timeDataRead;
    private DatePicker dataPickerView;
    private View view;

    private GMActivityContract.View.OnCalendarChooseDate onCalendarChooseDate;

    private Realm realm;
    private SimpleDateFormat sdf;
    private SimpleDateFormat sdf_date;
    private Gazmodem gazmodem;
    private String gmAddress;
    private String group;
    private Long lastTimeDataReadInMs;
    private boolean isMismatchData;

    /**
     * Both formatters use the device locale and end with a space. The first spells out the month
     * name for the label text.
     */
    public ReadDataTimeDialog(){
        sdf = new SimpleDateFormat("d MMMM yyyy ", Locale.getDefault());
        sdf_date = new SimpleDateFormat("dd.MM.yyyy ", Locale.getDefault());
        selectedRecordedDayCalendar = Calendar.getInstance();
        gmAddress = new String();
        group = new String();
        lastTimeDataReadInMs = 0L;
    }

    public void create(Activity activity, String group, String gmAddress, Long lastTimeDataReadInMs) {
        this.activity = activity;
        this.group = group;
        this.gmAddress = gmAddress;
        this.lastTimeDataReadInMs = lastTimeDataReadInMs;
    }

    /**
     * The Realm opened here stays open until one of the dialog's buttons closes it.
     */
    public void create(Activity activity, GMActivityContract.View.OnCalendarChooseDate onCalendarChooseDate, boolean isMismatchData) {
        this.activity = activity;
        this.onCalendarChooseDate = onCalendarChooseDate;
        this.realm = Realm.getDefaultInstance();
        this.gazmodem = gazmodemDatabase.getGazmodem(realm);
        this.isMismatchData = isMismatchData;
    }

    public AlertDialog show() {
        alertDialog = new AlertDialog.Builder(activity);
        // The mismatch title shows the index of the last registration data element and its date as
        // dd.MM.yyyy.
        if (!isMismatchData) {
            alertDialog.setTitle("Pobieranie danych z GM: " + gazmodem.getGmAddress());
        } else {
            String maxIndex = String.valueOf(gazmodem.getMacData().getVb().getRegistrationDataElements().last().getIndex());
            String date = sdf_date.format(gazmodem.getMacData().getVb().getRegistrationDataElements().last().getDate());
            alertDialog.setTitle("Rozbieżność danych w bazie danych index =" + maxIndex + " data=" + date);
        }

        initView();
        fillView();

        alertDialog.setView(view);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The time of day comes from the nameplate, with gas day as the hour and
                // registration period as the minute. The date is read from the picker again, which
                // overrides what the date listener stored.
                selectedRecordedDayCalendar.set(dataPickerView.getYear(), dataPickerView.getMonth(), dataPickerView.getDayOfMonth(),
                        gazmodem.getNameplate().getGas_day(), gazmodem.getNameplate().getRegistration_period());
                exacuteRecordedDataAsyncTask(selectedRecordedDayCalendar);
                // This close, and the one in the cancel handler, pair with the Realm opened in
                // create. The dialog cannot be dismissed any other way, because fillView makes it
                // non-cancelable before create() is called.
                realm.close();
                dialog.dismiss();

            }
        });
        alertDialog.setNegativeButton("Anuluj", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                realm.close();
                dialog.dismiss();
            }
        });

        alertDialog.create();
        return alertDialog.show();
    }

    void initView() {
        view = activity.getLayoutInflater().inflate(R.layout.dialog_read_data_time, null);
        lastTimeDataRead = (TextView) view.findViewById(R.id.last_time_read_lebel);
        timeDataRead = (TextView) view.findViewById(R.id.time_read_lebel);
        dataPickerView = (DatePicker) view.findViewById(R.id.dataPicker);
    }

    /**
     * Picks the reference date: the chart start in mismatch mode, the chart end otherwise. It
     * shifts that date back one day, shows it in the last-read label, and starts the picker there.
     * The picker cannot go past ServiceTimer.getTimeInGM.
     */
    void fillView() {
        Time time = new Time();
        Date lastTimeRecordedData;
        if(isMismatchData){
            lastTimeRecordedData = gazmodemDatabase.getChartStartDate(realm);
        }else {
            lastTimeRecordedData = gazmodemDatabase.getChartEndDate(realm);
        }
        if (lastTimeRecordedData != null) {
            lastTimeRecordedData = new DateTime(lastTimeRecordedData).minusDays(1).toDate();
            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
            lastTimeDataRead.setText(formatter.print(new DateTime(lastTimeRecordedData)));
        } else {
            lastTimeDataRead.setText("Brak pobranych danych");
        }
        time.set(ServiceTimer.getTimeInGM());
        lastTimeDataReadInMs = ServiceTimer.getTimeInGM();
        // Replaces the GM time just set. When lastTimeRecordedData is null, Joda treats null as
        // the current moment, so time holds now.
        time.set(new DateTime(lastTimeRecordedData).getMillis());
        // Without any downloaded data, start from the current month (after the 15th) or the previous one
        if (lastTimeRecordedData == null) {
            DateTime dateTime = new DateTime();
            // Time counts months 0–11 while Joda counts them 1–12, hence the -1. Only the else
            // branch sets the year, because the previous month can fall in the prior year; the
            // other branch keeps the current year already in time.
            if (dateTime.getDayOfMonth() > 15) {
                time.monthDay = 1;
                time.month = dateTime.getMonthOfYear() - 1;
            } else {
                time.monthDay = 1;
                time.month = dateTime.minusMonths(1).getMonthOfYear() - 1;
                time.year = dateTime.minusMonths(1).getYear();
            }
        }
        timeDataRead.setText("Pobieranie danych od dnia:" + "\n" + sdf.format(new Date(time.toMillis(false))));
        // The listener only refreshes the label and stores year, month and day. The OK handler
        // reads the picker again regardless.
        dataPickerView.init(time.year, time.month, time.monthDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Time changedTime = new Time();
                // Time.set takes day, month and year in that order.
                changedTime.set(dayOfMonth, monthOfYear, year);
                timeDataRead.setText("Pobierz dane od dnia:" + "\n" + sdf.format(new Date(changedTime.toMillis(false))));
                selectedRecordedDayCalendar.set(year, monthOfYear, dayOfMonth);
            }
        });
        dataPickerView.setMaxDate(ServiceTimer.getTimeInGM());
        alertDialog.setCancelable(false);
    }

    /**
     * Formats the calendar with the hour and minute first. For example, gas day 6 and period 0
     * give "06:00" followed by the chosen day as dd.MM.yyyy.
     */
    private void exacuteRecordedDataAsyncTask(Calendar selectedRecordedDayCalendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm dd.MM.yyyy");
        onCalendarChooseDate.onChooseDate(simpleDateFormat.format(selectedRecordedDayCalendar.getTime()), isMismatchData);
    }
}
