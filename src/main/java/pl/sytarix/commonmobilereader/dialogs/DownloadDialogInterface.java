/*
 * Contract between the reading code and its progress UI. An implementation receives an activity
 * through create, shows a dialog with showDownloadDialog, and then gets phase switches, maximum
 * and progress updates for two bars, text updates, a close call and error or cancel notices.
 * DownloadDialog implements it, and DownloadDialog_ runs each of these calls on the UI thread.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.app.Activity;

public interface DownloadDialogInterface {


    void create(Activity activity);

    /**
     * In DownloadDialog, a null phone number leaves out the contact-device action.
     */
    void showDownloadDialog(boolean isShowSecondBar, String gazmodemPhoneNumber, String gazmodemResetMessage);

    void setMaxFirstProgressDownloadDialog(int maxValue);

    void setMaxSecondProgressDownloadDialog(int maxValue);

    void updateFirstProgressDownloadDialog(int value);

    void updateSecondProgressDownloadDialog(int value);

    void setKWDBInformation(int sizeOfKWDB);

    void updateDialogTitle(String title);

    void updateDialogMessgae(String message);

    void closeDownloadDialog();

    void showErrorDialog();

    void showUserCancelReadingDialog();

    void setRegistrationDialog();

    void setCurrentDataDialog();

    void setCountersDataDialog();

    void setRecordedDataDialog();

    void setEventsDataDialog();

    void setSaveMacDataDialog();

    void setSaveLogDataDialog();

    void setSaveToFileDialog();

    void setRemoveMacDataDialog();

    void setRemovingOldDataDialog();

    void setLoadLogDataDialog();

    void setDPDialog();

    void setZDDialog();

    void setKWDBDialog();

    void setShiftIndexDialog();
}
