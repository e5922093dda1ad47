/*
 * Shows one gazmodem's details, map position and actions. After Dagger injection, init attaches
 * MoreInfoPresenter, sets up the toolbar and asks the presenter to load the record for the
 * gazmodemId extra. The presenter then calls back through the MoreInfoContract.View methods here,
 * such as setView, initMap and the progress-dialog updaters. Long-running presenter work shares
 * one ProgressbarDialog field: showDownloadDialog creates it, and the set, update and close
 * methods reuse it, so showDownloadDialog has to run before them. The options menu opens the
 * table, data and chart screens, starts the MAC and CSV actions, and changes the gazmodem's group
 * in Realm before deleting its MAC folder under the old group.
 */
package pl.sytarix.commonmobilereader.activities.more;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.activities.base.EditGMActivity_;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity_;
import pl.sytarix.commonmobilereader.activities.data.DataReadingActivity_;
import pl.sytarix.commonmobilereader.activities.tables.TablesActivity_;
import pl.sytarix.commonmobilereader.background.GenerateCSV;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;
import pl.sytarix.commonmobilereader.interfaces.OnGenerateMacfiles;
import pl.sytarix.commonmobilereader.library.Debug;
import pl.sytarix.commonmobilereader.library.DialogsStorage;
import pl.sytarix.commonmobilereader.library.MailSender;
import pl.sytarix.commonmobilereader.utils.LastReadRaportDialog;

