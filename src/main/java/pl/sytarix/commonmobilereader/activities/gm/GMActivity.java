/*
 * Drives a device-reading screen through GMActivityPresenter. init() resolves injection, the
 * presenter and the layout, then wires the buttons and attaches itself as the View. It loads the
 * gazmodem and starts the initial read with the preference reading step and the stored gas-day
 * hour. Button handlers mostly disable the download buttons and pass the work to the presenter,
 * which reports back through the View methods. Two broadcast receivers, registered from onResume
 * to onPause, update the app and GM clocks from ServiceTimer broadcasts. The other screens are
 * opened with the gazmodem id and a mode string.
 */
package pl.sytarix.commonmobilereader.activities.gm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity_;
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity_;
import pl.sytarix.commonmobilereader.activities.tables.TablesActivity_;
import pl.sytarix.commonmobilereader.background.GMPing_;
import pl.sytarix.commonmobilereader.databinding.ActivityGmBinding;
import pl.sytarix.commonmobilereader.databinding.EventDataSeekbarBinding;
import pl.sytarix.commonmobilereader.dialogs.AuthFragmentDialog;
import pl.sytarix.commonmobilereader.dialogs.ReadDataTimeDialog_;
import pl.sytarix.commonmobilereader.library.CustomNotification;
import pl.sytarix.commonmobilereader.library.DialogsStorage;
import pl.sytarix.commonmobilereader.library.MailSender;
import pl.sytarix.commonmobilereader.services.ServiceTimer;
import pl.sytarix.commonmobilereader.utils.LastReadRaportDialog;

/**
 * Reading screen of one connected gazmodem (layout activity_gm). It starts with the initial read
 * (DP/ZD when new, KWDB and registration data), shows the app and GM clocks and lets the user read
 * current data, counters, events and recorded data. GMActivity_ sets the extras and calls init()
 * from onCreate.
 *
 * The presenter runs its work on background threads and calls the View from there, so every View
 * method that touches the UI goes through runOnUiThread.
 */
