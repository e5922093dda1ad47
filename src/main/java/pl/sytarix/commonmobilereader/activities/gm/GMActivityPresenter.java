/*
 * Mediates between the gazmodem screen and the device, database and file helpers. Most operations
 * follow one pattern: clear the stop flag, open the shared download dialog, switch it to the stage
 * being run, and call GMDownload, GMLog or GMMacData. It then closes the dialog, shows the result,
 * a cancel dialog or an error dialog, and finally re-enables the view's download buttons.
 * Recorded-data reads receive this object as OnRecordedDataInterface, so their outcome arrives
 * through onSuccessRecordedData, onFailureRecordedData, onLackDataRecordedData or onMisMatchData,
 * which close the dialog instead of the caller. Progress reported through OnDialog is forwarded to
 * the dialog.
 */
package pl.sytarix.commonmobilereader.activities.gm;

import android.app.Activity;

import io.realm.RealmList;

import org.joda.time.DateTime;
import org.joda.time.Months;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.ZDElement;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.background.GMDownload;
import pl.sytarix.commonmobilereader.background.GMLog;
import pl.sytarix.commonmobilereader.background.GMMacData;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.background.interfaces.OnRecordedDataInterface;
import pl.sytarix.commonmobilereader.dialogs.DownloadDialog;
import pl.sytarix.commonmobilereader.exceptions.CancelReadingData;
import pl.sytarix.commonmobilereader.interfaces.OnRemoveOldData;

