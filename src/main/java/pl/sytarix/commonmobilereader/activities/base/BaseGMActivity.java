/*
 * Base screen for adding, editing or connecting to a station over TCP, UDP, Bluetooth or USB
 * serial. The form fields are read and checked, with any problem shown as an error on the
 * EditText. The values are then built into a Gazmodem with its Details and handed to
 * BaseGMActivityPresenter, which calls back through the View methods to drive one shared progress
 * dialog and its follow-up dialogs. Choosing a protocol swaps the visible input containers and the
 * menu items, and the USB choice also starts watching for device broadcasts. No view, nor the
 * presenter, is assigned in this class, so they must be set before any handler runs.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuCompat;

import com.orhanobut.logger.Logger;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Details;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.activities.gm.GMActivity_;
import pl.sytarix.commonmobilereader.databinding.DialogIncompatibleTimeBinding;
import pl.sytarix.commonmobilereader.background.GMPing_;
import pl.sytarix.commonmobilereader.dialogs.Dialogs;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;
import pl.sytarix.commonmobilereader.library.DialogsStorage;
import pl.sytarix.commonmobilereader.library.GPSTracker;
import pl.sytarix.commonmobilereader.services.ServiceTimer;

public abstract class BaseGMActivity extends AppCompatActivity implements BaseGMActivityContract.View {
    /**
     * Null until onCreateOptionsMenu stores it, so each show-view method skips its menu item
     * changes while it is still null.
     */
    Menu menu;
    protected Activity activity;
    BaseGMActivityPresenter baseGMActivityPresenter;
    /**
     * FIELDS THAT EVERY EXTENSION MUST HAVE
     */
    TextView groupNameTextView, gmNameTextView;
    EditText groupName, gmName, destinationAddress;
    Button chooseGroup;
    LinearLayout ipAddress, bluetooth, usb, baundRateContainer, portNumberContainer;
    EditText ipAddress_1, ipAddress_2, ipAddress_3, ipAddress_4, portNumber, authenticationId, authenticationPassword;
    CheckBox authorizationData, offlineMode;
    /**
     * Starts at -100 and is passed as it stands to editGazmodem and to every connect call, so it
     * must hold the station's key before those paths run.
     */
    protected int gazmodemPk = -100;
    protected boolean isEdit;
    /**
     * Read only in setUpBTDeviceFromGMSettings, together with isEdit, to decide whether the saved
     * Bluetooth device should be preselected.
     */
    protected boolean isConnectView = false;
    protected String gazmodemGroupName;
    protected Gazmodem gazmodem;
    protected RealmFunctions realmFunctionsInside;
    Spinner connectionProtocolSpinner, baundRateSpinner;
    protected ArrayAdapter<String> connectTypeSpinnerAdapter;
    LinearLayout authenticationLinearLayout;
    Button addButton, tryAgainButton;
    /**
     * Created only by showDownloadingDialog; showErrorDialog, closeDownloadingDialog and every
     * set*Dialog method dereference it, so that call must come first.
     */
    private ProgressbarDialog progressDialog;
    ScrollView scrollView;
    Dialogs dialogs;
    protected GPSTracker gpsTracker;

    protected ArrayAdapter<String> usbDeviceAdapter, usbBaundRateAdapter;
    /**
     * Request code that onRequestPermissionsResult matches to retry executeConnectionIntent after
     * a grant.
     */
    protected static final int storagePermissionRequestCode = 200;
    Spinner pairedDeviceUsbSpinner;
    /**
     * Action of the PendingIntent given to UsbManager.requestPermission; the receiver filters on
     * it to learn when the user grants access.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private PendingIntent mPermissionIntent;
    private boolean isDeviceOnList;
    protected UsbDevice device;
    /**
     * True only while the USB form is shown, so onResume re-registers the receiver that onPause
     * removed.
     */
    private boolean isUsbView = false;

    protected BluetoothAdapter bluetoothAdapter;
    Spinner pairedDevicesBtSpinner;
    /**
     * Filled by the paired-device spinner's listener and copied into Details by createGM; both
     * stay empty strings until a selection fires.
     */
    private String bluetoothName = "",  bluetoothAddress = "";
    private ArrayAdapter<String> deviceBTSpinnerAdapater;

    /**
     * Backing list handed to usbDeviceAdapter; checkConnectedDevice clears and refills this same
     * list and then notifies the adapter.
     */
    private ArrayList<String> usbDeviceList = new ArrayList<>();
    /**
     * The order sets the spinner order, so 115200 is the first and default choice; the selected
     * string is parsed to an int by createGM and connectUSB.
     */
    private ArrayList<String> baundRateValues = new ArrayList<>(
            Arrays.asList("115200", "57600", "9600", "38400", "300", "600", "1200", "2400", "4800", "14400", "19200", "230400", "460800"));

    protected final String[] storagePermission = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_INTERNAL_STORAGE",
            "android.permission.WRITE_INTERNAL_STORAGE, android.permission.MANAGE_EXTERNAL_STORAGE"
    };

    /**
     * Injected by onInjectDependencies; read for the host computer address, the time-sync dialog
     * flag, and the IP hint octets.
     */
    @Inject
    SharedPreferences mySharedPreferences;

    /**
     * Must run before any preference read, because mySharedPreferences is filled only by this
     * injection.
     */
    void onInjectDependencies() {
        CommonMobileReader application = (CommonMobileReader) getApplication();
        application.getRealmComponent().inject(this);
    }

    /**
     * Returns whatever presenter the field holds, null included; nothing is created here.
     */
    protected BaseGMActivityContract.Presenter initPresenter() {
        return baseGMActivityPresenter;
    }

    void editGM() {
    }

    void deleteGM() {
    }

    /**
     * END OF THE FIELDS THAT EVERY EXTENSION MUST HAVE
     */

    @Override
    public void init() {
        // Keeps the display awake for as long as this window is shown, so the screen does not
        // sleep during a long connection.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always unregisters the receiver, so it is registered again here only if the USB
        // form is the one in view.
        if (isUsbView) {
            registerUsbReceiver();
        }

    }

    protected void attachView() {
        baseGMActivityPresenter.attachView(this);
    }

    @Override
    public void addButtonClick() {
        // Opened for the group lookups below and closed at the end of the method on both the valid
        // and the invalid path.
        Realm realm;
        realm = Realm.getDefaultInstance();

        // With && the information fields are checked only when the connection fields pass, so
        // their errors appear only after the IP and port are fixed.
        boolean isContinue = validConnectionParameters() && validGMInformationParameters(offlineMode.isChecked());
        if (isContinue) {
            // The local Boolean shadows the checkbox field; from here on, the name means the
            // checked state that is passed to the presenter.
            Boolean offlineMode = this.offlineMode.isChecked();

            Gazmodem gmTmp = createGM();

            Groups groupTmp = realmFunctionsInside.getGroupByName(realm, groupName.getText().toString());
            String connectionProtocolTmp = (String) connectionProtocolSpinner.getSelectedItem();

            // A missing group is created and then read again, for the edit to move the station
            // into it or for its pk to be passed to the presenter.
            if (groupTmp == null) {
                realmFunctionsInside.addGroup(groupName.getText().toString());
                groupTmp = realmFunctionsInside.getGroupByName(realm, groupName.getText().toString());
            }
            // Editing saves straight to the store and closes the screen; adding goes through the
            // presenter instead, chosen by the protocol label.
            if (isEdit) {
                realmFunctionsInside.editGazmodem(gazmodemPk, gmTmp, gazmodemGroupName, groupName.getText().toString());
                finish();
            } else {
                // The cases must match the labels built in initConnectionProtocolSpinner exactly;
                // a label with no case adds nothing but still reaches disconnectFromDevice.
                switch (connectionProtocolTmp) {
                    case "TCP":
                        baseGMActivityPresenter.addTCP(gmTmp, offlineMode, (int) groupTmp.getPk(), mySharedPreferences.getString("addressOfHostComputer", ""));
                        break;
                    case "USB serial":
                        baseGMActivityPresenter.addUSB(this, gmTmp, offlineMode, (int) groupTmp.getPk(), device, mySharedPreferences.getString("addressOfHostComputer", ""));
                        break;
                    case "Bluetooth":
                        baseGMActivityPresenter.addBluetooth(this, gmTmp, offlineMode, (int) groupTmp.getPk(), mySharedPreferences.getString("addressOfHostComputer", ""));
                        break;
                    case "UDP":
                        baseGMActivityPresenter.addUDP(gmTmp, offlineMode, (int) groupTmp.getPk(), mySharedPreferences.getString("addressOfHostComputer", ""));
                        break;
                }
                // Runs right after whichever add call ran, on every add path.
                baseGMActivityPresenter.disconnectFromDevice();
            }
        }
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that later protocol switches can show or hide the Wi-Fi and Bluetooth settings
        // items.
        this.menu = menu;
        MenuCompat.setGroupDividerEnabled(menu, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void executeButtonClick() {
        executeConnectionWithCheckingPermissions();
    }

    /**
     * Calls executeConnectionIntent directly; the storage grant path in onRequestPermissionsResult
     * is its other caller.
     */
    void executeConnectionWithCheckingPermissions() {
        executeConnectionIntent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request code is handled, and only the first grant result is checked, so
        // a grant of the first permission is enough to retry the connection.
        switch (requestCode) {
            case storagePermissionRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    executeConnectionIntent();
                }
                break;
        }
    }

    /**
     * Connects an already saved station, and does nothing while gazmodem is null. It uses the
     * form's IP, port and address, but for Bluetooth it takes the name and address stored in the
     * station's details rather than the spinner selection.
     */
    void executeConnectionIntent() {
        boolean isContinue = validConnectionParameters() && validGMInformationParameters(offlineMode.isChecked());
        if (isContinue && gazmodem != null) {
            String ip = getIpAdressFromLayout();
            String gmAddressText = destinationAddress.getText().toString();
            // An empty address means 65535 ("" gives 65535, "12" gives 12); any non-empty text has
            // already been checked against 0 to 65535 by validGMInformationParameters.
            int gmAddress = "".equals(gmAddressText) ? 65535 : Integer.parseInt(gmAddressText);
            // The port falls back to the field's hint when the field is empty, matching what
            // validConnectionParameters checked.
            int port = Integer.parseInt(getTextOrHint(portNumber));
            String connectionProtocolTmp = (String) connectionProtocolSpinner.getSelectedItem();

            switch (connectionProtocolTmp) {
                case "TCP":
                    baseGMActivityPresenter.connectTCP(gazmodemPk, ip, port, gmAddress, mySharedPreferences.getString("addressOfHostComputer", ""));
                    break;
                case "USB serial":
                    // The baud rate comes from the spinner string (for example "9600" gives 9600),
                    // and device is whatever USB device checkConnectedDevice or the receiver last
                    // stored.
                    baseGMActivityPresenter.connectUSB(this, gazmodemPk, Integer.parseInt((String) baundRateSpinner.getSelectedItem()), device, gmAddress, mySharedPreferences.getString("addressOfHostComputer", ""));
                    break;
                case "Bluetooth":
                    baseGMActivityPresenter.connectBT(this, gazmodemPk, gazmodem.getDetails().getBluetoothName(), gazmodem.getDetails().getBluetoothAddress(), gmAddress, mySharedPreferences.getString("addressOfHostComputer", ""));
                    break;
                case "UDP":
                    baseGMActivityPresenter.connectUDP(gazmodemPk, ip, port, gmAddress, mySharedPreferences.getString("addressOfHostComputer", ""));
                    break;
            }
        }
    }

    @Override
    public void startGMActivity(int gazmodemId, boolean isNewZD, boolean isNewDP) {
        // The station screen is opened with the pk of the loaded gazmodem, and finish removes this
        // screen from the back stack.
        GMActivity_.intent(activity).gazmodemId((int) gazmodem.getPk()).isNewDp(isNewDP).isNewZd(isNewZD).start();
        finish();
    }

    @Override
    public void startServiceTimer(Long timeToSet) {
        ServiceTimer.startGMTimer(timeToSet, activity);
    }

    @Override
    public void showDownloadingDialog() {
        // The cancel listener is empty, so all teardown lives in the click handler. The handler
        // cancels background tasks tagged "cancellable_task", disconnects, dismisses, and then
        // drops pending UI tasks tagged "cancellable_task_ui".
        this.progressDialog = new ProgressbarDialog(this, true, false, false, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundExecutor.cancelAll("cancellable_task", false);
                baseGMActivityPresenter.disconnectFromDevice();
                progressDialog.dismiss();
                UiThreadExecutor.cancelAll("cancellable_task_ui");
            }
        });
        String progressTitle = activity.getString(R.string.please_wait);
        progressDialog.setTitle(progressTitle);
        String progressMessage = activity.getString(R.string.connecting_to_converter);
        progressDialog.setMessage(progressMessage);
        progressDialog.hidePercentValue();
        progressDialog.show();
    }

    @Override
    public void showErrorDialog() {
        // The progress dialog is dismissed first so the error alert is not left under a spinner
        // that never ends.
        progressDialog.dismiss();
        DialogsStorage.createCustomAlertDialog(this,
                getResources().getString(R.string.noAnswerFromGM),
                activity.getString(R.string.converter_not_respond))
                .show();
    }

    @Override
    public void showDifferentNameplateDialog(String gazmodemSerialNumber, String serialNumber, String gazmodemDeviceType, String deviceType, String gazmodemManufacturer, String manufacturer, int gazmodemId, boolean isNewZD, boolean isNewDP) {
        // Offers three exits, and the dialog cannot be cancelled, so one must be chosen: abort
        // only closes it, read again runs the whole of executeConnectionIntent with validation,
        // and skip opens the station screen despite the mismatch.
        progressDialog.dismiss();
        String message = this.getString(R.string.different_nameplate_message, gazmodemSerialNumber, serialNumber, gazmodemDeviceType, deviceType, gazmodemManufacturer, manufacturer);
        new AlertDialog.Builder(this)
                .setTitle("Wykryto zmianę danych na tabliczce znamionowej")
                .setMessage(message)
                .setNegativeButton("Przerwij", (dialog, which) -> dialog.dismiss())
                .setNeutralButton("Odczytaj ponownie", (dialog, which) -> executeConnectionIntent())
                .setPositiveButton("Pomiń", ((dialog, which) -> startGMActivity(gazmodemId, isNewZD, isNewDP)))
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean isSynchTimeDialogEnabled() {
        // Defaults to false, so the time-mismatch dialog stays off until the setting is stored as
        // true.
        return mySharedPreferences.getBoolean("isSynchTimeDialogEnabled", false);
    }

    @Override
    public void showIncompatibleTimeDialog(int gazmodemPk) {
        // Both times shown come from ServiceTimer as epoch milliseconds and are formatted in the
        // device's locale. The shared answer listener maps "Tak" to BUTTON_POSITIVE, so
        // synchGMTime gets true only for that button.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
        DialogIncompatibleTimeBinding binding = DialogIncompatibleTimeBinding.inflate(getLayoutInflater());
        binding.titleTextView.setText("Niezgodność czasu");
        binding.messageTextView.setText("Czas przelicznika: " + format.format(new Date(ServiceTimer.getTimeInGM()))
                + "\nCzas telefonu: " + format.format(new Date(ServiceTimer.getTimeInApp()))
                + "\nCzy ustawić czas przelicznika na czas telefonu?");
        // Either answer goes on with the connection; "don't show again" turns the setting off.
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            if (binding.dontShowMessageAgainCheckBox.isChecked()) {
                // apply writes the flag to disk in the background, and isSynchTimeDialogEnabled
                // then reads false for any later mismatch.
                mySharedPreferences.edit().putBoolean("isSynchTimeDialogEnabled", false).apply();
            }
            baseGMActivityPresenter.synchGMTime(gazmodemPk, which == DialogInterface.BUTTON_POSITIVE);
        };
        new AlertDialog.Builder(this)
                .setView(binding.getRoot())
                .setNegativeButton("Nie", answer)
                .setPositiveButton("Tak", answer)
                .setCancelable(false)
                .show();
    }

    @Override
    public void closeDownloadingDialog() {
        // Needs a prior showDownloadingDialog, since progressDialog is otherwise null.
        progressDialog.dismiss();
    }

    @Override
    public void setTimeDialog() {
        // These set*Dialog methods only retitle the dialog that is already open, so the presenter
        // can report each stage without opening a new window.
        progressDialog.setTitle(activity.getString(R.string.downloading));
        progressDialog.setMessage(activity.getString(R.string.downloading_time));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setKWDBDialog() {
        progressDialog.setTitle(activity.getString(R.string.downloading));
        progressDialog.setMessage(activity.getString(R.string.downloading_kwdb));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setNameplateDialog() {
        progressDialog.setTitle(activity.getString(R.string.downloading));
        progressDialog.setMessage(activity.getString(R.string.downloading_nameplate));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setAddDialog() {
        progressDialog.setTitle(activity.getString(R.string.downloading));
        progressDialog.setMessage(activity.getString(R.string.adding_converter));
        progressDialog.hidePercentValue();
    }

    /**
     * Turns the editable group and name fields into read-only labels for an existing station, so
     * gazmodem must be non-null here.
     */
    @Override
    public void createView() {
        // If view profile
        gmName.setVisibility(View.GONE);
        groupName.setVisibility(View.GONE);
        groupNameTextView.setText(gazmodemGroupName);
        gmNameTextView.setText(gazmodem.getOwnName());
        groupNameTextView.setVisibility(View.VISIBLE);
        gmNameTextView.setVisibility(View.VISIBLE);

        //Offstage doesnt have that
        offlineMode.setVisibility(View.GONE);
        //Offstage doesnt have that
        chooseGroup.setVisibility(View.GONE);


        // getCurrentFocus returns null when no view holds focus, and then the keyboard is simply
        // left as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public void chooseGroupClick() {
        dialogs.showSelectGroupDialogBox(groupName);
    }

    @Override
    public void initConnectionProtocolSpinner() {
        // The order is TCP, UDP, Bluetooth only when a Bluetooth adapter exists, then USB serial.
        // Because positions shift with the adapter, the listener compares labels rather than
        // indices.
        List<String> list = new ArrayList<>();
        list.add("TCP");
        list.add("UDP");
        if (bluetoothAdapter != null) {
            list.add("Bluetooth");
        }
        list.add("USB serial");

        connectTypeSpinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list);
        connectTypeSpinnerAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        connectionProtocolSpinner.setAdapter(connectTypeSpinnerAdapter);

        connectionProtocolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With no adapter the list is TCP, UDP, USB serial, so position 2 is USB; the
                // label comparison keeps that mapping right in both cases.
                if (list.get(position).equals("Bluetooth")) {
                    showViewForBluetooth();
                } else if(list.get(position).equals("USB serial")) {
                    showViewForUsb();
                } else {
                    showViewForOthers();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
    }

    @Override
    public void showViewForOthers() {
        // Clearing the flag stops onResume from registering the USB receiver again once the form
        // leaves USB mode.
        isUsbView = false;
        ipAddress.setVisibility(View.VISIBLE);
        portNumberContainer.setVisibility(View.VISIBLE);
        bluetooth.setVisibility(View.GONE);
        usb.setVisibility(View.GONE);
        baundRateContainer.setVisibility(View.GONE);
        if(menu != null) {
            menu.findItem(R.id.action_change_wifi).setVisible(true);
            menu.findItem(R.id.action_change_bluetooth).setVisible(false);
        }
    }

    @Override
    public void showViewForBluetooth() {
        ipAddress.setVisibility(View.GONE);
        // INVISIBLE keeps the port row's space in the layout, whereas the USB view removes it with
        // GONE.
        portNumberContainer.setVisibility(View.INVISIBLE);
        isUsbView = false;
        bluetooth.setVisibility(View.VISIBLE);
        usb.setVisibility(View.GONE);
        baundRateContainer.setVisibility(View.GONE);
        // Rebuilt on every switch to Bluetooth, so devices paired in system settings in the
        // meantime appear.
        initPairedDevicesBtSpinner();
        if (menu != null) {
            menu.findItem(R.id.action_change_wifi).setVisible(false);
            menu.findItem(R.id.action_change_bluetooth).setVisible(true);
        }
    }

    @Override
    public void showViewForUsb() {
        ipAddress.setVisibility(View.GONE);
        portNumberContainer.setVisibility(View.GONE);
        bluetooth.setVisibility(View.GONE);
        usb.setVisibility(View.VISIBLE);
        baundRateContainer.setVisibility(View.VISIBLE);
        isUsbView = true;
        // Lists the devices already attached before the receiver starts reporting later attach and
        // detach events.
        checkConnectedDevice();
        // The receiver is registered only on API 26 and above, on every switch to the USB view
        // and on resume while that view is shown. onPause unregisters it, and
        // unregisterUsbReceiver tolerates the case where it was never registered.
        registerUsbReceiver();
        if (menu != null) {
            menu.findItem(R.id.action_change_wifi).setVisible(false);
            menu.findItem(R.id.action_change_bluetooth).setVisible(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with the registrations in onResume and showViewForUsb; the unregister call
        // tolerates the case where the receiver was never registered.
        unregisterUsbReceiver();
    }

    private void registerUsbReceiver() {
        IntentFilter filter = new IntentFilter();
        // Attach, detach and the permission result all end in checkConnectedDevice refreshing the
        // list.
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(usbReceiver, filter, Context.RECEIVER_EXPORTED);
        }
    }

    @Override
    public void initUsbDeviceSpinner() {
        // ArrayAdapter keeps a reference to usbDeviceList, so in-place changes by
        // checkConnectedDevice show up after notifyDataSetChanged.
        usbDeviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, usbDeviceList);
        usbDeviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pairedDeviceUsbSpinner.setAdapter(usbDeviceAdapter);
    }

    @Override
    public void initBaundRateDeviceSpinner() {
        // Defines the spinner that createGM and connectUSB read with getSelectedItem and parse as
        // an int.
        usbBaundRateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, baundRateValues);
        usbBaundRateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        baundRateSpinner.setAdapter(usbBaundRateAdapter);
    }

    @Override
    public void checkConnectedDevice() {
        // Rebuilt on each scan; FLAG_UPDATE_CURRENT reuses one pending intent for this action, and
        // FLAG_IMMUTABLE marks it as unchangeable by the receiving side.
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        usbDeviceList.clear();
        // With no device attached, the list holds only a placeholder label and the device field
        // keeps whatever value it had before.
        if (deviceList.size() == 0) {
            usbDeviceList.add("Brak urządzenia");
        }
        // Permission is requested for every attached device that lacks it, and device ends up as
        // the last one this loop visits; that is the device later passed to addUSB and connectUSB.
        for (UsbDevice usbDevice : deviceList.values()) {
            device = usbDevice;
            if (!usbManager.hasPermission(device)) {
                usbManager.requestPermission(device, mPermissionIntent);
            }
            usbDeviceList.add(device.getProductName());
            isDeviceOnList = true;
        }
        // The list is refilled even if the spinner adapter has not been created yet; notify runs
        // only once it exists.
        if (usbDeviceAdapter != null) {
            usbDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initPairedDevicesBtSpinner() {
        final List<String> deviceBTNameList = new ArrayList<>();
        final List<String> deviceBTAddressList = new ArrayList<>();

        Set<BluetoothDevice> pairedDevices;

        if(bluetoothAdapter != null){
            pairedDevices = bluetoothAdapter.getBondedDevices();
            if(!pairedDevices.isEmpty()){
                for(BluetoothDevice device : pairedDevices){
                    deviceBTNameList.add(device.getName());
                    deviceBTAddressList.add(device.getAddress());
                }
            }

        }

        deviceBTSpinnerAdapater = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, deviceBTNameList);
        deviceBTSpinnerAdapater.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        pairedDevicesBtSpinner.setAdapter(deviceBTSpinnerAdapater);
        pairedDevicesBtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    bluetoothName = deviceBTNameList.get(position);
                    bluetoothAddress = deviceBTAddressList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Runs after the adapter is set because it reads the adapter's count and items.
        setUpBTDeviceFromGMSettings();
    }

    @Override
    public void setUpBTDeviceFromGMSettings () {
        // Only an edit or connect screen with a loaded station preselects its saved device; a
        // new-station screen keeps the default first entry.
        if ((isEdit || isConnectView) && (gazmodem != null)) {
            bluetoothName = gazmodem.getDetails().getBluetoothName();
            // setSelection is skipped when nothing is paired, which avoids selecting into an empty
            // spinner.
            if (deviceBTSpinnerAdapater.getCount() > 0) {
                pairedDevicesBtSpinner.setSelection(getBluetoothNamePosition(bluetoothName));
            }
        }
    }

    @Override
    public int getBluetoothNamePosition(String bluetoothName)  {
        for(int i=0;i<deviceBTSpinnerAdapater.getCount();i++){
            if(bluetoothName.equals(deviceBTSpinnerAdapater.getItem(i))){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void addIpAdressFromPreferences(SharedPreferences sharedPrefs) {
        // Hints double as values: when an octet is left empty, getIpAdressFromLayout and the
        // validators use the hint, which falls back to 192, 168, 5 or 2 when no host key is
        // stored.
        ipAddress_1.setHint(sharedPrefs.getString("host1", "192"));
        ipAddress_2.setHint(sharedPrefs.getString("host2", "168"));
        ipAddress_3.setHint(sharedPrefs.getString("host3", "5"));
        ipAddress_4.setHint(sharedPrefs.getString("host4", "2"));
    }

    @Override
    public Gazmodem createGM() {
        Boolean requireAuthorization = authorizationData.isChecked();
        Gazmodem gazmodemTmp = new Gazmodem();
        gazmodemTmp.setIp(getIpAdressFromLayout());
        if (!"".equals(destinationAddress.getText().toString())) {
            gazmodemTmp.setGmAddress(Integer.parseInt(destinationAddress.getText().toString()));
        } else {
            gazmodemTmp.setGmAddress(65535);
        }
        gazmodemTmp.setPort(Integer.parseInt(getTextOrHint(portNumber)));
        gazmodemTmp.setOwnName(gmName.getText().toString());
        if (requireAuthorization) {
            gazmodemTmp.setDeviceIdentifier(authenticationId.getText().toString());
            gazmodemTmp.setPassword(authenticationPassword.getText().toString());
        }
        Details detailsTmp = new Details();
        detailsTmp.setConnectionType((String) connectionProtocolSpinner.getSelectedItem());
        detailsTmp.setBluetoothName(bluetoothName);
        detailsTmp.setBluetoothAddress(bluetoothAddress);
        detailsTmp.setBaundRate(Integer.parseInt((String) baundRateSpinner.getSelectedItem()));
        detailsTmp.setGpsLatCoordinates("0.0");
        detailsTmp.setGpsLongCoordinates("0.0");
        gazmodemTmp.setDetails(detailsTmp);
        return gazmodemTmp;
    }

    @Override
    public String getIpAdressFromLayout() {
        String serverName = "";

        if (ipAddress_1.getText().toString().length() != 0) {
            serverName += ipAddress_1.getText().toString() + ".";
        } else {
            serverName += ipAddress_1.getHint().toString() + ".";
        }
        if (ipAddress_2.getText().toString().length() != 0) {
            serverName += ipAddress_2.getText().toString() + ".";
        } else {
            serverName += ipAddress_2.getHint().toString() + ".";
        }
        if (ipAddress_3.getText().toString().length() != 0) {
            serverName += ipAddress_3.getText().toString() + ".";
        } else {
            serverName += ipAddress_3.getHint().toString() + ".";
        }
        if (ipAddress_4.getText().toString().length() != 0) {
            serverName += ipAddress_4.getText().toString();
        } else {
            serverName += ipAddress_4.getHint().toString();
        }
        return serverName;
    }

    @Override
    public boolean validGMInformationParameters(boolean isOfflineMode) {
        try {
            boolean test = true;

            groupName.setError(null);
            gmName.setError(null);
            destinationAddress.setError(null);

            String textTmp = groupName.getText().toString();
            if (textTmp.length() == 0) {
                setErrorForEditText(groupName, getResources().getString(R.string.fieldGroupNameCantBeEmpty));
            }
            test = validContainErrorEditText(groupName, test);

            textTmp = gmName.getText().toString();
            //If its not offline mode, it is from where generate
            if (textTmp.length() == 0 && isOfflineMode) {
                setErrorForEditText(gmName, getResources().getString(R.string.fieldGMLabelCantBeEmpty));
            }
            test = validContainErrorEditText(gmName, test);

            textTmp = destinationAddress.getText().toString();
            if (textTmp.length() == 0 && isOfflineMode) {
                setErrorForEditText(destinationAddress, getResources().getString(R.string.fieldDestinationAddressCantBeEmptyInOfflineMode));
            } else if (textTmp.length() != 0) {
                // A non-empty address must parse into 0 to 65535 inclusive; "70000" is marked out
                // of range, and "abc" gets a format error from isEditTextValueInRange itself.
                if (!isEditTextValueInRange(destinationAddress, 0, 65535)) {
                    setErrorForEditText(destinationAddress, getResources().getString(R.string.fieldDestinationAddressMustBeInTheRange));
                }
            }
            test = validContainErrorEditText(destinationAddress, test);

            Boolean authRequired = authorizationData.isChecked();
            // Credentials are trimmed only for this emptiness check, so a value of spaces alone
            // counts as empty while createGM stores the untrimmed text.
            String authId = authenticationId.getText().toString().trim();
            String authPassword = authenticationPassword.getText().toString().trim();
            if (authId.length() == 0 && authRequired) {
                setErrorForEditText(authenticationId, this.getResources().getString(R.string.auth_id_empty));
            }
            if (authPassword.length() == 0 && authRequired) {
                setErrorForEditText(authenticationPassword, this.getResources().getString(R.string.auth_password_empty));
            }
            test = validContainErrorEditText(authenticationId, test);
            test = validContainErrorEditText(authenticationPassword, test);
            return test;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean validConnectionParameters() {
        try {
            boolean test = true;

            cleanErrorsOnEditTexts();

            int maxIpValue = 255;
            int maxPortValue = 65535;

            test = validateIpAdressField(test, ipAddress_1, maxIpValue);
            test = validateIpAdressField(test, ipAddress_2, maxIpValue);
            test = validateIpAdressField(test, ipAddress_3, maxIpValue);
            test = validateIpAdressField(test, ipAddress_4, maxIpValue);

            test = validateIpAdressField(test, portNumber, maxPortValue);

            return test;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void cleanErrorsOnEditTexts() {
        ipAddress_1.setError(null);
        ipAddress_2.setError(null);
        ipAddress_3.setError(null);
        ipAddress_4.setError(null);
        portNumber.setError(null);
    }

    @Override
    public boolean validateIpAdressField(boolean test, EditText fieldToValidate, int maxFieldValue) {
        boolean validValue = true;
        String textTmp = getTextOrHint(fieldToValidate);
        if (textTmp.length() != 0)
            if (!isEditTextValueInRange(fieldToValidate, 0, maxFieldValue)) {
                validValue = false;
                setErrorForEditText(fieldToValidate, this.getResources().getString(R.string.pole_adresu_ip_musi_by_z_akresu_0_255));
            }

        if (validValue)
            test = validContainErrorEditText(fieldToValidate, test);
        else
            test = false;

        return test;
    }

    @Override
    public boolean validContainErrorEditText(EditText editTextTmp, boolean isTestHaveError) {
        if (isTestHaveError) {
            isTestHaveError = !(editTextTmp.getError() != null);
        }
        return isTestHaveError;
    }

    @Override
    public boolean isEditTextValueInRange(EditText editTextTmp, int min, int max) {
        int value;
        try {
            String tmp = editTextTmp.getText().toString();
            if (tmp.length() == 0) {
                value = Integer.parseInt(editTextTmp.getHint().toString());
            } else {
                value = Integer.parseInt(tmp);
            }

        } catch (Exception e) {
            setErrorForEditText(editTextTmp, getResources().getString(R.string.niepoprawny_format));
            return true;
        }
        // With min 0 and max 65535, the value 65535 passes and 65536 fails.
        if (value > max || value < min) {
            return false;
        }
        return true;
    }

    @Override
    public String getTextOrHint(EditText editTextTmp) {
        String textTmp = editTextTmp.getText().toString();
        if (textTmp.length() == 0) {
            textTmp = editTextTmp.getHint().toString();
        }
        return textTmp;
    }

    @Override
    public void setErrorForEditText(EditText editText, String errorMessage) {
        int ecolor = Color.WHITE;
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(ecolor);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMessage);
        ssbuilder.setSpan(fgcspan, 0, errorMessage.length(), 0);
        editText.setError(ssbuilder);
    }

    @Override
    public void unregisterUsbReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, such
            // as when the USB form was never shown or the API level is below 26, so that case is
            // only logged.
            unregisterReceiver(usbReceiver);
        } catch (IllegalArgumentException e) {
            Logger.d("::: It was impossible to unregister usbReceiver");
        }
    }

    /**
     * On attach the device from the broadcast is stored. The list is refreshed when the broadcast
     * says access is granted; otherwise access is requested through mPermissionIntent. Detach
     * broadcasts, and permission results that grant access, also refresh the list, and that
     * refresh overwrites device with the last device it enumerates.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                synchronized (this) {
                    device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        checkConnectedDevice();
                    } else {
                        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                        usbManager.requestPermission(device, mPermissionIntent);
                        Logger.d("ContentValues", "::: Permission denied for device " + device);
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)
                    || (ACTION_USB_PERMISSION.equals(action) && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))) {
                checkConnectedDevice();
            }
        }
    };

    @Override
    public void onFirstIpAdressTextChange(Editable currentIpAdress) {
        final int pointLength = 3;
        checkIfShouldChangeView(currentIpAdress, pointLength, ipAddress_2);
    }

    @Override
    public void onSecondIpAdressTextChange(Editable currentIpAdress) {
        final int pointLength = 3;
        checkIfShouldChangeView(currentIpAdress, pointLength, ipAddress_3);
    }

    @Override
    public void onThirdIpAdressTextChange(Editable currentIpAdress) {
        final int pointLength = 3;
        checkIfShouldChangeView(currentIpAdress, pointLength, ipAddress_4);
    }

    @Override
    public void onFourthIpAdressTextChange(Editable currentIpAdress) {
        final int pointLength = 3;
        checkIfShouldChangeView(currentIpAdress, pointLength, portNumber);
    }

    @Override
    public void onPortNumberTextChange(Editable portNumber) {
        final int pointLength = 5;
        checkIfShouldChangeView(portNumber, pointLength, destinationAddress);
    }

    @Override
    public void onDestinationAdressTextChange(Editable destinationAdress) {
        final int pointLength = 5;
        checkIfShouldChangeView(destinationAdress, pointLength, gmName);
    }

    @Override
    public void authorizationDataCheckbox(boolean isChecked) {
        // Hiding the section clears its errors, and validGMInformationParameters sets them only
        // while the box is checked, so hidden fields never block saving.
        if (isChecked) {
            authenticationLinearLayout.setVisibility(View.VISIBLE);
            scrollToBottomOfScrollView();
        } else {
            authenticationLinearLayout.setVisibility(View.GONE);
            authenticationId.setError(null);
            authenticationPassword.setError(null);
        }
    }

    @Override
    public void offlineModeCheckbox(boolean isChecked) {
        // Offline mode requires a typed name, so the hint is blanked; otherwise it shows the
        // automatically generated placeholder text.
        if (isChecked) {
            gmName.setHint("");
        } else {
            gmName.setHint(R.string.automaticllyGeneratedString);
        }
    }

    @Override
    public void checkIfShouldChangeView(Editable currentIpAdress, int valueToCheck, View nextView) {
        final int pointLength = valueToCheck;
        // Focus moves only when the length is exactly the limit. Typing "192" in an octet moves
        // it, while pasting "1921" does not.
        if (currentIpAdress.toString().length() == pointLength) {
            nextView.requestFocus();
        }
    }

    @Override
    public void scrollToBottomOfScrollView() {
        // Posting defers the scroll to a later run of the UI thread's message queue, after the
        // call that made the authentication section visible has returned.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getBottom());
            }
        });
    }

    @Override
    public void changeLocalization() {
        return;
    }

    @Override
    public void changeWifi() {
        // Opens the system settings page, and this activity stays on the back stack beneath it.
        Intent intentChangeWifi = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        startActivity(intentChangeWifi);
    }

    @Override
    public void changeBluetooth() {
        Intent intentChangeBluetooth = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intentChangeBluetooth);
    }

    @Override
    public void getPing() {
        boolean isContinue = validConnectionParameters();
        if (isContinue) {
            try {
                int port = Integer.parseInt(getTextOrHint(portNumber));
                GMPing_.getInstance_(this).connect(this, getIpAdressFromLayout(), port);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void home() {
        finish();
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
