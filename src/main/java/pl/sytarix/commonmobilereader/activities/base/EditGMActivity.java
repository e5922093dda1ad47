/*
 * Edits one stored station record: each time the screen resumes it loads the Gazmodem row for the
 * gazmodemId extra from Realm and copies it into the inherited form (IP octets, port, address,
 * protocol, baud rate, credentials, group), using a connected or an offline layout. The other
 * actions all work on that loaded record: pinging the typed IP, exporting the record to a JSON
 * file and sharing it, saving or loading a converter file through GMLog, restarting by call or
 * SMS, updating the GPS position, and deleting the record. One progressbar dialog field is shared
 * by the ping, export and converter-file flows, and the OnDialog callbacks update whichever
 * instance is current. The Realm that backs the gazmodem field stays open from onResume until
 * onDestroy.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.activities.ExitActivity;
import pl.sytarix.commonmobilereader.activities.charts.ChartsActivity_;
import pl.sytarix.commonmobilereader.activities.more.MoreInfoActivity_;
import pl.sytarix.commonmobilereader.background.GMLog;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;
import pl.sytarix.commonmobilereader.library.DialogsStorage;
import pl.sytarix.commonmobilereader.library.GPSTracker;
import pl.sytarix.commonmobilereader.utils.EmailUtils;

/**
 * Fills the form fields and flags inherited from BaseGMActivity. It is also the OnDialog receiver:
 * it passes itself to the GMLog converter-file calls and forwards the progress values it gets to
 * the dialog on the main thread.
 */
@EActivity(R.layout.activity_edit_gm)
public class EditGMActivity extends BaseGMActivity implements OnDialog {

    @Bean
    BaseGMActivityPresenter baseGMActivityPresenter;
    @Inject
    RealmService realmService;
    @Bean
    RealmFunctions realmFunctions;
    /**
     * Defaults to false when the extra is missing. It chooses between the connected and offline
     * layouts in initUI and fillView. edit() reopens the screen with false.
     */
    @Extra
    Boolean isConnect = false;
    /**
     * Primary key of the record being edited. init copies it into the inherited gazmodemPk, which
     * the database connection and the GMLog calls use.
     */
    @Extra
    int gazmodemId;
    int gmAddress;
    @Bean
    GMLog gmLog;
    /**
     * Name of the record's group. initLogic sets it and passes it to fillView. It stays null if
     * the group lookup throws.
     */
    String group;
    @ViewById
    Toolbar toolbar;
    @Bean
    GazmodemDatabase gazmodemDatabase;
    @Inject
    MySharedPreferences mySharedPreferences;
    /**
     * Obtained in init and used only by askForSetLocatization to read last-known positions.
     */
    private LocationManager locationManager;
    /**
     * The Realm that owns the managed gazmodem object. It is kept open so the object stays
     * readable while the screen is visible, replaced on each resume and closed in onDestroy; after
     * closing, gazmodem can no longer be read.
     */
    private Realm screenRealm;

    /**
     * Matched in onRequestPermissionsResult so that a granted location permission continues
     * straight into the confirm dialog.
     */
    public static final int LOCALIZATION_REQUEST_CODE = 2001;

    /**
     * The single progress dialog for this screen. ping, showGenerateStationDialog and
     * showDownloadDialog each replace it with a new instance, and the progress wrappers below
     * always act on the current one, so one of those must run first.
     */
    private ProgressbarDialog progressDialog;
    /**
     * Used as the initial title and message by showDownloadDialog. The setSave/setLoad helpers
     * then replace them on the dialog itself.
     */
    private String progressTitle = "";
    private String progressMessage = "";
    /**
     * Unit labels appended to the bar values in setFirstProgress and setSecondProgress.
     * setSaveLogDataDialog sets the first one; the second one keeps its empty initial value in
     * this class.
     */
    private String firstProgressUnit = "";
    private String secondProgressUnit = "";

    @Override
    void onInjectDependencies() {
        ((CommonMobileReader) getApplication()).getRealmComponent().inject(this);
    }

