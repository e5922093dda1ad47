/*
 * Defines the two-sided contract between the gazmodem screen and its presenter. The View side
 * holds UI updates, dialogs and click entry points. The Presenter side holds device reads, Realm
 * lookups, converter and MAC file tasks, and removal of stored data. GMActivityPresenter
 * implements Presenter and its nested registration callback, and drives a View given through
 * attachView. After most operations it calls setEnableDownloadButtons(true), so the screen can
 * accept the next request.
 */
package pl.sytarix.commonmobilereader.activities.gm;

import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;

public interface GMActivityContract {

    /**
     * Screen-side operations: the presenter fills setKWDBInformation, updateRegistrationData,
     * updateGasDay, showMismatchDataDialog and showCalendarChooseDate with values from the device
     * layer or Realm, while the on...Click methods are entry points for user actions.
     */
    interface View {
        void updateActionBarGMTime(String time);
        void setView(Gazmodem gazmodem);
        void showPingDialog();
        void onDwonloadAllData();
        void showDP();
        /**
         * The presenter calls this once for each ZD element whose declared register-parameter
         * count differs from its parameter list size, so it may run several times in one check.
         */
        void setIsNewZD();
        void showRegistrationData();
        void updateRegistrationData(String data);
        void updateGasDay(String gasDay);
        void showKWDB();
        /**
         * Receives the size returned by the KWDB read during the initial download, the same value
         * given to the download dialog.
         */
        void setKWDBInformation(int kwdbInformation);
        void showCurrentData();
        void showChartData();
        /**
         * Called from onMisMatchData after the download dialog closes, with the two indexes
         * reported by the recorded-data read.
         */
        void showMismatchDataDialog(int databaseIndex, int counterIndex);
        void showUserCancelReadingDialog();
        void showCountersData();
        void showEvents();
        void showZD();
        void showLastReadRaport();
        void showTooMuchData();
        void showSendMacFiles(String macFilePath);
        void showSendLogFiles(String logFilePath);
        void showPositiveGeneratedFile();
        void showErrorDialog();
        /**
         * The presenter passes false when a recorded-data read reports lack of data.
         */
        void showCalendarChooseDate(boolean isAllData);
        void cancelNotification();
        void hideTooMuchData();
        void showEndRemovingToast();
        void checkIfDeleteAllRegistrationData();
        void showAuthDialog(String deviceIdentifier, String password);
        void showNameplateDialog(Nameplate nameplate);
        void showExtraReadOptions(boolean show);
        void onShowExtraReadOptionsClick(boolean show);
        void onDownloadCurrentDataClick();
        void onDownloadCountersDataClick();
        void onDownloadEventsDataClick();
        void onDownloadRecordedDataClick();
        void registerTimeReceivers();
        void unregisterTimeReceivers();

        void setEnableDownloadButtons(boolean state);

        void finishActivity();

        void removeOldData();

        // ===========================================
        // OnCalendarChooseDate
        // ===========================================

        interface OnCalendarChooseDate {
            /**
             * The chosen start date and all-data flag match the startDate and isAllData parameters
             * of Presenter.downloadRecordedData.
             */
            void onChooseDate(String startDate, boolean allData);
        }
    }

    interface Presenter {
        void loadGazmodem(int pk);
        void getPing();
        void saveConverter();
        void exportConverterToFile();
        void loadConverter();
        void setDeviceIdentifierAndPassword(String deviceId, String password);
        void getDeviceIdentifierAndPasswordWithShowDialog(int pk);
        void saveMacFiles();
        void sendMacFiles();
        void regenerateMacFiles();
        void deleteMacFiles();
        /**
         * The implementation reads DP and ZD only when their flag is true, then always reads KWDB
         * and registration data; defaultGazmodemHour goes only to the registration read.
         */
        void downloadInitialData(boolean isNewDP, boolean isNewZD, int requestLength, int defaultGazmodemHour);
        /**
         * The implementation passes the last two arguments to the device layer's
         * shiftDatabaseIndex, then starts a recorded-data read with a null date.
         */
        void shiftDatabaseIndex(int requestLength, int firstIndex, int count);
        void checkZDTableCorrectness();
        void downloadDP();
        void downloadZD();
        void downloadCurrentData();
        void downloadCountersData();
        void downloadEvents(int requestLength, int eventsCount);
        void downloadAllData(int requestLength);
        void downloadRecordedData(String startDate, int requestLength, boolean isAllData, boolean isMisreadData, boolean isMismatchData);
        void downloadNameplate(int pk);
        void checkTooMuchData(int pk);
        void removeOldRegistrationData(int pk);
        void removeAllRegistrationData(int pk);
        boolean isAnyChartData(int pk);
        void disconnectFromDevice();
        /**
         * Both flip the device layer's stop flag; each presenter read calls setStartReadingData
         * first, so a stop left by an earlier read does not cancel the next one.
         */
        void setStopReadingData();
        void setStartReadingData();

        // ===========================================
        // Registration Data
        // ===========================================

        interface OnDownloadRegistrationData {
            /**
             * On success the presenter shows both values in the view before re-enabling the
             * download buttons; on failure it only re-enables the buttons.
             */
            void onSuccessDownloadRegistrationData(String registrationDate, String gasDayDate);
            void onFailDownloadRegistrationData();
        }

    }
}