@EActivity(R.layout.activity_more_info)
public class MoreInfoActivity extends AppCompatActivity implements MoreInfoContract.View,
                                                                   OnMapReadyCallback, OnGenerateMacfiles {

    /**
     * This field is filled by Dagger in onInjectDependencies, not by AndroidAnnotations. Here it
     * is only read for the csvSeparator preference when a CSV is generated.
     */
    @Inject
    MySharedPreferences mySharedPreferences;

    /**
     * Filled by Dagger. It is handed to the presenter in init, and it is also queried directly
     * here for the gazmodem and its group by the mail, report and group-change code.
     */
    @Inject
    RealmService realmService;

    @Bean
    RealmFunctions realmFunctions;

    /*Libraries*/
    @Bean
    GenerateCSV generateCSV;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    /*progress dialog*/
    private ProgressbarDialog progressDialog;
    /**
     * Unit label shown beside the first progress bar. It stays empty until setSaveMacDataDialog
     * sets it, and every later updateFirstProgressDownloadDialog call reuses it.
     */
    private String firstProgressUnit = "";
    /**
     * showDownloadDialog applies these two values when it builds the dialog. Nothing in this class
     * assigns them, so real text arrives only through the later set and update calls.
     */
    private String progressTitle = "";
    private String progressMessage = "";

    /*Presenter*/
    @Bean
    MoreInfoPresenter moreInfoPresenter;

    @ViewById(R.id.gmAddressValue_textView)
    TextView gmAddressValue_textView;
    @ViewById(R.id.gmLabel_textView)
    TextView gmLabel_textView;
    @ViewById(R.id.registrationIntervalValue_textView)
    TextView registrationIntervalValue_textView;
    @ViewById(R.id.popGazDayValue_textView)
    TextView popGazDayValue_textView;
    @ViewById(R.id.versionOfarrayZDValue_textView)
    TextView versionOfarrayZDValue_textView;
    @ViewById(R.id.versionOfarrayDPValue_textView)
    TextView versionOfarrayDPValue_textView;
    @ViewById(R.id.versionOfprotocolValue_textView)
    TextView versionOfprotocolValue_textView;
    @ViewById(R.id.typeOfDeviceValue_textView)
    TextView typeOfDeviceValue_textView;
    @ViewById(R.id.serialNumberValue_textView)
    TextView serialNumberValue_textView;
    @ViewById(R.id.manufacturerValue_textView)
    TextView manufacturerValue_textView;
    @ViewById(R.id.versionSoftwareValue_textView)
    TextView versionSoftwareValue_textView;

    TextView ipNumber, portNumber;

    /**
     * Realm id of the gazmodem on this screen, received as an intent extra. It is forwarded to
     * each screen started from here and to every presenter call that takes an id.
     */
    @Extra
    int gazmodemId;

    /**
     * Assigned only in onMapReady. fillMap dereferences it, so fillMap must not run before the map
     * is ready.
     */
    private GoogleMap googleMap;
    private int groupNameByGazmodem;


    /**
     * Runs after AndroidAnnotations injection but before init, so realmService and
     * mySharedPreferences are already set when init passes realmService to the presenter.
     */
    @AfterInject
    void onInjectDependencies() {
        ((CommonMobileReader) getApplication()).getRealmComponent().inject(this);
    }

    @AfterViews
    void init() {
        /*keep the screen turned on*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /*set presenter*/
        moreInfoPresenter.attachView(this);
        // The view is attached before init and loadGazmodem so that any callback the presenter
        // makes during those calls has a target.
        moreInfoPresenter.init(realmService);

        /*set toolbar*/
        setSupportActionBar(toolbar);
        // The bar shows no title but does show the up arrow. A tap on the arrow reaches
        // onOptionsItemSelected as android.R.id.home, which finishes the activity.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        /*load gazmodem data*/
        moreInfoPresenter.loadGazmodem(gazmodemId);

    }

    /*Sending mail*/
    @Override
    public void sendMacWithCsv(String csvFilePath) {
        // Two attachments are built in order: first the CSV at the given path, then the
        // presenter's MAC file path. Both go to MailSender together with the gazmodem and its
        // group name. This method implements OnGenerateMacfiles, not the view contract.
        MailSender mailSender = new MailSender(this);
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(csvFilePath));
        files.add(new File(moreInfoPresenter.getMacFilePath()));

        mailSender.sendMultipleIntent(files, realmService.getGazmodem(gazmodemId),
                                      realmService.getGroupByGazmodem(gazmodemId).getName());
    }

    @Override
    @UiThread
    public void showDownloadDialog(boolean isShowSecondBar) {
        progressDialog = new ProgressbarDialog(this, true, isShowSecondBar, false, true,
                                               new DialogInterface.OnCancelListener() {
                                                   @Override
                                                   public void onCancel(DialogInterface dialog) {

                                                   }
                                               }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's button cancels background tasks registered under cancellable_task,
                // with false meaning a running task is not interrupted. It then drops pending UI
                // tasks under cancellable_task_ui, so no late progress update reaches the
                // dismissed dialog.
                BackgroundExecutor.cancelAll("cancellable_task", false);
                progressDialog.dismiss();
                UiThreadExecutor.cancelAll("cancellable_task_ui");
            }
        });
        progressDialog.setTitle(progressTitle);
        progressDialog.setMessage(progressMessage);
        progressDialog.show();
    }

    @Override
    @UiThread
    public void setSaveMacDataDialog() {
        // Switches the existing dialog to MAC generation. The first bar is reset to 0 with the
        // unit plików, so later updates show that unit, and the second bar is hidden.
        progressDialog.setTitle("Generowanie plików MAC");
        progressDialog.setMessage("Trwa generowanie plików dziennych...");
        firstProgressUnit = "plików";
        progressDialog.setFirstProgress(0, firstProgressUnit);
        progressDialog.hideSecondBar();
    }

    @Override
    @UiThread
    public void setRemoveMacDataDialog() {
        // Only the texts change and the percent label is hidden; both bars keep their current
        // state.
        progressDialog.setTitle("Trwa usuwanie plików mac");
        progressDialog.setMessage("Proszę czekać...");
        progressDialog.hidePercentValue();
    }

    @Override
    public void setRemovingOldDataDialog() {
        // Same as the MAC-removal variant, only with different text.
        progressDialog.setTitle("Trwa usuwanie starych danych");
        progressDialog.setMessage("Proszę czekać...");
        progressDialog.hidePercentValue();
    }

    /*checking if user want to delete old data*/
    @Override
    @UiThread
    public void checkIfDeleteAllRegistrationData() {
        // The first listener passes removal of all registration data for this gazmodem to the
        // presenter. The second listener only dismisses the dialog.
        DialogsStorage.createCustomAlertDialog(this, "Usuwanie wpisów w bazie danych",
                                               "Czy chcesz również usunąć wszystkie wpisy w bazie danych?",
                                               new DialogInterface.OnClickListener() {
                                                   @Override
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       moreInfoPresenter.removeAllRegistrationData(gazmodemId);
                                                   }
                                               }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        ).show();

    }

    @Override
    @UiThread
    public void setMaxFirstProgressDownloadDialog(int maxValue) {
        // The presenter gives the maximum before it starts sending first-bar updates against that
        // maximum.
        progressDialog.setUpFirstProgressDialog(maxValue, 0);
    }

    @Override
    @UiThread
    public void updateFirstProgressDownloadDialog(int value) {
        // firstProgressUnit is reused here, so the label stays empty unless setSaveMacDataDialog
        // ran earlier.
        progressDialog.setFirstProgress(value, firstProgressUnit);
    }

    @Override
    @UiThread
    public void updateDialogMessgae(String message) {
        progressDialog.setMessage(message);
    }

    @Override
    @UiThread
    public void showSendMacFiles(String zipPath) {
        // The zip at zipPath is mailed together with the group name, the gazmodem and the string
        // resource passed as the last argument.
        MailSender mailSender = new MailSender(this);
        mailSender.sendMacFilesByEmail(realmService.getGroupByGazmodem(gazmodemId).getName(), zipPath,
                                       realmService.getGazmodem(gazmodemId),
                                       getString(R.string.wy_lij_pliki_mac_za_pomoc_));
    }

    @Override
    @UiThread
    public void showEndRemovingToast() {
        Toast.makeText(this, "Pliki mac zostały usunięte", Toast.LENGTH_SHORT).show();
    }

    @Override
    @UiThread
    public void closeDownloadDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void setView(Gazmodem gazmodem) {
        /*text views*/
        gmAddressValue_textView.setText(String.valueOf(gazmodem.getGmAddress()));
        gmLabel_textView.setText(gazmodem.getOwnName());
        // The connection type decides what the address fields show. "Bluetooth" and "USB serial"
        // show that label with an empty port. Any other type, including null, because equals is
        // called on the literal, shows the stored IP and port.
        if ("Bluetooth".equals(gazmodem.getDetails().getConnectionType())) {
            ipNumber.setText("Bluetooth");
            portNumber.setText("");
        } else if ("USB serial".equals(gazmodem.getDetails().getConnectionType())) {
            ipNumber.setText("USB serial");
            portNumber.setText("");
        } else {
            ipNumber.setText(gazmodem.getIp());
            portNumber.setText(String.valueOf(gazmodem.getPort()));
        }

        /*nameplate*/
        registrationIntervalValue_textView.setText(gazmodem.getNameplate().getRegistration_period() + " min.");
        // Both values get their units appended: for example, 15 and 6 become "15 min." and "6 h".
        // These two lines are outside the try below, so a failure here is not caught.
        popGazDayValue_textView.setText(gazmodem.getNameplate().getGas_day() + " h");
        // A failure anywhere in these five lines is logged through Debug.printStackTraceAcra and
        // the screen keeps running. Fields set before the failure keep their new text, and the
        // ones after it are left unchanged.
        try {
            versionOfarrayZDValue_textView.setText(gazmodem.getNameplate().getZd_versions());
            versionOfarrayDPValue_textView.setText(gazmodem.getNameplate().getDp_versions());
            typeOfDeviceValue_textView.setText(gazmodem.getNameplate().getDevice_type());
            serialNumberValue_textView.setText(gazmodem.getNameplate().getSerial_number());
            manufacturerValue_textView.setText(gazmodem.getNameplate().getManufacturer());
        } catch (Exception e) {
            Debug.printStackTraceAcra(e);
        }

    }

    @Override
    public void initMap() {
        try {
            // If the fragment is missing, findFragmentById returns null and the getMapAsync call
            // throws. That exception, like any other here, is only printed, and the map then never
            // loads.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(
                    R.id.map);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first, so fillMap can draw on it at once.
        this.googleMap = googleMap;
        this.fillMap();
    }

    @Override
    public void fillMap() {
        // A position counts as stored only when both coordinates are non-zero: for example, lat
        // 52.1 with lon 0.0 goes to the else branch. Each branch clears the map, adds one azure
        // marker titled "ownName ip:port", animates to zoom 13 on that point and installs a tap
        // listener.
        if (moreInfoPresenter.getGazmodemLon() != 0.0 && moreInfoPresenter.getGazmodemLat() != 0.0) {
            googleMap.clear();
            MarkerOptions marker = new MarkerOptions().position(
                    new LatLng(moreInfoPresenter.getGazmodemLat(), moreInfoPresenter.getGazmodemLon())).
                    title(moreInfoPresenter.getGazmodemOwnName() + " " + moreInfoPresenter.getGazmodemIP() + ":" +
                                  moreInfoPresenter.getGazmodemPort());
            marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
            final Marker positionMarker = googleMap.addMarker(marker);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                    new LatLng(moreInfoPresenter.getGazmodemLat(), moreInfoPresenter.getGazmodemLon())).zoom(13).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // A tap does not move the marker for good. It opens the confirmation dialog and at
            // once snaps the marker back to the presenter's current coordinates, because the
            // dialog has not changed them yet.
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    createChangePositionDialog(latLng);
                    positionMarker.setPosition(
                            new LatLng(moreInfoPresenter.getGazmodemLat(), moreInfoPresenter.getGazmodemLon()));
                }
            });
        } else {
            // No stored position, so the marker and the camera use the fixed fallback point given
            // below instead.
            googleMap.clear();
            MarkerOptions marker = new MarkerOptions().position(new LatLng(51.804304, 19.3856742)).
                    title(moreInfoPresenter.getGazmodemOwnName() + " " + moreInfoPresenter.getGazmodemIP() + ":" +
                                  moreInfoPresenter.getGazmodemPort());
            marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
            final Marker positionMarker = googleMap.addMarker(marker);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                    new LatLng(51.804304, 19.3856742)).zoom(13).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    createChangePositionDialog(latLng);
                    positionMarker.setPosition(
                            new LatLng(moreInfoPresenter.getGazmodemLat(), moreInfoPresenter.getGazmodemLon()));
                }
            });
        }
    }

    @Override
    public void createChangePositionDialog(final LatLng latLng) {
        // The message shows the tapped point as (lat,lon). "Tak" sends that point with gazmodemId
        // to the presenter, and "Nie" only dismisses. Nothing in this method redraws the marker.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Zmiana lokalizacji gazmodemu")
                .setMessage("Czy chcesz wprowadzić nowy punkt lokalizacji? (" + latLng.latitude + "," + latLng.longitude +
                                    ")")
                .setPositiveButton("Tak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moreInfoPresenter.changeGazmodemPosition(gazmodemId, latLng.latitude, latLng.longitude);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Nie", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /***************************************************************/
    /*DP/ZD button listeners*/
    @Override
    public void showDP() {

        // Each table screen is the same TablesActivity_ started with a mode string (dp, zd, kwdb
        // or registration_data) and this gazmodemId.
        TablesActivity_
                .intent(this)
                .mode("dp")
                .gazmodemId(gazmodemId)
                .start();
    }

    @Override
    public void showZD() {
        TablesActivity_
                .intent(this)
                .mode("zd")
                .gazmodemId(gazmodemId)
                .start();

    }

    @Override
    public void showKWDB() {
        TablesActivity_
                .intent(this).mode("kwdb")
                .gazmodemId(gazmodemId)
                .start();
    }

    @Override
    public void showRegistrationData() {
        TablesActivity_
                .intent(this)
                .mode("registration_data")
                .gazmodemId(gazmodemId)
                .start();
    }
    /***************************************************************/

    /***************************************************************/
    /*Current data button listeners*/

    @Override
    public void showCurrentData() {
        // The data screens share DataReadingActivity_ and differ only by mode: current_data,
        // counters_data or event_data.
        DataReadingActivity_.intent(this)
                            .mode("current_data")
                            .gazmodemId(gazmodemId)
                            .start();
    }

    @Override
    public void showCountersData() {
        DataReadingActivity_.intent(this)
                            .mode("counters_data")
                            .gazmodemId(gazmodemId)
                            .start();
    }

    @Override
    public void showEvents() {
        DataReadingActivity_.intent(this)
                            .mode("event_data")
                            .gazmodemId(gazmodemId)
                            .start();
    }

    @Override
    public void showChartData() {
        // The chart screen opens only when the presenter reports chart data for this gazmodemId.
        // Otherwise an information dialog is shown and nothing is started.
        if (moreInfoPresenter.isAnyChartData(gazmodemId)) {
            ChartsActivity_.intent(this)
                           .gazmodemId(gazmodemId)
                           .start();
        } else
            showEmptyDatabaseDialog();
    }

    private void showEmptyDatabaseDialog() {
        DialogsStorage.createCustomAlertDialog(this, "Brak danych",
                                               "Obecnie nie ma żadnych danych, " +
                                                       "które można przedstawić na wykresie.").show();
    }

    /**
     * Used by the MAC-save menu item when the same data check as for charts fails.
     */
    public void showCannotGenerateMacFilesDialog() {
        DialogsStorage.createCustomAlertDialog(this, "Brak danych",
                                               "Baza danych jest pusta, nie można wygenerować plików MAC").show();
    }

    /*LastReadRaport button listener*/
    @Override
    public void showLastReadRaport() {
        // The dialog reads the report for this gazmodem through realmService.
        LastReadRaportDialog.showLastReadRaportDialog(realmService, this, gazmodemId);
    }

    @Override
    public void edit() {
        // Opens the edit screen for this gazmodem with isConnect set to false.
        EditGMActivity_.intent(this).gazmodemId(gazmodemId).isConnect(false).start();
    }
    /***************************************************************/


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every case, handled or not, ends in the super call below, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                /*go back*/
                finish();
                break;
            case R.id.action_removeMACFiles:
                /*remove mac*/
                moreInfoPresenter.deleteMacFiles();
                break;
            case R.id.action_generateCSV:
                /*create csv*/
                generateCSV.connect(this, mySharedPreferences.getData("csvSeparator"), gazmodemId, false);
                break;
            case R.id.action_saveMACFiles:
                // MAC regeneration is gated by the same isAnyChartData check as the chart screen.
                if (moreInfoPresenter.isAnyChartData(gazmodemId))
                    moreInfoPresenter.regenerateMacFiles();
                else
                    showCannotGenerateMacFilesDialog();
                break;
            case R.id.action_sendMACFiles:
                /*send mac*/
                moreInfoPresenter.sendMacFiles();
                break;
            case R.id.action_showCountersData:
                /*show counter data activity*/
                showCountersData();
                break;
            case R.id.action_showCurrentData:
                /*show current data activity*/
                showCurrentData();
                break;
            case R.id.action_showDP:
                /*show dp activity*/
                showDP();
                break;
            case R.id.action_showEventData:
                /*show event data activity*/
                showEvents();
                break;
            case R.id.action_showKWDB:
                /*show kwdb activity*/
                showKWDB();
                break;
            case R.id.action_showReadingReport:
                /*show reding report activity*/
                showLastReadRaport();
                break;
            case R.id.action_showRegistrationData:
                /*show registration data activity*/
                showRegistrationData();
                break;
            case R.id.action_showZD:
                /*show zd activity*/
                showZD();
                break;
            case R.id.action_changeGroup:
                /*change group*/
                final RealmResults<Groups> groupsResults = realmService.getGroups();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.activity_more_info_change_group, null);
                dialogBuilder.setView(dialogView);

                final Spinner spinner = (Spinner) dialogView.findViewById(R.id.groupSpinner);
                List<String> list = new ArrayList<>();
                for (Groups group : groupsResults) {
                    list.add(group.getName());
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                                                                            list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(dataAdapter);

                spinner.setSelection(getGroupNameByGazmodem(list));

                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.setTitle("Zmień grupę");

                alertDialog
                        .setButton(AlertDialog.BUTTON_POSITIVE,
                                   "Zmień",
                                   new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {

                                           // A separate Realm instance is opened for the two group
                                           // writes. It is closed on the early return and after
                                           // the writes.
                                           Realm realm = Realm.getDefaultInstance();
                                           groupsResults.get((int) spinner.getSelectedItemId());

                                           Groups gr = realmService.getGroupByGazmodem(gazmodemId);
                                           // Picking the gazmodem's current group changes nothing.
                                           if (spinner.getSelectedItem().toString().equals(gr.getName())) {
                                               realm.close();
                                               return;
                                           }

                                           // The gazmodem is first added to the selected group,
                                           // looked up by name, so if two groups share a name the
                                           // first match is used. It is then removed from the old
                                           // group, looked up by its pk. Both pks are cast to int,
                                           // and both writes use the same Realm.
                                           realmFunctions.addGazmodemToGroup(realm, (int) realmService.getGroups().where().
                                                   equalTo("name", spinner.getSelectedItem().toString()).findFirst().
                                                   getPk(), gazmodemId);
                                           realmFunctions.removeGazmodemFromGroup(realm, (int) realmService.getGroups().
                                                   where().equalTo("pk", gr.getPk()).findFirst().getPk(), gazmodemId);

                                           realm.close();

                                           //deleting the MAC files that indicate the gazmodem to the previous group
                                           Groups oldGroup = gr;
                                           // Any exception during the cleanup is swallowed and the
                                           // delete results are not checked, so leftover files
                                           // never undo the group change already written above.
                                           try {
                                               // For example, old group "A" and GM address 5 give
                                               // <external storage>/documents/Gaz-Dane/A/MAC005 and
                                               // the archive MAC005.zip next to it, as the MAC
                                               // writers name them.
                                               String directory = Environment.getExternalStorageDirectory().toString()
                                                       + "/documents/Gaz-Dane/" + oldGroup.getName()
                                                       + "/MAC" + String.format(Locale.ROOT, "%03d", realmService.getGazmodem(gazmodemId).getGmAddress());
                                               File dir = new File(directory);
                                               // Files are deleted one level deep before the
                                               // folder, because File.delete leaves a non-empty
                                               // directory in place.
                                               if (dir.isDirectory()) {
                                                   String[] children = dir.list();
                                                   for (int i = 0; i < children.length; i++) {
                                                       new File(directory, children[i]).delete();
                                                   }
                                               }
                                               new File(directory).delete();
                                               new File(directory + ".zip").delete();
                                           } catch (Exception e) {

                                           }
                                       }
                                   });
                // Cancelling only dismisses; no Realm instance has been opened at that point.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Anuluj",
                                      new DialogInterface.OnClickListener() {
                                          public void onClick(DialogInterface dialog, int which) {
                                              dialog.dismiss();
                                          }
                                      });
                alertDialog.show();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the position of the gazmodem's current group name in list, or 0 when it is absent,
     * so the spinner falls back to the first group. For example, list [A, B, C] with group B
     * returns 1.
     */
    public int getGroupNameByGazmodem(List<String> list) {
        String gazmodemGroupName = realmService.getGroupByGazmodem(gazmodemId).getName();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(gazmodemGroupName)) {
                return i;
            }
        }
        return 0;
    }
}