    /**
     * Wires the screen to the base activity: it copies the key, sets up the presenter and action
     * bar, sets the mode flags and builds the spinners. The record itself is not read here;
     * initLogic loads it in onResume.
     */
    @Override
    public void init() {
        super.init();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        gazmodemPk = gazmodemId;
        // The injected presenter is handed to the base class before attachView, so that attachView
        // works on this instance.
        super.baseGMActivityPresenter = baseGMActivityPresenter;
        super.attachView();

        // Must come before getSupportActionBar, which returns null while the activity has no
        // action bar.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Base-class flags that select the edit variant of the shared form rather than the add or
        // connect variant.
        isEdit = true;
        isConnectView = false;
        gpsTracker = new GPSTracker(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        activity = this;

        initUI();
        initConnectionProtocolSpinner();
        initPairedDevicesBtSpinner();
        initUsbDeviceSpinner();
        initBaundRateDeviceSpinner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record and refills the form every time the screen comes to the foreground.
        // Values changed on other screens, such as a new position or nameplate, then appear, but
        // text typed and not yet saved is overwritten.
        initLogic();
    }

    @Override
    protected void onDestroy() {
        // Closing here releases the Realm that backs gazmodem. Nothing on this screen may read the
        // object after this point.
        super.onDestroy();
        if (screenRealm != null) {
            screenRealm.close();
            screenRealm = null;
        }
    }

    /**
     * Opens a fresh default Realm, loads the record and group through it, and keeps the Realm as
     * screenRealm. Any exception is printed, and fillView still runs with whatever gazmodem and
     * group hold.
     */
    void initLogic() {
        try {
            Realm realm = Realm.getDefaultInstance();
            // The old instance is closed only after the new one is obtained. Default Realm
            // instances on one thread are cached and reference-counted, so the underlying instance
            // stays open and no managed object is invalidated between the two calls.
            if (screenRealm != null) {
                screenRealm.close();
            }
            screenRealm = realm;
            gazmodem = realmFunctions.getGazmodem(realm, gazmodemId);
            gazmodemDatabase.createConnection(realm, gazmodemPk);
            group = realmFunctions.getGroupByGazmodem(gazmodemId).getName();
            realmFunctionsInside = realmFunctions;
        } catch (Exception e) {
            e.printStackTrace();
        }
        fillView(gmAddress, group);
    }

    @UiThread
    void initUI() {
        tryAgainButton.setText(R.string.connect_to_gazmodem);
        if (isConnect && gazmodem != null) {
            createView();
            tryAgainButton.setText(R.string.connect_to_gazmodem);
        }
        // Connected mode hides the add button and shows the connect button. Offline mode
        // pre-checks the offline toggle, relabels the add button as a change button and opens the
        // keyboard on the first IP octet.
        if (isConnect) {
            // Connected

            addButton.setVisibility(View.GONE);
            tryAgainButton.setVisibility(View.VISIBLE);
        } else {
            // Offline

            offlineMode.setText(getResources().getString(R.string.changeWithoutGetingGMLabel));
            offlineMode.setChecked(true);
            addButton.setText(getResources().getString(R.string.change));
            tryAgainButton.setVisibility(View.GONE);
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard only attaches to a focused view, so focus is requested before
            // showSoftInput.
            ipAddress_1.requestFocus();
            im.showSoftInput(ipAddress_1, 0);
        }
    }

    /**
     * Copies the stored record into the form; gazmodem must be non-null. The gmGroup value also
     * goes into the base gazmodemGroupName, which later saves use.
     */
    private void fillView(int gmAddress, String gmGroup) {
        gazmodemGroupName = gmGroup;
        groupName.setText(gmGroup);
        gmName.setText(gazmodem.getOwnName());
        String[] ip = gazmodem.getIp().split("\\.");
        portNumber.setText(String.valueOf(gazmodem.getPort()));
        destinationAddress.setText(String.valueOf(gazmodem.getGmAddress()));
        connectionProtocolSpinner.setSelection(connectTypeSpinnerAdapter.getPosition(gazmodem.getDetails().getConnectionType()));
        // A rate not on the list (0 in the sample stations) selects the default, the first entry.
        baundRateSpinner.setSelection(Math.max(0,
                usbBaundRateAdapter.getPosition(String.valueOf(gazmodem.getDetails().getBaundRate()))));
        ipAddress_1.setText(ip[0]);
        ipAddress_2.setText(ip[1]);
        ipAddress_3.setText(ip[2]);
        ipAddress_4.setText(ip[3]);
        addButton.setText(getResources().getString(R.string.change));
        destinationAddress.setEnabled(true);

        String login = gazmodem.getDeviceIdentifier();
        String password = gazmodem.getPassword();

        // The authorization box is checked only when both login and password are non-empty.
        // Otherwise only the box is cleared and the credential fields keep their current text.
        if (login == null || password == null || "".equals(login) || "".equals(password)) {
            authorizationData.setChecked(false);
        } else {
            authenticationId.setText(login);
            authenticationPassword.setText(password);
            authorizationData.setChecked(true);
        }

        // In connected mode the name and group are shown as read-only text, and the group chooser
        // and offline toggle are hidden.
        if (isConnect) {
            // Connected

            gmName.setVisibility(View.GONE);
            gmNameTextView.setVisibility(View.VISIBLE);
            gmNameTextView.setText(gazmodem.getOwnName());

            chooseGroup.setVisibility(View.GONE);
            groupName.setVisibility(View.GONE);
            groupNameTextView.setVisibility(View.VISIBLE);
            groupNameTextView.setText(gmGroup);

            offlineMode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a dialog without percentage whose button only dismisses it, then pings the address
     * made from the four octet fields as currently typed, not from the stored record.
     */
    public void ping() {
        progressDialog = new ProgressbarDialog(this, true, false, false, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        }, v -> progressDialog.dismiss());
        String progressTitle = activity.getString(R.string.please_wait);
        progressDialog.setTitle(progressTitle);
        String progressMessage = "Trwa pingowanie urządzenia";
        progressDialog.setMessage(progressMessage);
        progressDialog.hidePercentValue();
        progressDialog.show();
        pingDevice(ipAddress_1.getText() + "." + ipAddress_2.getText() + "." + ipAddress_3.getText() + "." + ipAddress_4.getText());
    }

    /**
     * Runs on the AndroidAnnotations background executor. It runs the system ping binary with one
     * echo request and blocks in waitFor until it exits; exit code 0 means a reply arrived. The
     * dialog is hidden before the result in every branch, and any exception from exec or waitFor
     * is reported the same way as no reply.
     */
    @Background
    public void pingDevice(String ipAddress) {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 " + ipAddress);
            int mExitValue = mIpAddrProcess.waitFor();
            hideProgressDialog();
            if (mExitValue == 0) {
                this.showPingResult("Sukces!", "Przelicznik odpowiedział na funkcję PING");
            } else {
                this.showPingResult("Niepowodzenie", "Przelicznik nie odpowiedział na funkcję PING");
            }
        } catch (Exception ignore) {
            hideProgressDialog();
            this.showPingResult("Niepowodzenie", "Przelicznik nie odpowiedział na funkcję PING");
        }
    }

    @UiThread
    public void showPingResult(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Zamknij", (dialog, which) -> dialog.dismiss())
                .create();
        alertDialog.show();
    }

    @UiThread
    public void hideProgressDialog() {
        progressDialog.hide();
    }

    /**
     * Opens the details screen only when the record has a nameplate; otherwise nothing happens. It
     * uses its own short-lived Realm, which it closes after the check.
     */
    public void moreInfo() {
        Realm realm = Realm.getDefaultInstance();
        if (realmFunctions.getGazmodem(realm, gazmodemId).getNameplate() != null) {
            MoreInfoActivity_.intent(this).
                    gazmodemId(gazmodemId).
                    start();
        }
        realm.close();
    }

    /**
     * Shows the progress dialog, relabels it for saving and starts the background export. Its
     * cancel button drops tasks in the cancellable groups, disconnects through the presenter and
     * closes the dialog.
     */
    public void showGenerateStationDialog() {
        progressDialog = new ProgressbarDialog(this, true, false, false, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        }, v -> {
            // false leaves a task that is already running uninterrupted and only cancels queued
            // ones, unlike the cancel in showDownloadDialog, which passes true.
            BackgroundExecutor.cancelAll("cancellable_task", false);
            baseGMActivityPresenter.disconnectFromDevice();
            progressDialog.dismiss();
            UiThreadExecutor.cancelAll("cancellable_task_ui");
        });
        String progressTitle = activity.getString(R.string.please_wait);
        progressDialog.setTitle(progressTitle);
        String progressMessage = activity.getString(R.string.connecting_to_converter);
        progressDialog.setMessage(progressMessage);
        progressDialog.hidePercentValue();
        progressDialog.show();
        setSaveLogDataDialog();
        generateStationFiles();
    }