public class GMActivityPresenter implements
        GMActivityContract.Presenter,
        GMActivityContract.Presenter.OnDownloadRegistrationData,
        OnDialog,
        OnRecordedDataInterface {

    /**
     * Key set by loadGazmodem and used by the converter, log and ZD-check methods; methods that
     * take a pk argument use that argument instead.
     */
    private int gazmodemPk;
    /**
     * Holds the request length of the last downloadInitialData call.
     */
    private int readStep;
    /**
     * Cached by loadGazmodem and passed to every showDownloadDialog call, so loadGazmodem should
     * run before any dialog-showing operation, or the dialog gets null for both.
     */
    private String gazmodemPhoneNumber;
    private String gazmodemResetMessage;
    private RealmService realmService;

    /**
     * GMDownload handles device reads, GMLog converter and log files, GMMacData MAC files, and
     * DownloadDialog the one progress dialog that every operation shares.
     */
    GazmodemDatabase gazmodemDatabase;
    GMDownload gmDownload;
    GMLog gmLog;
    GMMacData gmMacData;
    DownloadDialog downloadDialog;

    GMActivityContract.View view;

    public void attachView(GMActivityContract.View view) {
        this.view = view;
    }

    /**
     * Stores the Realm service used by every lookup and creates the shared dialog against the
     * activity; this and attachView must both run before the other methods, which dereference
     * view, realmService and the dialog.
     */
    public void init(Activity context, RealmService realmService) {
        this.realmService = realmService;
        downloadDialog.create(context);
    }

    @Override
    public void loadGazmodem(int pk) {
        this.gazmodemPk = pk;
        Gazmodem gazmodem = realmService.getGazmodem(pk);
        this.gazmodemPhoneNumber = gazmodem.getPhoneNumber();
        this.gazmodemResetMessage = gazmodem.getResetMessage();
        view.setView(realmService.getGazmodem(pk));
    }

    @Override
    public void getPing() {
    }

    @Override
    public void saveConverter() {
        // Generation runs between opening and closing the dialog, with this presenter passed in as
        // the OnDialog that receives progress.
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setSaveLogDataDialog();
        gmLog.generateConverterFile(realmService, this.gazmodemPk, this);
        downloadDialog.closeDownloadDialog();
        view.showPositiveGeneratedFile();
    }

    @Override
    public void exportConverterToFile() {
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setSaveLogDataDialog();
        gmLog.generateLog(realmService, this.gazmodemPk, this);
        downloadDialog.closeDownloadDialog();
        // The log path is read only after generateLog returns.
        view.showSendLogFiles(gmLog.getLogFilePath());
    }

    @Override
    public void loadConverter() {
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setLoadLogDataDialog();
        gmLog.loadConverterFile(realmService, this.gazmodemPk, this);
        downloadDialog.closeDownloadDialog();
    }

    @Override
    public void setDeviceIdentifierAndPassword(String deviceId, String password) {

    }

    @Override
    public void getDeviceIdentifierAndPasswordWithShowDialog(int pk) {
        // Uses the given pk rather than the cached gazmodemPk to prefill the auth dialog with the
        // stored identifier and password.
        String deviceId = realmService.getDeviceIdentifier(pk);
        String password = realmService.getDevicePassword(pk);
        view.showAuthDialog(deviceId, password);
    }

    @Override
    public void saveMacFiles() {
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setSaveMacDataDialog();
        // Both paths close the dialog and the buttons are re-enabled either way; a failure shows
        // no message.
        try {
            gmMacData.saveMacFiles(this);
            downloadDialog.closeDownloadDialog();
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void sendMacFiles() {
        try {
            // Any exception while getting the archive path is ignored and nothing is shown.
            view.showSendMacFiles(gmMacData.getZiFilePath());
        } catch (Exception e) {
        }
    }

    @Override
    public void regenerateMacFiles() {
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setRemoveMacDataDialog();
        // A failed delete is only printed, so the save step below still runs.
        try {
            gmMacData.deleteMacFiles();
        } catch (Exception e) {
            System.out.println("SOME PROBLEM WITH DELETTING FILES");
        }
        downloadDialog.setSaveMacDataDialog();
        try {
            gmMacData.saveMacFiles(this);
            downloadDialog.closeDownloadDialog();
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void deleteMacFiles() {
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setRemoveMacDataDialog();
        // The removal toast and the follow-up question in the view happen only when deletion
        // succeeds.
        try {
            gmMacData.deleteMacFiles();
            downloadDialog.closeDownloadDialog();
            view.showEndRemovingToast();
            view.checkIfDeleteAllRegistrationData();
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void onSetMaxFirstProgressDialogValue(int maxValue) {
        downloadDialog.setMaxFirstProgressDownloadDialog(maxValue);
    }

    @Override
    public void onSetMaxSecondProgressDialogValue(int maxValue) {
        downloadDialog.setMaxSecondProgressDownloadDialog(maxValue);
    }

    @Override
    public void onUpdateFirstProgressDialogValue(int value) {
        downloadDialog.updateFirstProgressDownloadDialog(value);
    }

    @Override
    public void onUpdateSecondProgressDialogValue(int value) {
        downloadDialog.updateSecondProgressDownloadDialog(value);
    }

    @Override
    public void onUpdateDialogTitle(String title) {
        downloadDialog.updateDialogTitle(title);
    }

    @Override
    public void onUpdateDialogMessage(String message) {
        downloadDialog.updateDialogMessgae(message);
    }


    @Override
    public void downloadInitialData(boolean isNewDP, boolean isNewZD, int requestLength, int defaultGazmodemHour) {
        this.readStep = requestLength;
        // Clears a stop request left by an earlier read so this sequence is not cancelled at once.
        setStartReadingData();
        try {
            downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
            // DP and ZD are read only when flagged new; KWDB and registration data are read every
            // time, and the dialog text is switched before each step.
            if (isNewDP) {
                downloadDialog.setDPDialog();
                gmDownload.DP(this, requestLength);
            }
            if (isNewZD) {
                downloadDialog.setZDDialog();
                gmDownload.ZD(this, requestLength);
            }
            downloadDialog.setKWDBDialog();
            int kwdbDatabaseSize = gmDownload.KWDB(this, requestLength);
            downloadDialog.setKWDBInformation(kwdbDatabaseSize);
            view.setKWDBInformation(kwdbDatabaseSize);
            downloadDialog.setRegistrationDialog();
            // This presenter also implements OnDownloadRegistrationData, whose callbacks update
            // the registration and gas-day fields.
            gmDownload.registrationData(this, defaultGazmodemHour);
            downloadDialog.closeDownloadDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
            gmDownload.disconnect();
            downloadDialog.closeDownloadDialog();
            downloadDialog.showErrorDialog();
        }
        // Runs on both paths, so the notification is cleared and the buttons re-enabled even after
        // an error.
        view.cancelNotification();
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void shiftDatabaseIndex(int requestLength, int gazmodemPk, int databaseIndex) {
        try {
            // The dialog opens with true, as in downloadRecordedData. On success it stays open,
            // because the recorded-data read (null date, all-data and misread flags true, mismatch
            // false) reports through the callbacks that close it.
            downloadDialog.showDownloadDialog(true, gazmodemPhoneNumber, gazmodemResetMessage);
            downloadDialog.setShiftIndexDialog();
            gmDownload.shiftDatabaseIndex(gazmodemPk, databaseIndex, this);
            gmDownload.recordedData(this, null, true, requestLength, true, this, false);
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showErrorDialog();
        }
    }

    @Override
    public void checkZDTableCorrectness() {
        RealmList<ZDElement> zdElements = realmService.getZD(this.gazmodemPk);
        for (ZDElement zdElement : zdElements) {
            // Flags the ZD table as new for each element whose stored register-parameter count
            // differs from its parameter list size; with no mismatch the view is left unchanged.
            if (zdElement.getAmountOfRegisterParameters() != zdElement.getParameters().size())
                view.setIsNewZD();
        }
    }

    @Override
    public void downloadCurrentData() {
        setStartReadingData();
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setCurrentDataDialog();
        try {
            gmDownload.currentData(this);
            downloadDialog.closeDownloadDialog();
            // Results are shown only if the current thread was not interrupted during the read.
            if (!Thread.currentThread().isInterrupted())
                view.showCurrentData();
        } catch (CancelReadingData ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showUserCancelReadingDialog();
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showErrorDialog();
            ex.printStackTrace();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void downloadCountersData() {
        setStartReadingData();
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setCountersDataDialog();
        try {
            gmDownload.countersData(this);
            downloadDialog.closeDownloadDialog();
            view.showCountersData();
        } catch (CancelReadingData ex) {
            downloadDialog.closeDownloadDialog();
            view.showUserCancelReadingDialog();
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showErrorDialog();
            ex.printStackTrace();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void onSuccessDownloadRegistrationData(String registrationValue, String gasDayValue) {
        view.updateRegistrationData(registrationValue);
        view.updateGasDay(gasDayValue);
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void onFailDownloadRegistrationData() {
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void downloadEvents(int requestLength, int eventsCount) {
        // With no events, the view shows what it has without contacting the device or opening the
        // dialog.
        if (eventsCount == 0){
            view.showEvents();
            return;
        }
        setStartReadingData();
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setEventsDataDialog();
        try {
            // Passes true as the last argument, where downloadAllData passes false for the same
            // read.
            gmDownload.events(this, eventsCount, requestLength, true);
            downloadDialog.closeDownloadDialog();
            if (!Thread.currentThread().isInterrupted())
                view.showEvents();
        } catch (CancelReadingData ex) {
            downloadDialog.closeDownloadDialog();
            view.showUserCancelReadingDialog();
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showErrorDialog();
            ex.printStackTrace();

        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void downloadAllData(int requestLength) {
        // Runs current data, counters, events and recorded data under one dialog; a cancel or
        // failure at any step skips the remaining reads.
        setStartReadingData();
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setCurrentDataDialog();
        try {
            gmDownload.currentData(this);
            downloadDialog.setCountersDataDialog();
            gmDownload.countersData(this);
            downloadDialog.setEventsDataDialog();
            // Events are requested with a fixed count of 10 here, not a stored count.
            gmDownload.events(this, 10, requestLength, false);
            downloadDialog.setRecordedDataDialog();
            // The dialog is not closed here on success: the recorded-data callbacks close it.
            gmDownload.recordedData(this, null, true, requestLength, true, this, false);
        } catch (CancelReadingData ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showUserCancelReadingDialog();
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showErrorDialog();
            ex.printStackTrace();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void onSuccessRecordedData() {
        // After a recorded read, stores the last read date and rebuilds the MAC files by deleting
        // then saving them, all under the still-open dialog, before closing it and showing the
        // chart.
        gmDownload.setLastReadDate();
        downloadDialog.setRemoveMacDataDialog();
        gmMacData.deleteMacFiles();
        downloadDialog.setSaveMacDataDialog();
        gmMacData.saveMacFiles(this);
        downloadDialog.closeDownloadDialog();
        view.showChartData();

    }

    @Override
    public void onFailureRecordedData() {
        // Failure, lack of data and mismatch each close the dialog first; lack of data then asks
        // for a start date with false, and a mismatch passes both indexes to the view.
        downloadDialog.closeDownloadDialog();
        downloadDialog.showErrorDialog();
    }

    @Override
    public void onLackDataRecordedData() {
        downloadDialog.closeDownloadDialog();
        view.showCalendarChooseDate(false);
    }

    @Override
    public void onMisMatchData(int firstIndex, int secondIndex) {
        downloadDialog.closeDownloadDialog();
        view.showMismatchDataDialog(firstIndex, secondIndex);
    }

    @Override
    public void downloadDP() {

    }

    @Override
    public void downloadZD() {

    }

    @Override
    public void downloadRecordedData(String dateToRead, int requestLength, boolean isAllData, boolean isMisreadData, boolean isMismatchData) {
        setStartReadingData();
        downloadDialog.showDownloadDialog(true, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setRecordedDataDialog();
        try {
            // Only an exception closes the dialog here, since the recorded-data callbacks close it
            // otherwise; the buttons are re-enabled as soon as this call returns.
            gmDownload.recordedData(this, dateToRead, isAllData, requestLength, isMisreadData, this, isMismatchData);
        } catch (Exception ex) {
            downloadDialog.closeDownloadDialog();
            downloadDialog.showErrorDialog();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void downloadNameplate(int pk) {
        setStartReadingData();
        try {
            // After the device read, shows the nameplate stored in Realm for pk; errors use the
            // view's error dialog, since no download dialog is open.
            gmDownload.downloadNameplate();
            showNameplateDialog(pk);
        } catch (Exception e) {
            view.showErrorDialog();
            e.printStackTrace();
        }
        view.setEnableDownloadButtons(true);
    }

    @Override
    public void checkTooMuchData(int pk) {
        try {
            DateTime currentDate = new DateTime();
            DateTime chartStartDate = new DateTime(realmService.getChartStartDate(pk));
            // Clamp the day so that shorter months of the start date do not reject it
            int dayOfMonth = Math.min(currentDate.getDayOfMonth(), chartStartDate.dayOfMonth().getMaximumValue());
            // Example: start 10 Feb in a 28-day February, today 31 Mar: day becomes min(31, 28) =
            // 28, and monthsBetween(28 Feb, 31 Mar) = 1, so no warning. Start 5 Jan, today 25 Apr:
            // day becomes 25, and 25 Jan to 25 Apr gives at least 2, so the warning shows.
            int differenceMonth = Months.monthsBetween(chartStartDate.withDayOfMonth(dayOfMonth), currentDate).getMonths();
            if (differenceMonth >= 2) {
                view.showTooMuchData();
            }
        } catch (Exception ex) {
            // Any exception, such as a failed date lookup, is printed and treated as no warning.
            System.out.println("No Much data");
        }

    }

    @Override
    public void removeOldRegistrationData(int pk) {
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setRemovingOldDataDialog();
        // On success the warning is hidden and regenerateMacFiles reopens the dialog, re-enabling
        // the buttons when it ends; on failure only the buttons are re-enabled.
        realmService.removeOldRegistrationData(pk, new OnRemoveOldData() {
            @Override
            public void onSuccess() {
                downloadDialog.closeDownloadDialog();
                view.hideTooMuchData();
                regenerateMacFiles();
            }

            @Override
            public void onFail() {
                downloadDialog.closeDownloadDialog();
                view.setEnableDownloadButtons(true);
            }
        });


    }

    @Override
    public void removeAllRegistrationData(int pk) {
        downloadDialog.showDownloadDialog(false, gazmodemPhoneNumber, gazmodemResetMessage);
        downloadDialog.setRemovingOldDataDialog();
        // Like removeOldRegistrationData but removes all registration data, and re-enables the
        // buttons before regeneration starts.
        realmService.removeAllRegistrationData(pk, new OnRemoveOldData() {
            @Override
            public void onSuccess() {
                downloadDialog.closeDownloadDialog();
                view.hideTooMuchData();
                view.setEnableDownloadButtons(true);
                regenerateMacFiles();
            }

            @Override
            public void onFail() {
                downloadDialog.closeDownloadDialog();
                view.setEnableDownloadButtons(true);
            }
        });

    }

    void showNameplateDialog(int pk) {
        view.showNameplateDialog(realmService.getNameplate(pk));
    }


    @Override
    public boolean isAnyChartData(int pk) {
        // True when Realm holds at least one chart entry for pk.
        return realmService.getChartData(pk).size() > 0;
    }

    @Override
    public void disconnectFromDevice() {
        gmDownload.disconnect();
    }

    @Override
    public void setStartReadingData() {
        gmDownload.setStopReadingData(false);

    }

    @Override
    public void setStopReadingData() {
        // Asks the device layer to stop the running read; every read above resets the flag with
        // false before starting.
        gmDownload.setStopReadingData(true);
    }
}
