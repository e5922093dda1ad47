package pl.sytarix.commonmobilereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import devicestandin.ModemStandIn;
import io.realm.Realm;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;
import pl.sytarix.commonmobilereader.activities.LogoActivity;
import pl.sytarix.commonmobilereader.activities.gm.GMActivityContract;
import pl.sytarix.commonmobilereader.activities.more.MoreInfoActivity_;
import pl.sytarix.commonmobilereader.background.GMDownload;
import pl.sytarix.commonmobilereader.background.GMDownload_;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.background.interfaces.OnRecordedDataInterface;

/**
 * A station at a modem stand-in on 127.0.0.1, added to a group and read through the app's own
 * GMDownload as the station screen reads it: nameplate, DP and ZD tables, registration data,
 * current data, counters, events and the recorded data from a given time.
 */
public final class ReadStation {
    /** Progress that nobody watches. */
    public static final OnDialog NO_DIALOG = new OnDialog() {
        @Override public void onUpdateDialogTitle(String append) { }
        @Override public void onUpdateDialogMessage(String append) { }
        @Override public void onUpdateFirstProgressDialogValue(int value) { }
        @Override public void onUpdateSecondProgressDialogValue(int value) { }
        @Override public void onSetMaxFirstProgressDialogValue(int value) { }
        @Override public void onSetMaxSecondProgressDialogValue(int value) { }
    };

    private ReadStation() {
    }

    /** Starts the app and adds a station at the given port to a new group. */
    private static int add(int port, int gmAddress) {
        Context context = RuntimeEnvironment.getApplication();
        // The app's start: settings' defaults, the sample stations and the database settings.
        Robolectric.buildActivity(LogoActivity.class).setup();
        Realm realm = Realm.getDefaultInstance();
        RealmFunctions realmFunctions = RealmFunctions_.getInstance_(context);
        int station = realmFunctions.addGazmodem(realm, "127.0.0.1", port, gmAddress, "Stacja", "", "", "", "", "TCP", "", "", 0, 0);
        realmFunctions.addGazmodemToGroup(realm, realmFunctions.addGroup("Łódź"), station);
        GazmodemDatabase_.getInstance_(context).createConnection(realm, station);
        realm.close();
        return station;
    }

    /** Adds a station at the stand-in and reads it, the recorded data from recordedFrom on. */
    public static int read(ModemStandIn modem, Date recordedFrom) throws Exception {
        int port = modem.startTcp(0);
        int station = add(port, modem.getGmAddress());
        Context context = RuntimeEnvironment.getApplication();
        GazmodemDatabase gazmodemDatabase = GazmodemDatabase_.getInstance_(context);
        GMDownload download = GMDownload_.getInstance_(context);
        Realm realm = Realm.getDefaultInstance();
        try {
            download.connectTCP("127.0.0.1", port, modem.getGmAddress(), "BABA");
            gazmodemDatabase.addNameplate(realm, download.downloadNameplate());
            download.DP(NO_DIALOG, 40);
            download.ZD(NO_DIALOG, 40);
            download.registrationData(new GMActivityContract.Presenter.OnDownloadRegistrationData() {
                @Override public void onSuccessDownloadRegistrationData(String registrationDate, String gasDayDate) { }
                @Override public void onFailDownloadRegistrationData() { }
            }, 6);
            download.currentData(NO_DIALOG);
            download.countersData(NO_DIALOG);
            download.events(NO_DIALOG, modem.eventCount(), 40, true);
            CountDownLatch read = new CountDownLatch(1);
            download.recordedData(NO_DIALOG, new SimpleDateFormat("HH:mm dd.MM.yyyy").format(recordedFrom), false, 40, false,
                    new OnRecordedDataInterface() {
                        @Override public void onSuccessRecordedData() { read.countDown(); }
                        @Override public void onFailureRecordedData() { }
                        @Override public void onMisMatchData(int recorded, int saved) { }
                        @Override public void onLackDataRecordedData() { }
                    }, false);
            assertTrue("recorded data read", read.await(30, TimeUnit.SECONDS));
        } finally {
            download.disconnect();
            realm.close();
        }
        return station;
    }

    /** The station's information screen, opened as the station screen opens it. */
    public static MoreInfoActivity_ moreInfo(int station) {
        Intent intent = MoreInfoActivity_.intent(RuntimeEnvironment.getApplication()).gazmodemId(station).get();
        MoreInfoActivity_ more = Robolectric.buildActivity(MoreInfoActivity_.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    /** Starts the screen that the given one started last, as the system would. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of a view in each row a list shows. */
    public static List<String> rows(ViewGroup list, int textId) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
