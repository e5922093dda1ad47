/*
 * Checks whether the station at an IP and port answers, and reports the outcome in dialogs.
 * connect fills ip and port, then createProgressDialog shows a cancelable progress dialog and
 * starts readData, which pings on a background thread and sets STATUS. processData then runs on
 * the UI thread, closes the realm if one was opened, and calls resultData to show the matching
 * alert. The threading comes from the annotations as applied by GMPing_.
 */
package pl.sytarix.commonmobilereader.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import io.realm.Realm;

import java.io.IOException;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.BackgroundExecutor;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.background.interfaces.BackgroundInterface;
import pl.sytarix.commonmobilereader.library.DialogsStorage;
import pl.sytarix.commonmobilereader.utils.Ping;

@EBean
public class GMPing implements BackgroundInterface {

    @Bean
    GazmodemDatabase gazmodemDatabase;

    private Realm realm;
    private Activity activity;
    private ProgressDialog progressDialog;

    private String ip;
    private int port;

    /**
     * Both are constant variables, which is what lets resultData use them as case labels.
     */
    private final String ALL_OPERATIONS_OK = "all_operations_ok";
    private final String NO_CONNECTION = "no_connection";

    private String STATUS = "all_operations_ok";

    /**
     * Reads ip and port from the stored gazmodem and leaves the realm open until processData
     * closes it.
     */
    public void connect(Activity activity) {
        realm = Realm.getDefaultInstance();
        this.activity = activity;
        this.ip = gazmodemDatabase.getGazmodem(realm).getIp();
        this.port = gazmodemDatabase.getGazmodem(realm).getPort();
        createProgressDialog();
    }

    public void connect(Activity activity, String ip, int port) {
        this.activity = activity;
        this.ip = ip;
        this.port = port;
        createProgressDialog();
    }

    @Override
    public void createProgressDialog() {

        Drawable defaultProgressDrawable = activity.getResources().getDrawable(R.drawable.anim_cmr_progressbar);
        String progressMessage = activity.getResources().getString(R.string.pinguj_adres_ip_) + ip + "\n" + activity.getResources().getString(R.string.progressWaitText);

        progressDialog = DialogsStorage.createProgressDialog(activity, true, true, false, defaultProgressDrawable, progressMessage);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancels tasks with id "background", the id readData is queued under, and allows
                // the running thread to be interrupted.
                BackgroundExecutor.cancelAll("background", true);
            }
        });
        progressDialog.show();

        prepareData();
    }


    @Override
    public void prepareData() {
        readData();
    }

    /**
     * Serial "background" makes repeated pings run one after another instead of at the same time.
     */
    @Background(id = "background", serial = "background")
    @Override
    public void readData() {
        // Reset on each run, so a failure from an earlier ping does not carry over.
        STATUS = ALL_OPERATIONS_OK;

        Ping ping = new Ping(activity, ip, port);
        try {
            ping.ping();
        } catch (IOException e) {
            e.printStackTrace();
            STATUS = NO_CONNECTION;
        }

        // When cancelling interrupted the thread, STATUS becomes empty. That matches no case in
        // resultData, so only the progress dialog is dismissed.
        if (Thread.currentThread().isInterrupted()) {
            STATUS = "";
        }

        processData();
    }

    @UiThread
    @Override
    public void processData() {
        // no Realm is opened when connecting with an explicit address
        if (realm != null) {
            realm.close();
        }
        resultData();
    }

    @Override
    public void resultData() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        switch (STATUS) {
            case ALL_OPERATIONS_OK:
                DialogsStorage.createCustomAlertDialog(activity, activity.getResources().getString(R.string.ping_odpowied_z_) + ip, "Przelicznik odpowiedział!").show();
                break;
            case NO_CONNECTION:
                DialogsStorage.createCustomAlertDialog(activity, activity.getResources().getString(R.string.noAnswerFromServer), activity.getResources().getString(R.string.tipsForNoAnswerFromServer)).show();
                break;
            default:
                break;
        }
    }
}
