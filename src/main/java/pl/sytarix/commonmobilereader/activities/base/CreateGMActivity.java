/*
 * Runs the base modem screen in create mode. init wires this activity's presenter and Realm helper
 * into the base class, attaches the view and sets a toolbar with an up arrow. It then clears the
 * edit and connect flags and fills the group name, address hints and the four spinners. When
 * adding over a link fails, showOfflineAddDialog offers to store the entry without the device.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.library.GPSTracker;

public class CreateGMActivity extends BaseGMActivity {

    BaseGMActivityPresenter baseGMActivityPresenter;

    RealmFunctions realmFunctions;

    String group;

    Toolbar toolbar;

    @Override
    public void init() {
        super.init();
        setSupportActionBar(toolbar);
        // The base class keeps its own presenter field, which is filled here before attachView
        // runs.
        super.baseGMActivityPresenter = baseGMActivityPresenter;
        attachView();
        this.realmFunctionsInside = realmFunctions;
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        isEdit = false;
        isConnectView = false;
        activity = this;
        gpsTracker = new GPSTracker(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initUI();
        initConnectionProtocolSpinner();
        initPairedDevicesBtSpinner();
        initUsbDeviceSpinner();
        initBaundRateDeviceSpinner();
    }

    private void initUI() {
        groupName.setText(group);
        // The address and port hints are what the hidden fields of a Bluetooth or USB station give.
        addIpAdressFromPreferences(mySharedPreferences);
    }

    @Override
    public void showOfflineAddDialog(final int gazmodemPk, final int groupPk) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(activity.getString(R.string.adding_converter_title));
        alertDialog.setMessage(activity.getString(R.string.cannot_add_converter));
        alertDialog.setPositiveButton(activity.getString(R.string.remove_counter_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Gazmodem gazmodem = createGM();
                            // addUSB is used with is2GOfflineChecked true whatever protocol was
                            // chosen, since that flag stores the entry without opening any link;
                            // the host address defaults to an empty string. If the presenter runs
                            // addUSB as a background task, finish happens before the entry is
                            // stored, and this catch only sees failures of createGM or of the
                            // submission.
                            baseGMActivityPresenter.addUSB(activity, gazmodem, true, groupPk, device,
                                    mySharedPreferences.getString(
                                            "addressOfHostComputer",
                                            "")
                            );
                            finish();
                        } catch (Exception e) {
                            Log.e("CreateGMActivity", "Adding entry failed", e);
                            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                });
        alertDialog.setNegativeButton(activity.getString(R.string.remove_counter_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }
}
