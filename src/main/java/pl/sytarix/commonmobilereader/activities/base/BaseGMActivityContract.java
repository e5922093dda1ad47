/*
 * Splits the screen that connects to a gas modem, or registers one in a group, into two sides. The
 * View owns dialogs, spinners, field validation and navigation; the Presenter opens links and
 * writes the database. A connect call moves the View through showDownloadingDialog, setTimeDialog
 * and setNameplateDialog, and ends in startGMActivity, showDifferentNameplateDialog or
 * showErrorDialog. If the clocks disagree, the Presenter stops at showIncompatibleTimeDialog, and
 * the flow resumes only when the answer reaches Presenter.synchGMTime. The add calls end in
 * closeActivity, showOfflineAddDialog or showErrorDialog.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.text.Editable;
import android.widget.EditText;

import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;

public interface BaseGMActivityContract {
    interface View {

        void init();

        void createView();

        void checkIfShouldChangeView(Editable s, int viewId, android.view.View currentFocus);

        void changeLocalization();

        void chooseGroupClick();

        void changeBluetooth();

        void cleanErrorsOnEditTexts();

        void changeWifi();

        void closeActivity();

        Gazmodem createGM();

        void showViewForOthers();

        void showViewForBluetooth();

        void showViewForUsb();

        void executeButtonClick();

        void offlineModeCheckbox(boolean isChecked);

        void home();

        void setKWDBDialog();

        void setNameplateDialog();

        void setTimeDialog();

        /**
         * Called when a reconnect finds a device type, manufacturer or serial number that differs
         * from the stored nameplate. The pk, newZD and newDP arguments let the dialog go on to
         * startGMActivity.
         */
        void showDifferentNameplateDialog(String savedSerialNumber, String downloadedSerialNumber, String savedDeviceType, String downloadedDeviceType, String savedManufacturer, String downloadedManufacturer, int pk, boolean newZD, boolean newDP);

        void checkConnectedDevice();

        void unregisterUsbReceiver();

        void initConnectionProtocolSpinner();

        void initPairedDevicesBtSpinner();

        void initUsbDeviceSpinner();

        void initBaundRateDeviceSpinner();

        void showOfflineAddDialog(int pk, int group);

        void closeDownloadingDialog();

        void setErrorForEditText(EditText edittext, String errorMessage);

        /**
         * Each of newZD and newDP stays true unless the stored nameplate has both version strings,
         * that kind's stored version equals the modem's, and elements of that kind are already
         * stored.
         */
        void startGMActivity(int pk, boolean newZD, boolean newDP);

        void showDownloadingDialog();

        void onFirstIpAdressTextChange(Editable s);

        void onSecondIpAdressTextChange(Editable s);

        void onThirdIpAdressTextChange(Editable s);

        void onFourthIpAdressTextChange(Editable s);

        void onPortNumberTextChange(Editable s);

        void onDestinationAdressTextChange(Editable s);

        boolean validateIpAdressField(boolean isReturn, EditText ipAdressEditText, int nextFocusRightId);

        boolean validContainErrorEditText(EditText editText, boolean checkNumbers);

        boolean isEditTextValueInRange(EditText portNumberEditText, int min, int max);

        boolean validGMInformationParameters(boolean withGroup);

        boolean validConnectionParameters();

        void showErrorDialog();

        String getTextOrHint(EditText et);

        void addIpAdressFromPreferences(SharedPreferences mySharedPreferences);

        String getIpAdressFromLayout();

        void setUpBTDeviceFromGMSettings();

        int getBluetoothNamePosition(String bluetoothName);

        /**
         * Receives the modem's clock right after connecting, or the phone's clock once synchGMTime
         * has written it to the modem.
         */
        void startServiceTimer(Long time);

        void setAddDialog();

        void addButtonClick();

        void scrollToBottomOfScrollView();

        void getPing();

        void authorizationDataCheckbox(boolean isChecked);

        /**
         * When this is false, downloadInitialData skips the clock comparison and goes straight to
         * the nameplate.
         */
        boolean isSynchTimeDialogEnabled();

        /**
         * Offers to set the modem's clock to the app's; the answer goes to synchGMTime.
         */
        void showIncompatibleTimeDialog(int gazmodemPk);
    }

    interface Presenter {
        interface OnDialog {

        }

        /**
         * The first argument is the stored modem's primary key, as in the other connect methods.
         */
        void connectTCP(int i, String ip, int port, int gmAddress, String myAddress);

        void connectUDP(int gazmodemPk, String ip, int port, int gmAddress, String myAddress);

        void connectBT(Activity activity, int gazmodemPk, String bluetoothName, String blutetoothAddress, int gmAddress, String myAddress);

        void connectUSB(Activity activity, int gazmodemPk, int baudRate, UsbDevice device, int gmAddress, String myAddress);

        /**
         * With is2GOfflineChecked true, the entry is stored without contacting the device.
         */
        void addTCP(Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPk, String myAddress);

        void addUSB(Activity activity, Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPk, UsbDevice device, String myAddress);

        void addUDP(Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPk, String myAddress);

        void addBluetooth(Activity activity, Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPk, String myAddress);

        void changeGazmodemPosition(int pk, double latitude, double longitude);

        void disconnectFromDevice();

        /**
         * Needs a link opened by an earlier connect; the online add methods call it right after
         * connecting.
         */
        void add(Gazmodem gazmodem, int groupId) throws Exception;

        void synchGMTime(int gazmodemPk, boolean isSetTime);
    }
}