    /**
     * Tolerates a null dialog. generateStationFiles calls it through runOnUiThread once writing is
     * done.
     */
    @Override
    public void closeDownloadingDialog() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }

    /**
     * Runs in the background with its own Realm, because Realm objects are confined to the thread
     * that opened them, so the screen's gazmodem cannot be read here. It builds one JSON object
     * from the record and writes it to documents/Gaz-Dane/<group>/MAC<padded address>.json under
     * external storage. It then closes the dialog and offers the file through a share chooser.
     */
    @Background
    public void generateStationFiles() {
        Realm realm = Realm.getDefaultInstance();
        Gazmodem gazmodem = realmFunctions.getGazmodem(realm, gazmodemId);

        JSONObject station = new JSONObject();
        String zerosBefore = "";

        // Left-pads the address to four digits: 7 gives MAC0007.json, 42 gives MAC0042.json, and
        // 1234 or more get no padding.
        if(gazmodem.getGmAddress()<10){
            zerosBefore = "000";
        } else if(gazmodem.getGmAddress()<100){
            zerosBefore = "00";
        } else if(gazmodem.getGmAddress()<1000){
            zerosBefore = "0";
        }
        String groupName = gazmodemDatabase.getGroupByGazmodem(realm, (int) gazmodem.getPk()).getName();
        // mkdir creates only the last folder level, so the group folder can only be created once
        // the Gaz-Dane folder exists; that is why this folder is created first.
        File dir = new File(Environment.getExternalStorageDirectory().toString()+"/documents/Gaz-Dane");
        if(!dir.exists()){
            dir.mkdir();
        }
        File group = new File (Environment.getExternalStorageDirectory()+"/documents/Gaz-Dane/" + groupName + "/");
        if (!group.exists()) {
            group.mkdir();
        }
        String filePath =  Environment.getExternalStorageDirectory()+"/documents/Gaz-Dane/" + groupName + "/" + "MAC" + zerosBefore + gazmodem.getGmAddress() + ".json";

        try {
            // JSONObject.put with a null value removes the key. phoneNumber is therefore left out
            // when it is null, while the getObjectOrNull fields keep their key with an explicit
            // JSON null.
            station.put("pk", gazmodem.getPk());
            station.put("ip", gazmodem.getIp());
            station.put("port", gazmodem.getPort());
            station.put("gmAddress", gazmodem.getGmAddress());
            station.put("ownName", gazmodem.getOwnName());
            station.put("deviceIdentifier", getObjectOrNull(gazmodem.getDeviceIdentifier()));
            station.put("password", getObjectOrNull(gazmodem.getPassword()));
            station.put("phoneNumber", gazmodem.getPhoneNumber());
            station.put("zdIndex", gazmodem.getZdIndex());

            // ImportExportStationManager reads the nameplate and details keys from the station
            // object itself.
            JSONObject nameplate = station;
            nameplate.put("manufacturer", gazmodem.getNameplate().getManufacturer());
            nameplate.put("device_type", gazmodem.getNameplate().getDevice_type());
            nameplate.put("serial_number", gazmodem.getNameplate().getSerial_number());
            nameplate.put("dp_versions", gazmodem.getNameplate().getDp_versions());
            nameplate.put("zd_versions", gazmodem.getNameplate().getZd_versions());
            nameplate.put("other_informations", gazmodem.getNameplate().getOther_informations());
            nameplate.put("gas_day", gazmodem.getNameplate().getGas_day());
            nameplate.put("registration_period", gazmodem.getNameplate().getRegistration_period());

            JSONObject macData = new JSONObject();
            // Each entry is the index of the referenced DP element. A missing element gives a null
            // Integer, which leaves that key out of macData.
            macData.put("Vb", getIndexOrNull(gazmodem.getMacData().getVb()));
            macData.put("Vm", getIndexOrNull(gazmodem.getMacData().getVm()));
            macData.put("Vbaw", getIndexOrNull(gazmodem.getMacData().getVbaw()));
            macData.put("VE", getIndexOrNull(gazmodem.getMacData().getVE()));
            macData.put("dVb", getIndexOrNull(gazmodem.getMacData().getdVb()));
            macData.put("dVm", getIndexOrNull(gazmodem.getMacData().getdVm()));
            macData.put("P", getIndexOrNull(gazmodem.getMacData().getP()));
            macData.put("T", getIndexOrNull(gazmodem.getMacData().getT()));
            macData.put("dp", getIndexOrNull(gazmodem.getMacData().getDp()));
            macData.put("Rez1", getIndexOrNull(gazmodem.getMacData().getRez1()));
            macData.put("Rez2", getIndexOrNull(gazmodem.getMacData().getRez2()));
            macData.put("Rez3", getIndexOrNull(gazmodem.getMacData().getRez3()));
            station.put("macData", macData);

            JSONObject details = station;
            details.put("gpsLatCoordinates", gazmodem.getDetails().getGpsLatCoordinates());
            details.put("gpsLongCoordinates", gazmodem.getDetails().getGpsLongCoordinates());
            details.put("lastReadingTime", gazmodem.getDetails().getLastReadingTime());
            details.put("connectionType", gazmodem.getDetails().getConnectionType());
            details.put("bluetoothName", gazmodem.getDetails().getBluetoothName());
            details.put("bluetoothAddress", gazmodem.getDetails().getBluetoothAddress());
            details.put("baundRate", gazmodem.getDetails().getBaundRate());

            JSONArray dpElements = new JSONArray();
            // One object per DP element, in the order of the record's list.
            for (DPElement dpElement : gazmodem.getDpElements()) {
                dpElements.put(getDpJsonObject(dpElement));
            }
            station.put("dpElements", dpElements);

            try {
                File file = new File(filePath);
                // An existing file is deleted and recreated so that the append-mode stream below
                // starts on an empty file; otherwise the new JSON would follow the old content.
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                    file.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(file, true);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                fos.write(station.toString().getBytes());
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        File fileWithinMyDir = new File(filePath);

        // The dialog is closed on the main thread whether or not the write succeeded.
        runOnUiThread(this::closeDownloadingDialog);

        if(fileWithinMyDir.exists()) {
            try {
                intentShareFile.setType("application/json");
                Uri uri = FileProvider.getUriForFile(this, "pl.sytarix.commonmobilereader.pro.provider", fileWithinMyDir);
                intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
                intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Udostępnianie pliku...");
                // The share text is built from the group name and the record, next to the attached
                // JSON file.
                String emailText = EmailUtils.getEmailText(this, groupName, gazmodem);
                intentShareFile.putExtra(Intent.EXTRA_TEXT, emailText);

                startActivity(Intent.createChooser(intentShareFile, "Udostępnij plik"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        realm.close();
    }

    /**
     * Returns a null Integer, not JSONObject.NULL, so the caller's put leaves the key out instead
     * of writing null.
     */
    private Integer getIndexOrNull(DPElement dpElement) {
        if (dpElement != null) return dpElement.getIndex();

        return null;
    }

    /**
     * Wraps null as JSONObject.NULL so the key stays in the output; for example, a record with no
     * password writes "password":null.
     */
    private Object getObjectOrNull(Object object) {
        if (object != null) return object;

        return JSONObject.NULL;
    }

    /**
     * A null element gives an empty object. Each registration entry stores its date as epoch
     * milliseconds from getTime, next to its index, status, value and gas-day flags.
     */
    private JSONObject getDpJsonObject(DPElement dpElement) throws JSONException {
        JSONObject jsonDpElement = new JSONObject();

        if (dpElement != null) {
            jsonDpElement.put("index", dpElement.getIndex());
            jsonDpElement.put("name", dpElement.getName());
            jsonDpElement.put("unit", dpElement.getUnit());
            jsonDpElement.put("expression", dpElement.getExpression());
            jsonDpElement.put("information", dpElement.getInformation());
            jsonDpElement.put("value", getObjectOrNull(dpElement.getValue()));
            jsonDpElement.put("description", getObjectOrNull(dpElement.getDescription()));
            jsonDpElement.put("isCurrentData", dpElement.isCurrentData());
            jsonDpElement.put("isRegisteredParameter", dpElement.isRegisteredParameter());
            jsonDpElement.put("isIncrementValue", dpElement.isIncrementValue());
            JSONArray registrationElements = new JSONArray();
            for (RegistrationDataElement registrationDataElement : dpElement.getRegistrationDataElements()) {
                JSONObject registrationJsonElement = new JSONObject();
                registrationJsonElement.put("index", registrationDataElement.getIndex());
                registrationJsonElement.put("status", registrationDataElement.getStatus());
                registrationJsonElement.put("value", registrationDataElement.getValue());
                registrationJsonElement.put("date", registrationDataElement.getDate().getTime());
                registrationJsonElement.put("isFirstOfGasDay", registrationDataElement.isFirstOfGasDay());
                registrationJsonElement.put("isLastOfGasDay", registrationDataElement.isLastOfGasDay());
                registrationElements.put(registrationJsonElement);
            }
            jsonDpElement.put("registrationDataElements", registrationElements);
        }

        return jsonDpElement;
    }

    /**
     * Matched in onRequestPermissionsResult so that a granted call permission opens the restart
     * edit dialog.
     */
    private int PHONE_CALL_PERMISSION_CODE = 1001;

    private final String[] btPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Continues only when CALL_PHONE is already granted. With a stored number it shows the call
     * dialog, otherwise the edit dialog. When the permission was missing, a grant later opens the
     * edit dialog, not the call dialog.
     */
    public void restart() {
        if (checkPermissions()) {
            if (gazmodem.getPhoneNumber() != null) {
                showCallDialog();
            } else {
                showRestartDialog();
            }
        }
    }

    /**
     * Shows the stored number. A non-empty reset message turns the positive button into an SMS
     * button and shows the message. The neutral button closes the dialog, and the negative button
     * opens the edit dialog.
     */
    private void showCallDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Zadzwoń");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_call_to_restart, null);
        alertDialog.setView(view);
        TextView phoneTextView = view.findViewById(R.id.phoneTextView);
        TextView messageTextView = view.findViewById(R.id.messageTextView);
        String positiveButtonText = "Zadzwoń";

        if (gazmodem.getPhoneNumber() != null) {
            phoneTextView.setText(gazmodem.getPhoneNumber());
        }

        if (gazmodem.getResetMessage() != null && !gazmodem.getResetMessage().equals("")) {
            positiveButtonText = "Wyślij SMS";
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(gazmodem.getResetMessage());
        }

        alertDialog.setNeutralButton(R.string.restart_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton("Zmień", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showRestartDialog();
                dialog.dismiss();
            }
        });

        alertDialog.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The message is checked again at click time, so the action follows the record's
                // current value.
                if (gazmodem.getResetMessage() != null && !gazmodem.getResetMessage().equals("")) {
                    startMessageIntent(gazmodem.getPhoneNumber(), gazmodem.getResetMessage());
                } else {
                    startCallIntent(gazmodem.getPhoneNumber());
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Lets the user edit the restart number and message, prefilled from the record. Save stores
     * both values. Save-and-call stores the number, then either stores a null message and places a
     * call, or stores the message and opens the SMS app.
     */
    private void showRestartDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.restart_dialog_save);
        alertDialog.setMessage(R.string.restart_dialog_phone_number_input);
        View view = LayoutInflater.from(this).inflate(R.layout.edit_activity_call_to_restart, null);
        alertDialog.setView(view);
        EditText phoneEditText = view.findViewById(R.id.phoneEditText);
        EditText messageEditText = view.findViewById(R.id.messageEditText);

        if (gazmodem.getPhoneNumber() != null) {
            phoneEditText.setText(gazmodem.getPhoneNumber());
        }

        if (gazmodem.getResetMessage() != null) {
            messageEditText.setText(gazmodem.getResetMessage());
        }

        alertDialog.setNeutralButton(R.string.restart_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton(R.string.restart_dialog_save, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String phoneNumber = phoneEditText.getText().toString();
                final String message = messageEditText.getText().toString();

                // On one thread, getDefaultInstance returns the same cached Realm that owns
                // gazmodem, so this transaction covers writes to that object. Closing it here only
                // lowers the reference count.
                try (Realm saveRealm = Realm.getDefaultInstance()) {
                    saveRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            gazmodem.setPhoneNumber(phoneNumber);
                            gazmodem.setResetMessage(message);
                        }
                    });
                }
            }
        });

        alertDialog.setPositiveButton(R.string.restart_dialog_save_and_call, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String phoneNumber = phoneEditText.getText().toString();
                final String message = messageEditText.getText().toString();

                try (Realm saveRealm = Realm.getDefaultInstance()) {
                    saveRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            gazmodem.setPhoneNumber(phoneNumber);
                        }
                    });
                }

                // getText().toString() never returns null, so only the empty check decides: an
                // empty message places a call, and any text opens the SMS app.
                if (message == null || message.equals("")) {
                    try (Realm saveRealm = Realm.getDefaultInstance()) {
                        saveRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                gazmodem.setResetMessage(null);
                            }
                        });
                    }

                    startCallIntent(phoneNumber);
                } else {
                    try (Realm saveRealm = Realm.getDefaultInstance()) {
                        saveRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(@NonNull Realm realm) {
                                gazmodem.setResetMessage(message);
                            }
                        });
                    }

                    startMessageIntent(phoneNumber, message);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens the messaging app with the number and sms_body filled
     * in; the user still has to send it.
     */
    private void startMessageIntent(String phoneNumber, String message) {
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE. Without the permission the method returns
     * and nothing happens.
     */
    public void startCallIntent(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * -1 is PERMISSION_DENIED. The request is asynchronous, so false tells the caller to stop; the
     * answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == -1) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PHONE_CALL_PERMISSION_CODE);
            return false;
        }
        return true;
    }

    public void showChartsOption() {
        showCharts();
    }

    /**
     * Starts this same screen again for the same record with isConnect false, which gives the
     * offline edit layout.
     */
    public void edit() {
        EditGMActivity_.intent(this).
                gazmodemId(gazmodemId).
                isConnect(false).
                start();
    }

    /**
     * Opens the charts screen only when realmService has chart data for this record; otherwise an
     * information dialog is shown.
     */
    void showCharts() {
        if (realmService.getChartData(gazmodemId).size() > 0) {
            ChartsActivity_.intent(this).
                    gazmodemId(gazmodemId).
                    start();
        } else {
            DialogsStorage.createCustomAlertDialog(this, "Brak danych", "Obecnie nie ma żadnych danych, " +
                    "które można przedstawić na wykresie.").show();
        }
    }

    /**
     * Runs in sequence on the calling thread: a new progress dialog, save labels, the GMLog write
     * with this as the progress receiver, closing the dialog, then the success dialog as soon as
     * the call returns.
     */
    public void saveCounter() {
        // Must come before setSaveLogDataDialog, which relabels the dialog instance this call
        // creates.
        showDownloadDialog(false);
        setSaveLogDataDialog();
        gmLog.generateConverterFile(realmService, gazmodemPk, this);
        closeDownloadDialog();
        showPositiveGeneratedFile();
    }

    /**
     * Loads only when GMLog's converter file exists; otherwise it shows a no-file dialog. The load
     * uses the same dialog sequence as saveCounter but without a success message.
     */
    public void loadCounter() {
        Realm realm = Realm.getDefaultInstance();
        // The name is the bare address plus ".csf" with no padding, in the station's group folder;
        // for example, address 12 gives "12.csf".
        File file = new File(gmLog.getCSFFilePath());
        if (file.exists()) {
            showDownloadDialog(false);
            setLoadLogDataDialog();
            gmLog.loadConverterFile(realmService, gazmodemPk, this);
            closeDownloadDialog();
        } else {
            showNofileDialog();
        }
        realm.close();
    }

    /**
     * If neither fine nor coarse location is granted, it requests fine location and returns; a
     * grant then continues in onRequestPermissionsResult.
     */
    @Override
    public void changeLocalization() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCALIZATION_REQUEST_CODE);
            return;
        }

        askForSetLocatization();
    }

    /**
     * Uses the last known GPS fix, falling back to the network provider; no fresh fix is
     * requested. If both are null, only a toast is shown. On confirmation the presenter stores the
     * new latitude and longitude for this record.
     */
    private void askForSetLocatization() {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        // A separate variable is needed because the anonymous listener can capture only
        // effectively final locals, and location is reassigned above.
        Location finalLocation = location;

        if (location != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Zmiana lokalizacji gazmodemu")
                    .setMessage("Czy chcesz wprowadzić nowy punkt lokalizacji? (" + location.getLatitude() + "," + location.getLongitude() + ")")
                    .setPositiveButton("Tak", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            baseGMActivityPresenter.changeGazmodemPosition(gazmodemId, finalLocation.getLatitude(), finalLocation.getLongitude());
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
            alertDialog.show();
        } else {
            Toast.makeText(this, "Nie udało się pobrać lokalizacji", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A grant of location shows the confirm dialog, and a grant of call opens the restart edit
     * dialog. Denials and empty result arrays, which come from an interrupted request, do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCALIZATION_REQUEST_CODE)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                askForSetLocatization();
            }

        if (requestCode == PHONE_CALL_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == (PackageManager.PERMISSION_GRANTED)) {
                    showRestartDialog();
                }
            }
        }
    }

    @Override
    public void showOfflineAddDialog(int gazmodemPk, int groupPk) {

    }

    /**
     * After confirmation it deletes the zip and the data path on disk, then the record, then
     * closes the screen. Any exception in those steps is swallowed, and the screen still finishes.
     */
    public void removeGM() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Usuwanie przelicznika.");
        alertDialog.setMessage("Czy na pewno chcesz usunąć dany przelicznik? " +
                "Wraz z nim zostaną usnięte wszystkie wpisy w bazie danych oraz wszystkie pliki.");
        alertDialog.setPositiveButton("TAK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    Realm realm = Realm.getDefaultInstance();
                    // Both paths are the MAC writers' own, from the stored group name and the
                    // padded address. They are read before removeGazmodem deletes the record that
                    // holds them.
                    File file = new File(gazmodemDatabase.getGazmodemPath(realm));
                    File fileZipEntry = new File (file.getPath() + ".zip");
                    deleteFiles(fileZipEntry);
                    deleteFiles(file);
                    realmFunctions.removeGazmodem(gazmodemId);
                    realm.close();
                } catch (Exception e) {

                }

                dialog.dismiss();
                finish();
            }
        });
        alertDialog.setNegativeButton("NIE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * If the exit helper throws, it ends the process with System.exit(0) instead.
     */
    void exit() {
        try {
            ExitActivity.exitApplicationAnRemoveFromRecent(getApplicationContext());
        } catch (Exception ex) {
            System.exit(0);
        }
    }

    /**
     * Deletes depth-first: it recurses into each child and removes a folder only once it is empty.
     * Plain files and missing paths go to a single delete, whose false result is ignored.
     */
    private void deleteFiles(File dir) {
        if (dir.isDirectory()) {
            if (dir.list().length == 0) {
                dir.delete();
            } else {
                String files[] = dir.list();
                for (String temp : files) {
                    File fileDelete = new File(dir, temp);
                    deleteFiles(fileDelete);
                }
                if (dir.list().length == 0) {
                    dir.delete();
                }
            }
        } else {
            dir.delete();
        }
    }

    /**
     * Builds a new dialog each time; isShowSecondBar is passed on for the second bar. Its cancel
     * button passes true, so background tasks in the cancellable group are interrupted even while
     * running.
     */
    public void showDownloadDialog(boolean isShowSecondBar) {
        progressDialog = new ProgressbarDialog(this, true, isShowSecondBar, false, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundExecutor.cancelAll("cancellable_task", true);
                progressDialog.dismiss();
                UiThreadExecutor.cancelAll("cancellable_task_ui");
            }
        });
        progressDialog.setTitle(progressTitle);
        progressDialog.setMessage(progressMessage);
        progressDialog.show();
    }

    /**
     * Requires a prior showDownloadDialog; progressDialog must already be non-null.
     */
    public void closeDownloadDialog() {
        progressDialog.dismiss();
    }

    public void showPositiveGeneratedFile() {
        DialogsStorage.createCustomAlertDialog(this, "Wygenerowano", "Pomyślnie wygenerowano plik stacji.").show();
    }

    public void showNofileDialog() {
        DialogsStorage.createCustomAlertDialog(this, "Brak pliku", "Dla danej stacji nie ma pliku.").show();
    }

    /**
     * Relabels the current dialog for saving, sets the first bar to 0 with the "danych" unit, and
     * ends with the second bar hidden.
     */
    public void setSaveLogDataDialog() {
        progressDialog.setTitle("Zapisywanie stacji");
        progressDialog.setMessage("Trwa zapisywanie stacji...");
        progressDialog.showSecondBar();
        firstProgressUnit = "danych";
        progressDialog.setFirstProgress(0, firstProgressUnit);
        progressDialog.hideSecondBar();
    }

    /**
     * Relabels the current dialog for reading a station file and hides the second bar; the first
     * bar is left unchanged.
     */
    public void setLoadLogDataDialog() {
        progressDialog.setTitle("Odczytywanie pliku stacji");
        progressDialog.setMessage("Trwa odczytywanie pliku stacji...");
        progressDialog.hideSecondBar();
    }

    @Override
    public void onSetMaxFirstProgressDialogValue(int value) {
        setMaxFirstProgressDownloadDialog(value);
    }

    @Override
    public void onSetMaxSecondProgressDialogValue(int value) {
        setMaxSecondProgressDownloadDialog(value);
    }

    @Override
    public void onUpdateFirstProgressDialogValue(int value) {
        updateFirstProgressDownloadDialog(value);
    }

    @Override
    public void onUpdateSecondProgressDialogValue(int value) {
        updateSecondProgressDownloadDialog(value);
    }

    @Override
    public void onUpdateDialogTitle(String title) {
        updateDialogTitle(title);
    }

    @Override
    public void onUpdateDialogMessage(String message) {
        updateDialogMessgae(message);
    }

    /**
     * Sets the first bar's range from the maximum the worker reports. It must come before the
     * updates for that bar.
     */
    @UiThread
    public void setMaxFirstProgressDownloadDialog(int amount) {
        progressDialog.setUpFirstProgressDialog(amount, 0);
    }

    @UiThread
    public void setMaxSecondProgressDownloadDialog(int amount) {
        progressDialog.setUpSecondaryProgressDialog(amount, 0);
    }

    /**
     * Each update shows the new value with firstProgressUnit appended.
     */
    @UiThread
    public void updateFirstProgressDownloadDialog(int progress) {
        progressDialog.setFirstProgress(progress, firstProgressUnit);
    }

    @UiThread
    public void updateSecondProgressDownloadDialog(int progress) {
        progressDialog.setSecondProgress(progress, secondProgressUnit);
    }

    /**
     * Replaces the dialog title on the main thread. Title and message updates act on whichever
     * dialog instance is current.
     */
    @UiThread
    public void updateDialogTitle(String title) {
        progressDialog.setTitle(title);
    }

    @UiThread
    public void updateDialogMessgae(String message) {
        progressDialog.setMessage(message);
    }
}
