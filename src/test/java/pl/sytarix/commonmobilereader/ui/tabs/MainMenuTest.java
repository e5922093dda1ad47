package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import pl.sytarix.commonmobilereader.BuildConfig;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.activities.ExitActivity;
import pl.sytarix.commonmobilereader.activities.SettingsActivity;
import pl.sytarix.commonmobilereader.ui.about.AboutActivity;
import pl.solvitro.andrzejewski.filemanager.FileManagerActivity;
import updateserver.UpdateServerStandIn;

/**
 * The jobs of the main screen's menu and of its groups tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private UpdateServerStandIn updateServer;

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        FreshProcess.reset();
    }

    @After
    public void stopServer() {
        if (updateServer != null) updateServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 20 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    private static void menu(TabsActivity tabs, int itemId) {
        ((Toolbar) tabs.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private static AlertDialog dialog(TabsActivity tabs, String tag) {
        idle();
        return (AlertDialog) ((DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static File gazDane(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "Gaz-Dane/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    /** Takes the file picker the main screen started, taps the file and hands the result back. */
    private static void pick(TabsActivity tabs, String fileName) {
        ShadowActivity.IntentForResult request = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(FileManagerActivity.class.getName(), request.intent.getComponent().getClassName());
        FileManagerActivity picker = Robolectric.buildActivity(FileManagerActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(pl.solvitro.andrzejewski.filemanager.R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(pl.solvitro.andrzejewski.filemanager.R.id.fileName)).getText().toString().equals(fileName)) {
                row.performClick();
            }
        }
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(tabs).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static Groups group(Realm realm, String name) {
        return realm.where(Groups.class).equalTo("name", name).findFirst();
    }

    private static void longPressGroup(TabsActivity tabs, int position, int option) {
        View groups = AppStartTest.page(tabs, 1);
        AppStartTest.rows(groups, R.id.gmGroupValue_textView);
        ((RecyclerView) groups.findViewById(R.id.stationsRecyclerView)).getChildAt(position).performLongClick();
        shadowOf(dialog(tabs, "GroupStationOptionsDialogFragment")).clickOnItem(option);
        idle();
    }

    private static void rename(TabsActivity tabs, String name) {
        AlertDialog rename = dialog(tabs, "ChangeGroupNameDialogFragment");
        ((EditText) rename.findViewById(R.id.edit1)).setText(name);
        click(rename, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aGroupIsRenamedFromItsLongPress() {
        TabsActivity tabs = AppStartTest.startApp();
        longPressGroup(tabs, 1, 0);
        rename(tabs, "Trzecia");

        assertEquals(List.of("Druga", "Trzecia"), AppStartTest.rows(AppStartTest.page(tabs, 1), R.id.gmGroupValue_textView));
    }

    @Test
    public void anEmptyGroupNameIsRefused() {
        TabsActivity tabs = AppStartTest.startApp();
        longPressGroup(tabs, 1, 0);
        rename(tabs, "");

        assertEquals(List.of("Druga", "Pierwsza"), AppStartTest.rows(AppStartTest.page(tabs, 1), R.id.gmGroupValue_textView));
    }

    @Test
    public void aGroupIsDeletedWithItsStations() throws InterruptedException {
        TabsActivity tabs = AppStartTest.startApp();
        longPressGroup(tabs, 0, 1);
        click(dialog(tabs, "DeleteGroupDialogFragment"), DialogInterface.BUTTON_POSITIVE);

        waitFor(() -> AppStartTest.rows(AppStartTest.page(tabs, 1), R.id.gmGroupValue_textView).equals(List.of("Pierwsza")));
        assertEquals(List.of("Test Gazmodem 400"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
        assertNull(Realm.getDefaultInstance().where(Gazmodem.class).equalTo("gmAddress", 6666).findFirst());
    }
}