public class GMActivity extends AppCompatActivity implements GMActivityContract.View,
        GMActivityContract.View.OnCalendarChooseDate {

    /**
     * Used when the readingStep preference is not set (the default of R.xml.settings).
     */
    private static final String DEFAULT_READING_STEP = "64";
    /**
     * Upper bound of the event-count seekbar.
     */
    private static final int MAX_EVENTS_TO_READ = 100;
    /**
     * Starting position of the seekbar and of its label.
     */
    private static final int DEFAULT_EVENTS_TO_READ = 10;

    /*Extras*/
    int gazmodemId;
    /**
     * isNewDp and isNewZd come from the extras and pick which tables the initial read fetches;
     * setIsNewZD can set isNewZd afterwards.
     */
    boolean isNewDp;
    boolean isNewZd;

    @Inject
    RealmService realmService;

    @Inject
    MySharedPreferences mySharedPreferences;

    GMActivityPresenter gmActivityPresenter;

    /**
     * Set in init(); every View method reads it, so they depend on init() having run.
     */
    private ActivityGmBinding binding;

    /**
     * Gas-day hour from the stored nameplate, passed to the initial read as the fallback hour.
     */
    private int gasDayHour;

    /**
     * SimpleDateFormat is not thread-safe; it is used only through formatTime, which only the two
     * receivers call, on the main thread.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

    private final BroadcastReceiver appTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "time" extra gives 0, which formats as the epoch start in
            // local time.
            binding.timeInAppTextView.setText("Aplikacja: " + formatTime(intent.getLongExtra("time", 0)));
        }
    };

    private final BroadcastReceiver gmTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Goes through the View method, which also posts the text to the UI thread.
            updateActionBarGMTime(formatTime(intent.getLongExtra("time", 0)));
        }
    };

    void onInjectDependencies() {
        ((CommonMobileReader) getApplication()).getRealmComponent().inject(this);
    }

    void init() {
        // GMActivity_ may already have done these two in the AA way (@AfterInject, @Bean); then they
        // are kept.
        if (realmService == null) {
            onInjectDependencies();
        }
        if (gmActivityPresenter == null) {
            gmActivityPresenter = GMActivityPresenter_.getInstance_(this);
        }

        // The layout is set here unless GMActivity_ has already set it (the AA way, before init()).
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() == 0) {
            setContentView(R.layout.activity_gm);
        }
        // Binds to the first child of the content frame, which is the root of activity_gm
        // whichever way the layout was set.
        binding = ActivityGmBinding.bind(content.getChildAt(0));
        // Keeps the screen on while readings run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Once the toolbar is the action bar, getSupportActionBar() is non-null here and in
        // setView.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.currentDataButton.setOnClickListener(v -> onDownloadCurrentDataClick());
        binding.counterstDataButton.setOnClickListener(v -> onDownloadCountersDataClick());
        binding.eventDataButton.setOnClickListener(v -> onDownloadEventsDataClick());
        binding.recordedDataButton.setOnClickListener(v -> onDownloadRecordedDataClick());
        binding.readAllDataButton.setOnClickListener(v -> onDwonloadAllData());
        binding.removeOldData.setOnClickListener(v -> removeOldData());
        binding.administrationButton.setOnClickListener(v -> showAdministrationOptions());
        binding.extraReadOptionsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onShowExtraReadOptionsClick(isChecked));

        // The change listener fires only on later changes, so the checkbox's starting state is
        // applied by hand.
        showExtraReadOptions(binding.extraReadOptionsCheckBox.isChecked());
        // The remove-old-data button stays hidden until the presenter calls showTooMuchData.
        hideTooMuchData();
        // The gas day and registration period bars run until the initial read reports them.
        binding.popGazProgress.setIndeterminate(true);
        binding.registrationIntervalProgress.setIndeterminate(true);

        // The view and realmService go in first: init creates the download dialog and every later
        // call reads realmService.
        gmActivityPresenter.attachView(this);
        gmActivityPresenter.init(this, realmService);
        gmActivityPresenter.loadGazmodem(gazmodemId);
        // May call setIsNewZD, so it runs before the initial read takes isNewZd.
        gmActivityPresenter.checkZDTableCorrectness();
        gmActivityPresenter.checkTooMuchData(gazmodemId);

        // The buttons are disabled before the initial read starts, so no other read can start
        // while it runs.
        setEnableDownloadButtons(false);
        // getReadStep parses the preference, so a non-numeric value throws NumberFormatException
        // here.
        gmActivityPresenter.downloadInitialData(isNewDp, isNewZd, getReadStep(), gasDayHour);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receivers are registered only while the screen is visible; unregisterTimeReceivers
        // in onPause must match this, because unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        registerTimeReceivers();
    }

    @Override
    protected void onPause() {
        unregisterTimeReceivers();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the session with the device: a running read stops at its next
        // check and the connection is closed.
        if (isFinishing() && gmActivityPresenter != null) {
            // isFinishing() is false when the activity is destroyed for a configuration change
            // such as rotation, so the session survives that and ends only on a real exit.
            gmActivityPresenter.setStopReadingData();
            gmActivityPresenter.disconnectFromDevice();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_info, menu);
        // CSV export and group change belong to the station info screen.
        menu.findItem(R.id.action_generateCSV).setVisible(false);
        menu.findItem(R.id.action_changeGroup).setVisible(false);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish() here leads to onDestroy with isFinishing() true, which stops reading and
            // disconnects.
            finishActivity();
        } else if (id == R.id.action_showDP) {
            showDP();
        } else if (id == R.id.action_showZD) {
            showZD();
        } else if (id == R.id.action_showKWDB) {
            showKWDB();
        } else if (id == R.id.action_showRegistrationData) {
            showRegistrationData();
        } else if (id == R.id.action_showCurrentData) {
            showCurrentData();
        } else if (id == R.id.action_showCountersData) {
            showCountersData();
        } else if (id == R.id.action_showEventData) {
            showEvents();
        } else if (id == R.id.action_showReadingReport) {
            showLastReadRaport();
        } else if (id == R.id.action_saveMACFiles) {
            // MAC files are built from the recorded data, so there must be some.
            if (gmActivityPresenter.isAnyChartData(gazmodemId)) {
                // Saving MAC files keeps the buttons disabled while it runs, like the reads.
                setEnableDownloadButtons(false);
                gmActivityPresenter.saveMacFiles();
            } else {
                DialogsStorage.createCustomAlertDialog(this, "Brak danych",
                        "Baza danych jest pusta, nie można wygenerować plików MAC").show();
            }
        } else if (id == R.id.action_sendMACFiles) {
            gmActivityPresenter.sendMacFiles();
        } else if (id == R.id.action_removeMACFiles) {
            setEnableDownloadButtons(false);
            gmActivityPresenter.deleteMacFiles();
        }
        // Every branch still passes the item to the base class, which handles items it knows.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Device and converter-file operations behind the administration button.
     */
    private void showAdministrationOptions() {
        // The order of these labels must match the case numbers in the switch below.
        String[] options = {
                "Odczytaj tabliczkę znamionową",
                "Dane autoryzacji",
                "Ping",
                "Zapisz przelicznik do pliku",
                "Wczytaj przelicznik z pliku",
                "Wyślij log przelicznika"
        };
        new AlertDialog.Builder(this)
                .setTitle("Administracja")
                .setItems(options, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // Of these options, only the nameplate read disables the buttons, as
                            // it talks to the device.
                            setEnableDownloadButtons(false);
                            gmActivityPresenter.downloadNameplate(gazmodemId);
                            break;
                        case 1:
                            gmActivityPresenter.getDeviceIdentifierAndPasswordWithShowDialog(gazmodemId);
                            break;
                        case 2:
                            showPingDialog();
                            break;
                        case 3:
                            gmActivityPresenter.saveConverter();
                            break;
                        case 4:
                            gmActivityPresenter.loadConverter();
                            break;
                        case 5:
                            gmActivityPresenter.exportConverterToFile();
                            break;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private int getReadStep() {
        // For example, a stored "128" gives 128, and an unset preference gives 64.
        return Integer.parseInt(mySharedPreferences.getString("readingStep", DEFAULT_READING_STEP));
    }

    private String formatTime(long timeInMillis) {
        return timeFormat.format(new Date(timeInMillis));
    }

    // ===========================================
    // View
    // ===========================================

    @Override
    public void updateActionBarGMTime(String time) {
        runOnUiThread(() -> binding.timeInGMTextView.setText("GM: " + time));
    }

    @Override
    public void setView(Gazmodem gazmodem) {
        runOnUiThread(() -> {
            getSupportActionBar().setTitle(gazmodem.getOwnName());
            binding.gmLabelTextView.setText(gazmodem.getOwnName());
            binding.gmAddressValueTextView.setText(String.valueOf(gazmodem.getGmAddress()));
            // Bluetooth and USB serial links have no IP or port.
            String connectionType = gazmodem.getDetails() != null ? gazmodem.getDetails().getConnectionType() : null;
            if ("Bluetooth".equals(connectionType) || "USB serial".equals(connectionType)) {
                binding.ipNumber.setText(connectionType);
                binding.portNumber.setText("");
            } else {
                binding.ipNumber.setText(gazmodem.getIp());
                binding.portNumber.setText(String.valueOf(gazmodem.getPort()));
            }

            Nameplate nameplate = gazmodem.getNameplate();
            if (nameplate != null) {
                // gasDayHour is written here on the UI thread; init() later passes it to
                // downloadInitialData.
                gasDayHour = nameplate.getGas_day();
                binding.serialNumberValueTextView.setText(nameplate.getSerial_number());
                binding.manufacturerValueTextView.setText(nameplate.getManufacturer());
                binding.typeOfDeviceValueTextView.setText(nameplate.getDevice_type());
                binding.versionOfarrayDPValueTextView.setText(nameplate.getDp_versions());
                binding.versionOfarrayZDValueTextView.setText(nameplate.getZd_versions());
                // These nameplate values stand in until updateGasDay and updateRegistrationData
                // report fresh ones.
                binding.popGazDayValueTextView.setText(nameplate.getGas_day() + " h");
                binding.registrationIntervalValueTextView.setText(nameplate.getRegistration_period() + " min.");
            }
        });
    }

    @Override
    public void showPingDialog() {
        // GMPing_ gets this activity both for getInstance_ and as the argument of connect.
        runOnUiThread(() -> GMPing_.getInstance_(this).connect(this));
    }

    @Override
    public void onDwonloadAllData() {
        setEnableDownloadButtons(false);
        // The buttons stay disabled while the presenter reads everything with the preference
        // reading step.
        gmActivityPresenter.downloadAllData(getReadStep());
    }

    @Override
    public void showDP() {
        // The mode string tells TablesActivity_ which table to show for this gazmodem.
        runOnUiThread(() -> TablesActivity_.intent(this).mode("dp").gazmodemId(gazmodemId).start());
    }

    /**
     * Marks the ZD table for reading again in the initial read.
     */
    @Override
    public void setIsNewZD() {
        // A plain field write without the UI thread; init() reads it for downloadInitialData right
        // after checkZDTableCorrectness.
        isNewZd = true;
    }

    @Override
    public void showRegistrationData() {
        runOnUiThread(() -> TablesActivity_.intent(this).mode("registration_data").gazmodemId(gazmodemId).start());
    }

    @Override
    public void updateRegistrationData(String data) {
        runOnUiThread(() -> {
            binding.registrationIntervalValueTextView.setText(data + " min.");
            // Once the value arrives, the indeterminate bar started in init() is hidden.
            binding.registrationIntervalProgress.setVisibility(View.GONE);
        });
    }

    @Override
    public void updateGasDay(String gasDay) {
        runOnUiThread(() -> {
            binding.popGazDayValueTextView.setText(gasDay + " h");
            // Once the value arrives, the gas-day bar started in init() is hidden.
            binding.popGazProgress.setVisibility(View.GONE);
        });
    }

    @Override
    public void showKWDB() {
        runOnUiThread(() -> TablesActivity_.intent(this).mode("kwdb").gazmodemId(gazmodemId).start());
    }

    /**
     * Shows what the KWDB read returned: 0 for a consistent table, otherwise its element count.
     */
    @Override
    public void setKWDBInformation(int kwdbInformation) {
        // The number is shown as it is; 0 means a consistent table.
        runOnUiThread(() -> binding.kwdbValueTextView.setText(String.valueOf(kwdbInformation)));
    }

    @Override
    public void showCurrentData() {
        runOnUiThread(() -> DataReadingActivity_.intent(this).mode("current_data").gazmodemId(gazmodemId).start());
    }

    @Override
    public void showChartData() {
        runOnUiThread(() -> {
            // The stored-data check runs on the UI thread before either the charts or the notice
            // is shown.
            if (gmActivityPresenter.isAnyChartData(gazmodemId)) {
                ChartsActivity_.intent(this).gazmodemId(gazmodemId).start();
            } else {
                DialogsStorage.createCustomAlertDialog(this, "Brak danych",
                        "Obecnie nie ma żadnych danych, które można przedstawić na wykresie.").show();
            }
        });
    }

    /**
     * The stored sample and the device sample for the same time carry different indexes. The user
     * can shift the stored indexes onto the device's, read everything again from a chosen day, or
     * stop.
     */
    @Override
    public void showMismatchDataDialog(int databaseIndex, int counterIndex) {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle("Rozbieżność danych")
                .setMessage("Indeks w bazie danych: " + databaseIndex + "\nIndeks w przeliczniku: " + counterIndex)
                .setPositiveButton("Przeindeksuj", (dialog, which) -> {
                    setEnableDownloadButtons(false);
                    // The shift is counterIndex minus databaseIndex: a stored index of 120 against
                    // a device index of 125 gives +5, and 130 against 125 gives -5.
                    gmActivityPresenter.shiftDatabaseIndex(getReadStep(), gazmodemId, counterIndex - databaseIndex);
                })
                .setNeutralButton("Pobierz od nowa", (dialog, which) -> showCalendarChooseDate(true))
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show());
    }

    @Override
    public void showUserCancelReadingDialog() {
        runOnUiThread(() -> DialogsStorage.createCustomAlertDialog(this, "Przerwano odczyt",
                "Odczyt danych został przerwany przez użytkownika.").show());
    }

    @Override
    public void showCountersData() {
        runOnUiThread(() -> DataReadingActivity_.intent(this).mode("counters_data").gazmodemId(gazmodemId).start());
    }

    @Override
    public void showEvents() {
        runOnUiThread(() -> DataReadingActivity_.intent(this).mode("event_data").gazmodemId(gazmodemId).start());
    }

    @Override
    public void showZD() {
        runOnUiThread(() -> TablesActivity_.intent(this).mode("zd").gazmodemId(gazmodemId).start());
    }

    @Override
    public void showLastReadRaport() {
        // The report dialog reads the last reading report for this gazmodem from realmService.
        runOnUiThread(() -> LastReadRaportDialog.showLastReadRaportDialog(realmService, this, gazmodemId));
    }

    /**
     * The recorded data is older than two months: offers the removal of old data.
     */
    @Override
    public void showTooMuchData() {
        runOnUiThread(() -> binding.removeOldData.setVisibility(View.VISIBLE));
    }

    @Override
    public void showSendMacFiles(String macFilePath) {
        // The group name and the gazmodem are read from realmService on the UI thread when the
        // mail is prepared.
        runOnUiThread(() -> new MailSender(this).sendMacFilesByEmail(
                realmService.getGroupByGazmodem(gazmodemId).getName(),
                macFilePath,
                realmService.getGazmodem(gazmodemId),
                getString(R.string.wy_lij_pliki_mac_za_pomoc_)));
    }

    @Override
    public void showSendLogFiles(String logFilePath) {
        runOnUiThread(() -> {
            // The single log file goes in a list because sendMultipleIntent takes a list of files.
            ArrayList<File> files = new ArrayList<>();
            files.add(new File(logFilePath));
            new MailSender(this).sendMultipleIntent(files,
                    realmService.getGazmodem(gazmodemId),
                    realmService.getGroupByGazmodem(gazmodemId).getName());
        });
    }

    @Override
    public void showPositiveGeneratedFile() {
        runOnUiThread(() -> DialogsStorage.createCustomAlertDialog(this, "Wygenerowano",
                "Pomyślnie zapisano plik przelicznika.").show());
    }

    @Override
    public void showErrorDialog() {
        runOnUiThread(() -> DialogsStorage.createCustomAlertDialog(this,
                getString(R.string.noAnswerFromGM),
                getString(R.string.converter_not_respond)).show());
    }

    /**
     * Asks for the day to read recorded data from. With true the dialog works in mismatch mode:
     * the stored recorded data is removed and everything is read again from the chosen day.
     */
    @Override
    public void showCalendarChooseDate(boolean isAllData) {
        runOnUiThread(() -> {
            ReadDataTimeDialog_ readDataTimeDialog = ReadDataTimeDialog_.getInstance_(this);
            // This activity is passed twice, as the dialog's context and as the
            // OnCalendarChooseDate callback that gets onChooseDate.
            readDataTimeDialog.create(this, this, isAllData);
            readDataTimeDialog.show();
        });
    }

    @Override
    public void onChooseDate(String startDate, boolean allData) {
        setEnableDownloadButtons(false);
        // Compared with onDownloadRecordedDataClick, a start date is given and the third argument
        // is false, so reading starts at the chosen day rather than after the last stored sample.
        gmActivityPresenter.downloadRecordedData(startDate, getReadStep(), false, true, allData);
    }

    @Override
    public void cancelNotification() {
        // CustomNotification cancels the one notification id that the download dialog's
        // notifications share.
        new CustomNotification(this, R.drawable.anim_cmr_stat_progressbar, R.drawable.ic_stat_large_icon, "", "", true)
                .cancelNotification();
    }

    @Override
    public void hideTooMuchData() {
        runOnUiThread(() -> binding.removeOldData.setVisibility(View.GONE));
    }

    @Override
    public void showEndRemovingToast() {
        runOnUiThread(() -> Toast.makeText(this, "Pliki mac zostały usunięte", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void checkIfDeleteAllRegistrationData() {
        // Yes disables the buttons and removes all registration data for this gazmodem; No only
        // closes the dialog.
        runOnUiThread(() -> DialogsStorage.createCustomAlertDialog(this, "Usuwanie wpisów w bazie danych",
                "Czy chcesz również usunąć wszystkie wpisy w bazie danych?",
                (dialog, which) -> {
                    setEnableDownloadButtons(false);
                    gmActivityPresenter.removeAllRegistrationData(gazmodemId);
                },
                (dialog, which) -> dialog.dismiss()).show());
    }

    @Override
    public void showAuthDialog(String deviceIdentifier, String password) {
        runOnUiThread(() -> {
            AuthFragmentDialog authDialog = new AuthFragmentDialog(this, deviceIdentifier, password);
            // The dialog's positive button hands the edited identifier and password to the
            // presenter.
            authDialog.setPositiveButtonMethod(gmActivityPresenter::setDeviceIdentifierAndPassword);
            authDialog.show();
        });
    }

    @Override
    public void showNameplateDialog(Nameplate nameplate) {
        // A read-only summary of the nameplate the presenter has just read.
        runOnUiThread(() -> DialogsStorage.createCustomAlertDialog(this, "Tabliczka znamionowa",
                "Producent: " + nameplate.getManufacturer() + "\n" +
                        "Numer seryjny: " + nameplate.getSerial_number() + "\n" +
                        "Typ urządzenia: " + nameplate.getDevice_type() + "\n" +
                        "Wersja DP: " + nameplate.getDp_versions() + "\n" +
                        "Wersja ZD: " + nameplate.getZd_versions() + "\n" +
                        "Gaz doba: " + nameplate.getGas_day() + " h\n" +
                        "Okres rejestracji: " + nameplate.getRegistration_period() + " min.").show());
    }

    @Override
    public void showExtraReadOptions(boolean show) {
        // Also called from the checkbox listener on the UI thread, where runOnUiThread runs the
        // change at once.
        runOnUiThread(() -> binding.extraReadOptionsLinearLayout.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onShowExtraReadOptionsClick(boolean show) {
        showExtraReadOptions(show);
    }

    @Override
    public void onDownloadCurrentDataClick() {
        setEnableDownloadButtons(false);
        // Buttons are disabled first, as for each read started from this screen.
        gmActivityPresenter.downloadCurrentData();
    }

    @Override
    public void onDownloadCountersDataClick() {
        setEnableDownloadButtons(false);
        gmActivityPresenter.downloadCountersData();
    }

    /**
     * Asks how many events to read (event_data_seekbar). 0 reads nothing and shows the stored
     * events.
     */
    @Override
    public void onDownloadEventsDataClick() {
        EventDataSeekbarBinding seekbarBinding = EventDataSeekbarBinding.inflate(getLayoutInflater());
        // The seekbar covers 0 to 100 events and starts at 10.
        seekbarBinding.seekBar.setMax(MAX_EVENTS_TO_READ);
        seekbarBinding.seekBar.setProgress(DEFAULT_EVENTS_TO_READ);
        // The label is set by hand because the change listener fires only on later moves.
        seekbarBinding.seekBarValue.setText(String.valueOf(DEFAULT_EVENTS_TO_READ));
        seekbarBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekbarBinding.seekBarValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        new AlertDialog.Builder(this)
                .setTitle("Liczba zdarzeń do pobrania")
                .setView(seekbarBinding.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int eventsCount = seekbarBinding.seekBar.getProgress();
                    // With 0 the presenter only shows the stored events and leaves the buttons
                    // as they are, so they are disabled only for a real read.
                    if (eventsCount > 0) {
                        setEnableDownloadButtons(false);
                    }
                    // The count is 0 to 100; with 0 the presenter reads nothing from the device.
                    gmActivityPresenter.downloadEvents(getReadStep(), eventsCount);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Continues from the last stored sample. Without stored data the presenter asks for a start
     * day through showCalendarChooseDate.
     */
    @Override
    public void onDownloadRecordedDataClick() {
        setEnableDownloadButtons(false);
        // A null date together with true for the third argument means continuing after the last
        // stored sample.
        gmActivityPresenter.downloadRecordedData(null, getReadStep(), true, true, false);
    }

    @Override
    public void registerTimeReceivers() {
        IntentFilter appTimeFilter = new IntentFilter(ServiceTimer.KEY_TIME);
        IntentFilter gmTimeFilter = new IntentFilter(ServiceTimer.KEY_GM_TIME);
        // ServiceTimer broadcasts from this app, so the receivers need not be exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(appTimeReceiver, appTimeFilter, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(gmTimeReceiver, gmTimeFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(appTimeReceiver, appTimeFilter);
            registerReceiver(gmTimeReceiver, gmTimeFilter);
        }
    }

    @Override
    public void unregisterTimeReceivers() {
        // Called from onPause; throws IllegalArgumentException if the receivers were not
        // registered in onResume.
        unregisterReceiver(appTimeReceiver);
        unregisterReceiver(gmTimeReceiver);
    }

    @Override
    public void setEnableDownloadButtons(boolean state) {
        // Besides the four read buttons, this also switches read-all, remove-old-data and
        // administration, so none of them runs during a read.
        runOnUiThread(() -> {
            binding.currentDataButton.setEnabled(state);
            binding.counterstDataButton.setEnabled(state);
            binding.eventDataButton.setEnabled(state);
            binding.recordedDataButton.setEnabled(state);
            binding.readAllDataButton.setEnabled(state);
            binding.removeOldData.setEnabled(state);
            binding.administrationButton.setEnabled(state);
        });
    }

    @Override
    public void finishActivity() {
        // Posted to the UI thread because the presenter may call it from a background thread; the
        // activity then finishes and onDestroy ends the session.
        runOnUiThread(this::finish);
    }

    @Override
    public void removeOldData() {
        // Runs from the remove-old-data button, which is visible only after showTooMuchData.
        gmActivityPresenter.removeOldRegistrationData(gazmodemId);
    }
}
