/*
 * Shows one gazmodem's charts for one month as four pages in a ViewPager, with buttons to step
 * between months and menu actions to open data screens and to mail MAC and CSV files.
 * ChartsActivityPresenter holds the shown month and the allowed date range, and calls back into
 * the view methods here to rebuild the pager, update the month label and show or hide the arrows.
 * init dereferences chartsActivityPresenter, toolbar, toolbar_secondTitle and realmService, so
 * injection and view binding must finish before it runs. CSV output goes through generateCSV, and
 * sendMacWithCsv, the OnGenerateMacfiles callback, mails a CSV together with the presenter's MAC
 * zip.
 */
package pl.sytarix.commonmobilereader.activities.charts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.activities.ExitActivity;
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity_;
import pl.sytarix.commonmobilereader.background.GenerateCSV;
import pl.sytarix.commonmobilereader.fragments.ChartsFragments.ChartFragment_;
import pl.sytarix.commonmobilereader.interfaces.OnGenerateMacfiles;
import pl.sytarix.commonmobilereader.library.DialogsStorage;
import pl.sytarix.commonmobilereader.library.MailSender;
import pl.sytarix.commonmobilereader.utils.LastReadRaportDialog;

public class ChartsActivity extends AppCompatActivity implements ChartsActivityContract.View, OnGenerateMacfiles {

    ViewPager pager;
    Toolbar toolbar;
    ImageView previous_imageView;
    ImageView next_imageView;
    TextView toolbar_secondTitle;
    TextView currentDataShowing_textView;

    @Inject
    RealmService realmService;

    @Inject
    MySharedPreferences mySharedPreferences;

    /**
     * For creating files
     */
    GenerateCSV generateCSV;

    /**
     * Used by presenter for date validation
     */
    int gazmodemId;

    /**
     * The two formats build the range label: the first date has no year and the second has one.
     */
    private SimpleDateFormat dayMonthDateFormaterFirstPart = new SimpleDateFormat("dd.MM", Locale.getDefault());
    private SimpleDateFormat dayMonthDateFormaterSecondPart = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    /**
     * These flags last only for this activity instance. They decide which checkboxes start ticked
     * in the attachment dialog.
     */
    private boolean wasSendCsv;
    private boolean wasSendMac;

    private Activity activity;

    ChartsActivityPresenter chartsActivityPresenter;

    /**
     * realmService and mySharedPreferences are filled through the application's Realm component,
     * so this must run before init hands realmService to the presenter.
     */
    void onInjectDependencies() {
        ((CommonMobileReader) getApplication()).getRealmComponent().inject(this);
    }

    void init() {
        // attachView comes first because every later presenter call reports back through the view.
        // init(realmService) must come before setCurrentMonth and prepareMinMaxDateRange, which
        // both query Realm. The min/max range must exist before validation compares against it,
        // and passing null makes validation use the presenter's own current month.
        chartsActivityPresenter.attachView(this);
        chartsActivityPresenter.init(realmService);
        initActionBar();
        chartsActivityPresenter.setCurrentMonth(gazmodemId);
        chartsActivityPresenter.prepareMinMaxDateRange(gazmodemId);
        chartsActivityPresenter.validatePreviousNextMonthChartsButtons(null);
        chartsActivityPresenter.initPageAdapter();
        // The dialogs and the adapter's page titles read strings through activity, so they only
        // work once this assignment has run.
        activity = this;
        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The second toolbar title shows the gazmodem's address, converted with String.valueOf.
        toolbar_secondTitle.setText(String.valueOf(realmService.getGazmodem(gazmodemId).getGmAddress()));
    }

    @Override
    public void showPreviousMonth() {
        chartsActivityPresenter.preparePreviousMonth();
    }

    @Override
    public void showNextMonth() {
        chartsActivityPresenter.prepareNextMonth();
    }

    /**
     * View
     */

