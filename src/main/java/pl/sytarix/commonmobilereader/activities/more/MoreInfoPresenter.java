/*
 * Drives the gazmodem details screen: it reads one gazmodem record through RealmService, passes it
 * to the attached view, and runs the MAC-file save, delete and regenerate flows around a progress
 * dialog. Call attachView and init before loadGazmodem, because that method uses both the view and
 * realmService. loadGazmodem also stores pk, which every no-argument getter then uses to re-read
 * the record on each call. The presenter passes itself to GMMacData as the OnDialog listener, so
 * progress and message updates from the save flow come back through the callbacks at the end and
 * go on to the view.
 */
package pl.sytarix.commonmobilereader.activities.more;

import io.realm.Realm;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.background.GMMacData;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.interfaces.OnRemoveOldData;

public class MoreInfoPresenter implements MoreInfoContract.Presenter, OnDialog {
    MoreInfoContract.View view;
    private RealmService realmService;
    /**
     * Key of the gazmodem last passed to loadGazmodem; it is 0 until that method has run.
     */
    private int pk;
    /**
     * Set, together with gazmodemDatabase, by MoreInfoPresenter_.init_.
     */
    GMMacData gmMacData;
    GazmodemDatabase gazmodemDatabase;

    public void attachView(MoreInfoContract.View view) {
        this.view = view;
    }

    public void init(RealmService realmService) {
        this.realmService = realmService;
    }

    @Override
    public void loadGazmodem(int pk) {
        Realm realm = Realm.getDefaultInstance();
        gazmodemDatabase.createConnection(realm, pk);
        this.pk = pk;
        Gazmodem gazmodem = realmService.getGazmodem(pk);
        view.setView(gazmodem);
        view.initMap();
    }

    @Override
    public void changeGazmodemPosition(int pk, double lat, double lon) {
        realmService.setGazmodemPosition(pk, lat, lon);
        view.fillMap();
    }

    @Override
    public void changeGazmodemGroup() {

    }

    @Override
    public double getGazmodemLat() {
        // Parses the stored latitude string, e.g. "52.23" gives 52.23. A non-numeric string makes
        // Double.parseDouble throw NumberFormatException, and a null one throws
        // NullPointerException; getGazmodemLon behaves the same way.
        return Double.parseDouble(realmService.getGazmodem(pk).getDetails().getGpsLatCoordinates());
    }

    @Override
    public double getGazmodemLon() {
        return Double.parseDouble(realmService.getGazmodem(pk).getDetails().getGpsLongCoordinates());
    }

    @Override
    public String getGazmodemOwnName() {
        return realmService.getGazmodem(pk).getOwnName();
    }

    @Override
    public String getGazmodemIP() {
        return realmService.getGazmodem(pk).getIp();
    }

    @Override
    public String getGazmodemPort() {
        return String.valueOf(realmService.getGazmodem(pk).getPort());
    }

    @Override
    public void saveMacFiles() {
        view.showDownloadDialog(false);
        view.setSaveMacDataDialog();
        try {
            // Passes this presenter as the OnDialog listener, so GMMacData's progress and message
            // updates reach the view through the callbacks below. The dialog is closed whether
            // saving returns or throws, and the exception is dropped.
            gmMacData.saveMacFiles(this);
            view.closeDownloadDialog();
        } catch (Exception e) {
            view.closeDownloadDialog();
        }
    }

    @Override
    public void sendMacFiles() {
        try {
            // If reading the path or showing it throws, nothing is shown and the exception is
            // dropped.
            view.showSendMacFiles(gmMacData.getZiFilePath());
        } catch (Exception e) {
        }
    }

    @Override
    public void regenerateMacFiles() {
        view.showDownloadDialog(false);
        view.setRemoveMacDataDialog();
        try {
            // A failed delete only prints a message; the flow still goes on to save new files.
            gmMacData.deleteMacFiles();
        } catch (Exception e) {
            System.out.println("SOME PROBLEM WITH DELETTING FILES");
        }
        view.setSaveMacDataDialog();
        try {
            gmMacData.saveMacFiles(this);
            view.closeDownloadDialog();
        } catch (Exception e) {
            view.closeDownloadDialog();
        }
    }

    @Override
    public void deleteMacFiles() {
        view.showDownloadDialog(false);
        view.setRemoveMacDataDialog();
        try {
            // The toast and the registration-data check run only when deletion returns without
            // throwing.
            gmMacData.deleteMacFiles();
            view.closeDownloadDialog();
            view.showEndRemovingToast();
            view.checkIfDeleteAllRegistrationData();
        } catch (Exception e) {
            view.closeDownloadDialog();
        }
    }

    @Override
    public void removeAllRegistrationData(int gazmodemId) {
        view.showDownloadDialog(false);
        view.setRemovingOldDataDialog();
        // onSuccess closes the removal dialog and then calls regenerateMacFiles, which opens its
        // own dialog. On a MoreInfoPresenter_ instance that call goes through the override, so the
        // regeneration runs on the background executor.
        realmService.removeAllRegistrationData(gazmodemId, new OnRemoveOldData() {
            @Override
            public void onSuccess() {
                view.closeDownloadDialog();
                regenerateMacFiles();
            }

            @Override
            public void onFail() {
                view.closeDownloadDialog();
            }
        });
    }

    @Override
    public void generateCSV() {

    }

    @Override
    public String getMacFilePath() {
        return gmMacData.getZiFilePath();
    }

    @Override
    public boolean isAnyChartData(int pk) {
        // True when the chart data for this pk holds at least one entry.
        return realmService.getChartData(pk).size() > 0 ? true : false;
    }

    @Override
    public void onSetMaxFirstProgressDialogValue(int maxValue) {
        view.setMaxFirstProgressDownloadDialog(maxValue);
    }

    /**
     * The second progress bar and title updates are ignored here, so only the first progress bar
     * and the message follow GMMacData.
     */
    @Override
    public void onSetMaxSecondProgressDialogValue(int maxValue) {

    }

    @Override
    public void onUpdateFirstProgressDialogValue(int value) {
        view.updateFirstProgressDownloadDialog(value);
    }

    @Override
    public void onUpdateSecondProgressDialogValue(int value) {

    }

    @Override
    public void onUpdateDialogTitle(String title) {

    }

    @Override
    public void onUpdateDialogMessage(String message) {
        view.updateDialogMessgae(message);
    }
}
