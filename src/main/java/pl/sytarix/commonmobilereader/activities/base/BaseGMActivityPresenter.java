/*
 * Carries out the connect and add flows for a gas modem between GMDownload, the Realm database and
 * the attached view. A connect method drops any old link and opens a new one. downloadInitialData
 * then reads the modem's clock to start the view's timer and may hand over to the user and
 * synchGMTime. downloadNameplate checks the stored nameplate against the modem's before opening
 * the modem screen. An add method either stores the entry at once in offline mode, or connects,
 * reads address and nameplate in add, and stores the entry unless its group already has that
 * address. attachView must run first, and the three collaborator fields are filled in from outside
 * this class.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.app.Activity;
import android.hardware.usb.UsbDevice;

import io.realm.Realm;

import java.io.IOException;
import java.util.Objects;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.background.GMDownload;
import pl.sytarix.commonmobilereader.services.ServiceTimer;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.GMAddress.ResponseGMAddress;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09.Response09;

/**
 * Also serves as the progress listener handed to GMDownload.time. All six progress callbacks at
 * the end have empty bodies, so those reports change nothing on screen.
 */
public class BaseGMActivityPresenter implements BaseGMActivityContract.Presenter,
        pl.sytarix.commonmobilereader.background.interfaces.OnDialog {

    /**
     * Treated as the broadcast GM address: add replaces it with the address the modem reports, and
     * addTCP uses it to pick the plain error dialog.
     */
    private static final int BROADCAST_GM_ADDRESS = 0xFFFF;

    GMDownload gmDownload;

    GazmodemDatabase gazmodemDatabase;

    RealmFunctions realmFunctions;

    BaseGMActivityContract.View view;

    public void attachView(BaseGMActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void connectTCP(int gazmodemPk, String ip, int port, int gmAddress, String myAddress) {
        connectDialog();
        int i = 2;
        boolean success = false;
        gmDownload.disconnect();
        while (!success && i > 0) {
            try {
                gmDownload.connectTCP(ip, port, gmAddress, myAddress);
                downloadInitialData(gazmodemPk);
                success = true;
            } catch (Exception e) {
                i -= 1;
                gmDownload.disconnect();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                if (i == 0) {
                    view.closeDownloadingDialog();
                    view.showErrorDialog();
                }
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connectUDP(int gazmodemPk, String ip, int port, int gmAddress, String myAddress) {
        connectDialog();
        gmDownload.disconnect();
        try {
            gmDownload.connectUDP(ip, port, gmAddress, myAddress);
            downloadInitialData(gazmodemPk);
        } catch (Exception e) {
            gmDownload.disconnect();
            view.closeDownloadingDialog();
            view.showErrorDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void connectBT(Activity activity, int gazmodemPk, String bluetoothName, String blutetoothAddress, int gmAddress, String myAddress) {
        connectDialog();
        gmDownload.disconnect();
        try {
            gmDownload.connectBT(activity, bluetoothName, blutetoothAddress, gmAddress, myAddress);
            downloadInitialData(gazmodemPk);
        } catch (Exception e) {
            gmDownload.disconnect();
            view.closeDownloadingDialog();
            view.showErrorDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void connectUSB(Activity activity, int gazmodemPk, int bauRate, UsbDevice device, int gmAddress, String myAddress) {
        connectDialog();
        gmDownload.disconnect();
        try {
            gmDownload.connectUSB(activity, bauRate, device, gmAddress, myAddress);
            downloadInitialData(gazmodemPk);
        } catch (Exception e) {
            gmDownload.disconnect();
            view.closeDownloadingDialog();
            view.showErrorDialog();
            e.printStackTrace();
        }
    }

    private void connectDialog() {
        view.showDownloadingDialog();
    }

    private void downloadInitialData(int gazmodemPk) throws IOException {
        view.setTimeDialog();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // time(this) reads the modem's clock with this presenter as progress listener, and the
        // view's timer starts from its getTime() value.
        view.startServiceTimer(gmDownload.time(this).getDatetime().getTime());
        // Clocks more than a minute apart: the user is asked first whether to set the modem's
        // time, and synchGMTime goes on with the nameplate.
        if (view.isSynchTimeDialogEnabled() && Math.abs(ServiceTimer.differenceBetweenTimeInAppAndGM()) > 60000) {
            // The difference is taken as absolute, so either clock may be ahead. A 90 s gap gives
            // 90000 > 60000 and opens the dialog; exactly 60 s does not, since the test is strict.
            // The early return leaves the downloading dialog open and the nameplate unread until
            // synchGMTime takes over.
            view.showIncompatibleTimeDialog(gazmodemPk);
            return;
        }
        downloadNameplate(gazmodemPk);
    }

    /**
     * Sets the modem's clock to the app's when asked, restarts the GM clock from it and goes on
     * with the connection.
     */
    @Override
    public void synchGMTime(int gazmodemPk, boolean isSetTime) {
        try {
            if (isSetTime) {
                // The phone's clock is written to the modem, and the view's timer restarts from
                // the same value, so both sides count from one instant.
                long phoneTime = ServiceTimer.getTimeInApp();
                gmDownload.setTime(phoneTime);
                view.startServiceTimer(phoneTime);
            }
            downloadNameplate(gazmodemPk);
        } catch (Exception e) {
            gmDownload.disconnect();
            view.closeDownloadingDialog();
            view.showErrorDialog();
            e.printStackTrace();
        }
    }

    private void downloadNameplate(int gazmodemPk) throws IOException {
        view.setNameplateDialog();
        Realm realm = Realm.getDefaultInstance();
        Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk", gazmodemPk).findFirst();
        setGazmodemInDatabase(realm, gazmodem);
        Response09 downloadedNameplate = gmDownload.downloadNameplate();
        Nameplate nameplate = gazmodem.getNameplate();

        // Both flags start true and turn false only when the stored nameplate has both versions,
        // the stored version equals the downloaded one and stored elements exist. For example, a
        // matching ZD version with 5 stored ZD elements gives newZD false, while a matching
        // version with no elements gives true.
        boolean newZD = true;
        boolean newDP = true;
        if (gazmodem.getNameplate() != null && gazmodem.getNameplate().getZd_versions() != null && gazmodem.getNameplate().getDp_versions() != null) {
            newZD = !(gazmodem.getNameplate().getZd_versions().equals(downloadedNameplate.getZd_version()) && gazmodem.getZdElements().size() != 0);
            newDP = !(gazmodem.getNameplate().getDp_versions().equals(downloadedNameplate.getDp_version()) && gazmodem.getDpElements().size() != 0);
        }

        // && binds tighter than ||, so a missing stored nameplate alone takes this branch.
        // Otherwise device type, manufacturer and serial number must all match, with
        // Objects.equals counting two nulls as a match; the download is then stored and the modem
        // screen opened.
        if (nameplate == null || Objects.equals(nameplate.getDevice_type(), downloadedNameplate.getDevice_type()) && Objects.equals(nameplate.getManufacturer(), downloadedNameplate.getManufacturer()) && Objects.equals(nameplate.getSerial_number(), downloadedNameplate.getSerial_number())) {
            gazmodemDatabase.addNameplate(realm, downloadedNameplate);
            realm.close();
            view.closeDownloadingDialog();
            view.startGMActivity(gazmodemPk, newZD, newDP);
        } else {
            // On any mismatch the user decides. The dialog gets the stored and downloaded values
            // side by side, plus the pk and ZD/DP flags needed to continue.
            view.showDifferentNameplateDialog(nameplate.getSerial_number(), downloadedNameplate.getSerial_number(), nameplate.getDevice_type(), downloadedNameplate.getDevice_type(), nameplate.getManufacturer(), downloadedNameplate.getManufacturer(), gazmodemPk, newZD, newDP);
        }
    }

    protected void setGazmodemInDatabase(Realm realm, Gazmodem gazmodem) {
        gazmodemDatabase.createConnection(realm, gazmodem.getPk());
    }

    @Override
    public void addTCP(Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPK, String myAddress) {
        addDialog();
        try {
            if (is2GOfflineChecked) {
                addGMToDatabase(gazmodem, groupPK);
                view.closeActivity();
            } else {
                gmDownload.connectTCP(gazmodem.getIp(), gazmodem.getPort(), gazmodem.getGmAddress(), myAddress);
                if (gazmodem.getOwnName().isEmpty()) {
                    Response09 nameplate = gmDownload.downloadNameplate();
                    gazmodem.setOwnName(nameplate.getSerial_number() + " " + nameplate.getDevice_type());
                }
                add(gazmodem, groupPK);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.closeDownloadingDialog();
            // This catch also covers the offline path. Only a nameless entry at the broadcast
            // address gets the plain error; every other failure offers the offline-add dialog for
            // this pk and group.
            if (gazmodem.getOwnName().isEmpty() && gazmodem.getGmAddress() == BROADCAST_GM_ADDRESS) {
                view.showErrorDialog();
            } else {
                view.showOfflineAddDialog((int) gazmodem.getPk(), groupPK);
            }
        }
    }

    @Override
    public void addUSB(Activity activity, Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPK, UsbDevice device, String myAddress) {
        addDialog();
        try {
            if (is2GOfflineChecked) {
                addGMToDatabase(gazmodem, groupPK);
                view.closeActivity();
                return;
            }
            gmDownload.connectUSB(activity, gazmodem.getDetails().getBaundRate(), device, gazmodem.getGmAddress(), myAddress);
            add(gazmodem, groupPK);
        } catch (Exception e) {
            e.printStackTrace();
            view.closeDownloadingDialog();
            view.showOfflineAddDialog((int) gazmodem.getPk(), groupPK);
        }
    }

    @Override
    public void addUDP(Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPK, String myAddress) {
        addDialog();
        try {
            if (is2GOfflineChecked) {
                addGMToDatabase(gazmodem, groupPK);
                view.closeActivity();
                return;
            }
            gmDownload.connectUDP(gazmodem.getIp(), gazmodem.getPort(), gazmodem.getGmAddress(), myAddress);
            add(gazmodem, groupPK);
        } catch (Exception e) {
            e.printStackTrace();
            view.closeDownloadingDialog();
            view.showOfflineAddDialog((int) gazmodem.getPk(), groupPK);
        }
    }

    @Override
    public void addBluetooth(Activity activity, Gazmodem gazmodem, Boolean is2GOfflineChecked, int groupPK, String myAddress) {
        addDialog();
        try {
            if (is2GOfflineChecked) {
                addGMToDatabase(gazmodem, groupPK);
                view.closeActivity();
                return;
            }
            gmDownload.connectBT(activity, gazmodem.getDetails().getBluetoothName(), gazmodem.getDetails().getBluetoothAddress(), gazmodem.getGmAddress(), myAddress);
            add(gazmodem, groupPK);
        } catch (Exception e) {
            e.printStackTrace();
            view.closeDownloadingDialog();
            view.showOfflineAddDialog((int) gazmodem.getPk(), groupPK);
        }
    }

    private void addDialog() {
        view.showDownloadingDialog();
        view.setAddDialog();
    }

    @Override
    public void add(Gazmodem gazmodem, int groupPK) throws IOException {
        ResponseGMAddress check = gmDownload.gmAddress();
        Nameplate nameplate = new Nameplate();
        nameplate.setDevice_type(check.getResponse09().getDevice_type());
        nameplate.setManufacturer(check.getResponse09().getManufacturer());
        nameplate.setDp_versions(check.getResponse09().getDp_version());
        nameplate.setZd_versions(check.getResponse09().getZd_version());
        nameplate.setOther_informations(check.getResponse09().getOther_informations());
        nameplate.setSerial_number(check.getResponse09().getSerial_number());
        gazmodem.setNameplate(nameplate);
        // For example, an entry saved at 0xFFFF whose modem answers 12 is stored as 12, so the
        // duplicate check in addGMToDatabase sees the real address. A device-type-space-serial
        // name is set only when none is given.
        if (gazmodem.getGmAddress() == BROADCAST_GM_ADDRESS) {
            gazmodem.setGmAddress(check.getGmAddress());
        }
        if (gazmodem.getOwnName() == null || gazmodem.getOwnName().isEmpty()) {
            gazmodem.setOwnName(nameplate.getDevice_type() + ' ' + nameplate.getSerial_number());
        }
        addGMToDatabase(gazmodem, groupPK);
        view.closeActivity();
    }

    /**
     * If the group already holds a modem with this GM address, nothing is stored, yet callers
     * still close the activity as after a success. The returned string is empty on both paths.
     */
    private String addGMToDatabase(Gazmodem gazmodem, int groupPK) {
        Realm realm = Realm.getDefaultInstance();
        if ((realmFunctions.getGazmodem(realm, groupPK, gazmodem.getGmAddress())) != null) {
            return "";
        }
        realmFunctions.addGazmodemToGroup(realm, groupPK, realmFunctions.addGazmodem(realm, gazmodem));
        return "";
    }

    @Override
    public void changeGazmodemPosition(int gazmodemId, double latitude, double longitude) {
        realmFunctions.setGazmodemPosition(gazmodemId, latitude, longitude);
    }

    @Override
    public void disconnectFromDevice() {
        gmDownload.disconnect();
    }

    @Override
    public void onSetMaxFirstProgressDialogValue(int maxValue) {

    }

    @Override
    public void onUpdateDialogTitle(String title) {

    }

    @Override
    public void onUpdateDialogMessage(String message) {

    }

    @Override
    public void onSetMaxSecondProgressDialogValue(int maxValue) {

    }

    @Override
    public void onUpdateFirstProgressDialogValue(int progress) {

    }

    @Override
    public void onUpdateSecondProgressDialogValue(int progress) {

    }
}