    @Override
    public void showViewPager(Time monthTimeToShow) {
        // Moves the Time to the 15th at 00:00:00 and keeps its month and year. The object is
        // changed in place, and the presenter passes its own currentShowedMonth, so the
        // presenter's month object is changed as well.
        monthTimeToShow.set(0, 0, 0, 15, monthTimeToShow.month, monthTimeToShow.year);
        // A new adapter is built for each month, and its days, month and year are fixed at
        // construction.
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), monthTimeToShow);
        pager.setAdapter(mSectionsPagerAdapter);
    }

    @Override
    public void showPreviousMonthButton() {
        previous_imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextMonthButton() {
        next_imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePreviousMonthButton() {
        // INVISIBLE rather than GONE keeps the arrow's space, so the toolbar layout does not shift
        // when a boundary month is reached.
        previous_imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideNextMonthButton() {
        next_imageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a label from the first to the last day of the month; for April it reads "01.04 -
     * 30.04.<year> r.". The passed Time is left at the last day, 23:59:59.
     */
    @Override
    public void setCurrentMonthTextView(Time monthTimeToShow) {
        monthTimeToShow.set(0, 0, 0,
                1,
                monthTimeToShow.month,
                monthTimeToShow.year);
        // toMillis(true) ignores the Time's daylight-saving flag and works out the offset itself.
        String firstDayDate = dayMonthDateFormaterFirstPart.format(monthTimeToShow.toMillis(true));

        monthTimeToShow.set(59, 59, 23,
                monthTimeToShow.getActualMaximum(Time.MONTH_DAY),
                monthTimeToShow.month,
                monthTimeToShow.year);
        // getActualMaximum gives the real month length, so February yields 28 or 29.
        String lastDayDate = dayMonthDateFormaterSecondPart.format(monthTimeToShow.toMillis(true));

        currentDataShowing_textView.setText(firstDayDate + " - " + lastDayDate + " r.");

    }

    /**
     * Called by the presenter's sendMacFiles with the zip path. The group name, the gazmodem and a
     * chooser title are passed to MailSender.
     */
    public void showSendMacFiles(String zipPath) {
        MailSender mailSender = new MailSender(this);
        mailSender.sendMacFilesByEmail(realmService.getGroupByGazmodem(gazmodemId).getName(),
                zipPath,
                realmService.getGazmodem(gazmodemId),
                getString(R.string.wy_lij_pliki_mac_za_pomoc_));
    }

    @Override
    public void showSendCsvFiles() {
        // The false argument asks generateCSV for the CSV alone, without the MAC attachment.
        generateCSV.connect(this, mySharedPreferences.getData("csvSeparator"), gazmodemId, false);

    }

    @Override
    public void showAlreadySendMACDialog() {
        // The positive button clears the presenter's sent flag and calls sendMacFiles again, which
        // then passes its check and sends. The negative button only dismisses the dialog.
        DialogsStorage.createCustomAlertDialog(
                this,
                activity.getString(R.string.files_was_send),
                activity.getString(R.string.files_already_send),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chartsActivityPresenter.setHasSendMACFiles( false);
                        chartsActivityPresenter.sendMacFiles();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void showAlreadySendCSVDialog() {
        // Same flow as the MAC dialog: confirming resets hasSendCSVFiles so the following
        // sendCSVFiles call sends instead of asking again.
        DialogsStorage.createCustomAlertDialog(
                this,
                activity.getString(R.string.files_was_send),
                activity.getString(R.string.csv_files_already_send),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chartsActivityPresenter.setHasSendCSVFiles(false);
                        chartsActivityPresenter.sendCSVFiles();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void showCurrentData() {
        // The screen is opened only while this activity is RESUMED. In any other state the menu
        // action does nothing.
        if (getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
            DataReadingActivity_.intent(this).mode("current_data").gazmodemId(gazmodemId).start();
        }
    }

    public void showCountersData() {
        if (getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
            DataReadingActivity_.intent(this).mode("counters_data").gazmodemId(gazmodemId).start();
        }
    }

    public void showEvents() {
        if (getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
            DataReadingActivity_.intent(this).mode("event_data").gazmodemId(gazmodemId).start();
        }
    }

    /**
     * Asks which attachments to send. Only the types not yet sent from this activity start ticked.
     */
    @Override
    public void showMacOrCsvChooseDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.mac_or_csv_dialog, null);
        dialogBuilder.setView(dialogView);
        final CheckBox csvCheckBox = (CheckBox) dialogView.findViewById(R.id.csvCheckBox);
        final CheckBox macCheckBox = (CheckBox) dialogView.findViewById(R.id.macCheckBox);

        if (!wasSendCsv) {
            csvCheckBox.setChecked(true);
        }

        if (!wasSendMac) {
            macCheckBox.setChecked(true);
        }

        // A one-element array is used because the anonymous listener cannot assign a captured
        // local variable.
        final boolean[] isSendMultiple = {false};

        dialogBuilder.setTitle(activity.getString(R.string.choose_attachments_to_send));
        dialogBuilder.setPositiveButton(activity.getString(R.string.next), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // If CSV is ticked, it goes through generateCSV, with the multiple flag set when
                // MAC is also ticked. MAC alone goes through the presenter, which may show the
                // "already sent" dialog. Ticking neither does nothing. The CSV branch does not
                // consult the presenter's hasSendCSVFiles flag.
                if (csvCheckBox.isChecked()) {
                    if (macCheckBox.isChecked()) {
                        isSendMultiple[0] = true;
                        wasSendMac = true;
                    }
                    wasSendCsv = true;
                    generateCSV.connect(activity, mySharedPreferences.getData("csvSeparator"), gazmodemId, isSendMultiple[0]);
                } else {
                    if (macCheckBox.isChecked()) {
                        wasSendMac = true;
                        chartsActivityPresenter.sendMacFiles();
                    }
                }
            }
        });

        // The empty handler only gives the dialog a cancel button, and pressing it just closes the
        // dialog.
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog b = dialogBuilder.create();
        b.show();
    }

    /**
     * Supplies the four chart pages for one month. Each page is a ChartFragment configured with
     * the same gazmodem, month length, month and year, and differs only by position.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        private int days;
        private int currentMonth;
        private int currentYear;

        SectionsPagerAdapter(FragmentManager fm, Time monthTimeToShow) {
            super(fm);
            days = monthTimeToShow.getActualMaximum(Time.MONTH_DAY);
            // Time.month counts from 0, so January becomes 1 here; for example month 11 becomes
            // 12.
            currentMonth = monthTimeToShow.month + 1;
            currentYear = monthTimeToShow.year;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    // All four cases build the same fragment and differ only in position. A
                    // position outside 0 to 3 returns null, but getCount limits the pager to four.
                    return ChartFragment_.builder().position(position).gazmodemId(gazmodemId).days(days).currentMonth(currentMonth).currentYear(currentYear).build();
                case 1:
                    return ChartFragment_.builder().position(position).gazmodemId(gazmodemId).days(days).currentMonth(currentMonth).currentYear(currentYear).build();
                case 2:
                    return ChartFragment_.builder().position(position).gazmodemId(gazmodemId).days(days).currentMonth(currentMonth).currentYear(currentYear).build();
                case 3:
                    return ChartFragment_.builder().position(position).gazmodemId(gazmodemId).days(days).currentMonth(currentMonth).currentYear(currentYear).build();
            }
            return null;
        }

        @Override
        public int getCount() {
            // The count must stay in step with the cases in getItem and getPageTitle.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return activity.getString(R.string.basic_conditions);
                case 1:
                    return activity.getString(R.string.measurement_conditions);
                case 2:
                    return activity.getString(R.string.alarm_conditions);
                case 3:
                    return activity.getString(R.string.energy_counters);
            }
            return "";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every existing fragment is stale, so pages from
            // the previous month are recreated rather than reused.
            return POSITION_NONE;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no fragment state is kept for this adapter when it is restored.
            return null;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each matched action runs its handler, and the result always comes from the superclass.
        switch (id) {
            case R.id.action_showCurrentData:
                showCurrentData();
                break;
            case R.id.action_showCountersData:
                showCountersData();
                break;
            case R.id.action_showEventData:
                showEvents();
                break;
            case R.id.action_showReadingReport:
                showReadReportDialog();
                break;
            case R.id.action_sendMACFiles:
                showMacOrCsvChooseDialog();
                break;
            case R.id.action_exit:
                try {
                    // If the exit helper throws, System.exit(0) ends the process instead.
                    ExitActivity.exitApplicationAnRemoveFromRecent(this.getApplicationContext());
                } catch (Exception e) {
                    System.exit(0);
                }
                break;
            case R.id.showMacFilesLocalization:
                // The storage path shown is the settings' place of file storage and destination
                // folder joined by "/".
                DialogsStorage.createCustomAlertDialog(this,
                        activity.getString(R.string.mac_files_location),
                        realmService.getSettings().getPlaceOfFileStorage() + "/" + realmService.getSettings().getDestinationFolder()).show();
                break;
            case android.R.id.home://Home button
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showReadReportDialog() {
        LastReadRaportDialog.showLastReadRaportDialog(realmService, this, gazmodemId);
    }

    @Override
    public void sendMacWithCsv(String csvFilePath) {
        // The list holds the CSV first and then the MAC zip path taken from the presenter's
        // GMMacData.
        MailSender mailSender = new MailSender(this);
        ArrayList<File> files = new ArrayList<>();

        files.add((new File(csvFilePath)));
        files.add((new File(chartsActivityPresenter.getMacFilePath())));

        mailSender.sendMultipleIntent(
                files,
                realmService.getGazmodem(gazmodemId),
                realmService.getGroupByGazmodem(gazmodemId).getName());
    }
}
