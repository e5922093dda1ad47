/*
 * Drives a ProgressbarDialog while data is read from a device. create stores the activity, and
 * showDownloadDialog builds and shows the dialog. The phase setters then switch its title,
 * message, visible bars and the unit text that later progress updates append. create and then
 * showDownloadDialog must come before any other method that touches progressDialog, or those
 * methods dereference a null field. The unit fields persist between phases, so a phase that sets
 * no unit reuses the previous one.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.background.GMDownload;
import pl.sytarix.commonmobilereader.library.CustomNotification;
import pl.sytarix.commonmobilereader.library.DialogsStorage;

public class DownloadDialog implements DownloadDialogInterface {


    private ProgressbarDialog progressDialog;
    /**
     * Assigned outside this class (DownloadDialog_ sets it in init_). The cancel handlers
     * dereference it, so it must be set before the user can cancel.
     */
    GMDownload gmDownload;

    /**
     * Replaced by a new CustomNotification, carrying that phase's title, in each reading or saving
     * phase setter.
     */
    private CustomNotification customNotification;

    private Activity activity;

    /**
     * Never changed in this class, so the dialog opens with an empty title and message until a
     * phase setter or updateDialogTitle replaces them.
     */
    private String progressTitle = "";
    private String progressMessage = "";
    /**
     * Appended by ProgressbarDialog to the bar values; each phase setter that uses a bar assigns
     * its own unit before resetting the bar to zero.
     */
    private String firstProgressUnit = "";
    private String secondProgressUnit = "";

    public DownloadDialog() {
    }

    @Override
    public void create(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showDownloadDialog(boolean isShowSecondBar, String gazmodemPhoneNumber, String gazmodemResetMessage) {

        // A non-null phone number selects the constructor with a third callback that contacts the
        // device; null gives a dialog with only the cancel action.
        if (gazmodemPhoneNumber != null) {
            progressDialog = new ProgressbarDialog(activity, true, isShowSecondBar, false, true, dialog -> {
            }, v -> {
                // Cancel stops the reading loop, cancels background tasks tagged cancellable_task
                // and UI tasks tagged cancellable_task_ui, then dismisses the dialog.
                gmDownload.setStopReadingData(true);
                BackgroundExecutor.cancelAll("cancellable_task", true);
                // The field is read when the button is clicked, so this dismisses whichever dialog
                // is current at that moment.
                progressDialog.dismiss();
                UiThreadExecutor.cancelAll("cancellable_task_ui");
            }, v -> {
                // With a reset message, this opens an SMS composer addressed to smsto: plus the
                // number, with the body prefilled (for 123: smsto:123). Without one, it places a
                // call to tel:123, which needs the CALL_PHONE permission.
                Uri number = Uri.parse("smsto:"+ gazmodemPhoneNumber);

                if (gazmodemResetMessage != null){
                    Intent i = new Intent(Intent.ACTION_SENDTO, number);
                    i.putExtra("sms_body",  gazmodemResetMessage);
                    activity.startActivity(i);
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + gazmodemPhoneNumber));
                    activity.startActivity(intent);
                }
            });
        } else {
            progressDialog = new ProgressbarDialog(activity, true, isShowSecondBar, false, true, dialog -> {
            }, v -> {
                gmDownload.setStopReadingData(true);
                BackgroundExecutor.cancelAll("cancellable_task", true);
                progressDialog.dismiss();
                UiThreadExecutor.cancelAll("cancellable_task_ui");
            });
        }

        progressDialog.setTitle(progressTitle);
        progressDialog.setMessage(progressMessage);
        progressDialog.show();
    }

    @Override
    public void setMaxFirstProgressDownloadDialog(int maxValue) {
        // progressDialog exists only after showDownloadDialog, so the maximum for either bar can
        // be set only after that call.
        progressDialog.setUpFirstProgressDialog(maxValue, 0);
    }

    @Override
    public void setMaxSecondProgressDownloadDialog(int maxValue) {
        progressDialog.setUpSecondaryProgressDialog(maxValue, 0);
    }

    @Override
    public void updateFirstProgressDownloadDialog(int value) {
        // Uses the unit from the latest phase setter; after setRecordedDataDialog, for example,
        // the first bar shows days and the second shows parameters.
        progressDialog.setFirstProgress(value, firstProgressUnit);
    }

    @Override
    public void updateSecondProgressDownloadDialog(int value) {
        progressDialog.setSecondProgress(value, secondProgressUnit);
    }

    /**
     * Intentionally a no-op in this class.
     */
    @Override
    public void setKWDBInformation(int sizeOfKWDB) {
    }

    @Override
    public void updateDialogTitle(String title) {
        progressDialog.setTitle(title);
    }

    @Override
    public void updateDialogMessgae(String message) {
        progressDialog.setMessage(message);
    }

    @Override
    public void closeDownloadDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showErrorDialog() {
        DialogsStorage.createCustomAlertDialog(activity, activity.getString(R.string.noAnswerFromGM),
                activity.getString(R.string.converter_not_respond)).show();
    }

    @Override
    public void showUserCancelReadingDialog() {
        // The title and message are literal strings here, not taken from resources, so they do not
        // follow the device language.
        DialogsStorage.createCustomAlertDialog(activity, "Przerwano odczyt",
                "Odczyt danych został przerwany przez użytkownika.").show();
    }

    @Override
    public void setRegistrationDialog() {
        progressDialog.setTitle(activity.getString(R.string.connecting));
        progressDialog.setMessage(activity.getString(R.string.downloading_registration_data));
        // Registration reading has no item count, so the percentage is hidden instead.
        progressDialog.hidePercentValue();
    }

    @Override
    public void setCurrentDataDialog() {
        progressDialog.setTitle(activity.getResources().getString(R.string.gettingCurrentDataProgressWaitText));
        progressDialog.setMessage(activity.getResources().getString(R.string.progressWaitText));
        // The unit is assigned before the bar is reset, so the zero value is already shown with
        // the new unit.
        firstProgressUnit = activity.getString(R.string.data);
        progressDialog.setFirstProgress(0, firstProgressUnit);
        customNotification = new CustomNotification(activity, R.drawable.anim_cmr_stat_progressbar, R.drawable.ic_stat_large_icon, activity.getResources().getString(R.string.gettingCurrentDataProgressWaitText), "", false, true);
    }

    @Override
    public void setCountersDataDialog() {
        progressDialog.setTitle(activity.getResources().getString(R.string.gettingCountersDataProgressWaitText));
        progressDialog.setMessage(activity.getResources().getString(R.string.progressWaitText));
        firstProgressUnit = activity.getString(R.string.data);
        progressDialog.setFirstProgress(0, firstProgressUnit);
        customNotification = new CustomNotification(activity, R.drawable.anim_cmr_stat_progressbar, R.drawable.ic_stat_large_icon, activity.getResources().getString(R.string.gettingCountersDataProgressWaitText), "", false, true);
    }

    @Override
    public void setRecordedDataDialog() {
        progressDialog.setTitle(activity.getResources().getString(R.string.gettingRecordedDataProgressWaitText));
        progressDialog.setMessage(activity.getResources().getString(R.string.progressWaitText));
        // The recorded-data phase shows the second bar and gives each of the two bars its own
        // unit.
        progressDialog.showSecondBar();
        firstProgressUnit = activity.getString(R.string.days);
        secondProgressUnit = activity.getString(R.string.parameters);

        progressDialog.setFirstProgress(0, firstProgressUnit);
        progressDialog.setSecondProgress(0, secondProgressUnit);
        customNotification = new CustomNotification(activity, R.drawable.anim_cmr_stat_progressbar, R.drawable.ic_stat_large_icon, activity.getResources().getString(R.string.gettingRecordedDataProgressWaitText), "", false, true);
    }

    @Override
    public void setEventsDataDialog() {
        progressDialog.setTitle(activity.getString(R.string.downloading_events));
        progressDialog.setMessage(activity.getString(R.string.downloading_events_continues));
        firstProgressUnit = activity.getString(R.string.events);
        progressDialog.setFirstProgress(0, firstProgressUnit);
        customNotification = new CustomNotification(activity, R.drawable.anim_cmr_stat_progressbar, R.drawable.ic_stat_large_icon, activity.getString(R.string.downloading_events), "", false, true);
    }

    @Override
    public void setSaveMacDataDialog() {
        progressDialog.setTitle(activity.getString(R.string.generate_mac_files));
        progressDialog.setMessage(activity.getString(R.string.generate_days_files));
        firstProgressUnit = activity.getString(R.string.files);
        progressDialog.setFirstProgress(0, firstProgressUnit);
        progressDialog.hideSecondBar();
        customNotification = new CustomNotification(activity, R.drawable.anim_cmr_stat_progressbar, R.drawable.ic_stat_large_icon, activity.getString(R.string.generate_mac_files), "", false, true);
    }

    @Override
    public void setSaveLogDataDialog() {
        progressDialog.setTitle(activity.getString(R.string.saving_converter));
        progressDialog.setMessage(activity.getString(R.string.saving_converter_continues));
        // hideSecondBar runs later in this method, so the second bar ends up hidden.
        progressDialog.showSecondBar();
        firstProgressUnit = activity.getString(R.string.data);
        progressDialog.setFirstProgress(0, firstProgressUnit);
        progressDialog.hideSecondBar();
        customNotification = new CustomNotification(activity, R.drawable.anim_cmr_stat_progressbar, R.drawable.ic_stat_large_icon, activity.getString(R.string.saving_converter), "", false, true);
    }

    @Override
    public void setSaveToFileDialog() {
        progressDialog.setTitle(activity.getString(R.string.saving_converter));
        progressDialog.setMessage(activity.getString(R.string.saving_converter_continues));
        // Only the second bar is used here, counting elements; firstProgressUnit keeps whatever
        // the previous phase set.
        progressDialog.hideFirstBar();
        secondProgressUnit = activity.getString(R.string.elements);
        progressDialog.setSecondProgress(0, secondProgressUnit);
    }

    @Override
    public void setRemoveMacDataDialog() {
        progressDialog.setTitle(activity.getString(R.string.deleting_mac_files));
        progressDialog.setMessage(activity.getString(R.string.progressWaitText));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setRemovingOldDataDialog() {
        progressDialog.setTitle(activity.getString(R.string.deleting_data_continues));
        progressDialog.setMessage(activity.getString(R.string.progressWaitText));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setLoadLogDataDialog() {
        progressDialog.setTitle(activity.getString(R.string.read_converter_files));
        progressDialog.setMessage(activity.getString(R.string.read_converter_files_continues));
        // Sets no unit and resets no bar, so the first bar keeps its value and unit from the
        // earlier phase.
        progressDialog.hideSecondBar();
    }

    @Override
    public void setDPDialog() {
        progressDialog.setTitle(activity.getString(R.string.downloading));
        progressDialog.setMessage(activity.getString(R.string.downloading_dp_table));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setZDDialog() {
        progressDialog.setTitle(activity.getString(R.string.downloading));
        progressDialog.setMessage(activity.getString(R.string.downloading_zd_table));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setKWDBDialog() {
        progressDialog.setTitle(activity.getString(R.string.downloading));
        progressDialog.setMessage(activity.getString(R.string.downloading_kwdb_table));
        progressDialog.hidePercentValue();
    }

    @Override
    public void setShiftIndexDialog() {
        // The text here is hard-coded rather than taken from resources. The unit is stored in
        // firstProgressUnit, so later first-bar updates use it.
        progressDialog.setTitle("Trwa przeindeksowanie");
        progressDialog.setMessage("Trwa przeindeksowanie danych...");
        // Re-shows the first bar in case setSaveToFileDialog hid it earlier.
        progressDialog.showFirstBar();
        firstProgressUnit = "element\u00f3w";
        progressDialog.setFirstProgress(0, firstProgressUnit);
    }
}
