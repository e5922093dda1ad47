/*
 * Tests the main screen's menu items and its groups tab under Robolectric, with the DeviceStorage
 * shadow in @Config. The flows covered are group rename and delete from a long press, station
 * import from JSON files, and export, import and mailing of the Realm database. Also covered are
 * the all-files access check, the settings keys, the update check, about, exit, Wi-Fi and the
 * foreground service. Shared helpers pump the main looper: idle runs posted work, and waitFor
 * repeats that while background work finishes. dialog fetches a shown DialogFragment's AlertDialog
 * by tag. pick drives the file manager activity and hands its result back, since Robolectric
 * delivers neither on its own. The only per-test field is the update server, stopped in @After.
 */
package pl.sytarix.commonmobilereader.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import kotlin.Unit;
import pl.sytarix.commonmobilereader.BuildConfig;
import pl.sytarix.commonmobilereader.DeviceStorage;
import pl.sytarix.commonmobilereader.FreshProcess;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.activities.ExitActivity;
import pl.sytarix.commonmobilereader.activities.SettingsActivity;
import pl.sytarix.commonmobilereader.dialogs.CustomDialogFragment;
import pl.sytarix.commonmobilereader.ui.dialogs.ImportDatabaseDialog;
import pl.sytarix.commonmobilereader.ui.dialogs.ImportExportDialog;
import pl.sytarix.commonmobilereader.ui.dialogs.ImportStationGroupExistsDialog;
import pl.sytarix.commonmobilereader.ui.dialogs.ProgressDialog;
import pl.sytarix.commonmobilereader.ui.more.dialogs.LastReadRaportDialog;
import pl.sytarix.commonmobilereader.ui.tabs.data.ProgressDialogData;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ChangeGroupNameDialogFragment;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.DeleteGroupDialogFragment;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.GroupStationOptionsDialogFragment;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.ImportStationChooseGroupDialog;
import pl.sytarix.commonmobilereader.ui.tabs.dialogs.UpdateDialogFragment;
import pl.sytarix.commonmobilereader.ui.about.AboutActivity;
import pl.solvitro.andrzejewski.filemanager.FileManagerActivity;
import unnamed.BackupDialogFragment;
import updateserver.UpdateServerStandIn;

/**
 * The jobs of the main screen's menu and of its groups tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceStorage.class)
public class MainMenuTest {
    /**
     * Set only by updateServer(version); it stays null in tests that never start a server, hence
     * the check in stopServer.
     */
    private UpdateServerStandIn updateServer;

    @Before
    public void freshProcess() throws Exception {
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
        // Up to 1000 rounds of idle plus a 20 ms sleep, about 20 s in all. The final idle and
        // assertion turn a timeout into a test failure rather than a silent pass.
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
        // Idles first so a pending show() reaches the fragment manager. A missing tag gives null
        // and the call fails, as does a dialog that is not an AlertDialog.
        return (AlertDialog) ((DialogFragment) tabs.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private static File gazDane(String name) {
        // Files picked for import live under Gaz-Dane on external storage, while exports are read
        // from documents/Gaz-Dane. The mkdirs result is ignored because it is false when the
        // folder already exists.
        File file = new File(Environment.getExternalStorageDirectory(), "Gaz-Dane/" + name);
        file.getParentFile().mkdirs();
        return file;
    }

    /** Takes the file picker the main screen started, taps the file and hands the result back. */
    private static void pick(TabsActivity tabs, String fileName) {
        // Takes the intent started for a result, which must target FileManagerActivity, and builds
        // that activity from it.
        ShadowActivity.IntentForResult request = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(FileManagerActivity.class.getName(), request.intent.getComponent().getClassName());
        FileManagerActivity picker = Robolectric.buildActivity(FileManagerActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(pl.solvitro.andrzejewski.filemanager.R.id.recyclerView);
        // A RecyclerView creates no rows until it is measured and laid out; a 1000 by 2000 frame
        // gives room for the rows to be created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(pl.solvitro.andrzejewski.filemanager.R.id.fileName)).getText().toString().equals(fileName)) {
                row.performClick();
            }
        }
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(picker.isFinishing());
        // Robolectric does not route results between activities, so the picker's code and data are
        // handed to the main screen here.
        shadowOf(tabs).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static Groups group(Realm realm, String name) {
        return realm.where(Groups.class).equalTo("name", name).findFirst();
    }

    /**
     * Long-presses the group row at position on the groups tab, then picks option from the options
     * dialog. The tests use option 0 to rename and 1 to delete, and the starting list is "Druga",
     * "Pierwsza".
     */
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
        // Position 1 is "Pierwsza"; after the rename the list reads "Druga", "Trzecia".
        longPressGroup(tabs, 1, 0);
        rename(tabs, "Trzecia");

        assertEquals(List.of("Druga", "Trzecia"), AppStartTest.rows(AppStartTest.page(tabs, 1), R.id.gmGroupValue_textView));
    }

    @Test
    public void anEmptyGroupNameIsRefused() {
        TabsActivity tabs = AppStartTest.startApp();
        longPressGroup(tabs, 1, 0);
        // An empty name must leave both groups as they were.
        rename(tabs, "");

        assertEquals(List.of("Druga", "Pierwsza"), AppStartTest.rows(AppStartTest.page(tabs, 1), R.id.gmGroupValue_textView));
    }

    @Test
    public void aGroupIsDeletedWithItsStations() throws InterruptedException {
        TabsActivity tabs = AppStartTest.startApp();
        // Position 0 is "Druga", which holds station 6666; deleting it removes that station as
        // well.
        longPressGroup(tabs, 0, 1);
        click(dialog(tabs, "DeleteGroupDialogFragment"), DialogInterface.BUTTON_POSITIVE);

        // Waited for, because the list only updates once the delete has finished.
        waitFor(() -> AppStartTest.rows(AppStartTest.page(tabs, 1), R.id.gmGroupValue_textView).equals(List.of("Pierwsza")));
        assertEquals(List.of("Test Gazmodem 400"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
        assertNull(Realm.getDefaultInstance().where(Gazmodem.class).equalTo("gmAddress", 6666).findFirst());
    }

    /** A station file as the app's station export writes it: one DP element, which is Vb. */
    private static void stationFile(String name, int gmAddress, String ownName) throws Exception {
        // The serial number is "S-" plus the address, so address 7 gives "S-7", which the import
        // test checks. The single DP element Vb is also named in macData.
        Files.writeString(gazDane(name).toPath(), "{\"ip\":\"127.0.0.1\",\"port\":5544,\"gmAddress\":" + gmAddress
                + ",\"ownName\":\"" + ownName + "\",\"serial_number\":\"S-" + gmAddress + "\",\"macData\":{\"Vb\":1},\"dpElements\":[{\"index\":1,\"name\":\"Vb\","
                + "\"unit\":\"m3\",\"expression\":0,\"information\":\"O\",\"value\":\"12\",\"description\":\"\","
                + "\"isCurrentData\":true,\"isRegisteredParameter\":true,\"isIncrementValue\":false,\"registrationDataElements\":[]}]}");
    }

    private static void importStation(TabsActivity tabs, String fileName, int groupPosition) {
        menu(tabs, R.id.action_loadStation);
        pick(tabs, fileName);
        // Group position 1 is "Pierwsza" in the chooser, the group the import tests read back.
        shadowOf(dialog(tabs, "ImportStationChooseGroupDialog")).clickOnItem(groupPosition);
        idle();
    }

    @Test
    public void aStationIsImportedFromAFileIntoTheChosenGroup() throws Exception {
        stationFile("MAC007.json", 7, "Nowa");
        TabsActivity tabs = AppStartTest.startApp();
        importStation(tabs, "MAC007.json", 1);

        waitFor(() -> AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName).contains("Nowa"));
        Gazmodem station = group(Realm.getDefaultInstance(), "Pierwsza").getGazmodems().where().equalTo("gmAddress", 7).findFirst();
        assertEquals("127.0.0.1", station.getIp());
        assertEquals("S-7", station.getNameplate().getSerial_number());
        assertEquals("Vb", station.getDpElements().get(0).getName());
        assertEquals("Vb", station.getMacData().getVb().getName());
    }

    @Test
    public void theFirstStationIsImportedIntoAnEmptyDatabase() throws Exception {
        stationFile("MAC007.json", 7, "Nowa");
        TabsActivity tabs = AppStartTest.startApp();
        Realm realm = Realm.getDefaultInstance();
        // Every station is removed first, so the import runs against an empty database.
        realm.executeTransaction(r -> r.where(Gazmodem.class).findAll().deleteAllFromRealm());
        importStation(tabs, "MAC007.json", 1);

        waitFor(() -> AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName).equals(List.of("Nowa")));
        // The first station stored into the empty database must get primary key 0.
        assertEquals(0, group(realm, "Pierwsza").getGazmodems().first().getPk());
        realm.close();
    }

    @Test
    public void aStationFileWithoutARequiredKeyAddsNothing() throws Exception {
        // The file has no "port" key, so the import must add nothing.
        Files.writeString(gazDane("MAC008.json").toPath(), "{\"ip\":\"127.0.0.1\",\"gmAddress\":8,\"ownName\":\"Bez portu\"}");
        TabsActivity tabs = AppStartTest.startApp();
        importStation(tabs, "MAC008.json", 1);

        // There is no change to wait for when nothing is added, so a fixed second passes before
        // the checks.
        Thread.sleep(1000);
        idle();
        assertEquals(2, Realm.getDefaultInstance().where(Gazmodem.class).findAll().size());
        assertEquals(List.of("Test Gazmodem 400", "Test Gazmodem 6666"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
    }

    @Test
    public void aStationAlreadyInTheGroupIsOverwrittenOnlyAfterAsking() throws Exception {
        // Address 400 already exists in "Pierwsza", so the import must ask before replacing it.
        stationFile("MAC400.json", 400, "Nadpisana");
        TabsActivity tabs = AppStartTest.startApp();
        importStation(tabs, "MAC400.json", 1);

        waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("ImportStationGroupExistsDialog") != null);
        // Until the question is answered, the list must be unchanged.
        assertEquals(List.of("Test Gazmodem 400", "Test Gazmodem 6666"), AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName));
        click(dialog(tabs, "ImportStationGroupExistsDialog"), DialogInterface.BUTTON_POSITIVE);

        waitFor(() -> AppStartTest.rows(AppStartTest.page(tabs, 0), R.id.ownName).equals(List.of("Nadpisana", "Test Gazmodem 6666")));
    }

    private static void databaseMenu(TabsActivity tabs, int item) {
        menu(tabs, R.id.action_importExportDatabase);
        // Items of the import/export dialog as the tests use them: 0 exports, 1 imports and 2
        // exports then mails.
        shadowOf(dialog(tabs, "IMPORT_EXPORT_DIALOG")).clickOnItem(item);
        idle();
    }

    private static File[] exported() {
        // listFiles gives null while the folder does not exist, which is turned into an empty
        // array.
        File[] files = new File(Environment.getExternalStorageDirectory(), "documents/Gaz-Dane").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void theDatabaseIsExportedToADatedFile() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        databaseMenu(tabs, 0);

        waitFor(() -> exported().length == 1);
        // The name must be four digits, dash, two digits, dash, two digits, underscore, four
        // digits, then ".realm".
        assertTrue(exported()[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d{4}\\.realm"));
    }

    @Test
    public void anImportedDatabaseIsRestoredOnTheNextStart() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        Realm realm = Realm.getDefaultInstance();
        // The group is renamed only for the copy, then renamed back, so the backup and the live
        // database differ in one group name.
        realm.executeTransaction(r -> group(r, "Druga").setName("Kopia zapasowa"));
        realm.writeCopyTo(gazDane("kopia.realm"));
        realm.executeTransaction(r -> group(r, "Kopia zapasowa").setName("Druga"));
        realm.close();

        databaseMenu(tabs, 1);
        pick(tabs, "kopia.realm");
        click(dialog(tabs, "ImportDatabaseDialog"), DialogInterface.BUTTON_POSITIVE);
        // Confirming the import must close the app through ExitActivity; the backup is expected to
        // take effect on the next start.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        assertEquals(List.of("Kopia zapasowa", "Pierwsza"), AppStartTest.rows(AppStartTest.page(AppStartTest.startApp(), 1), R.id.gmGroupValue_textView));
    }

    @Test
    public void aBackupGoneBeforeTheNextStartLeavesTheDatabase() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        Realm.getDefaultInstance().writeCopyTo(gazDane("kopia.realm"));
        databaseMenu(tabs, 1);
        pick(tabs, "kopia.realm");
        click(dialog(tabs, "ImportDatabaseDialog"), DialogInterface.BUTTON_POSITIVE);
        // Deleted after confirming but before the next start, which must then keep the current
        // groups.
        assertTrue(gazDane("kopia.realm").delete());

        assertEquals(List.of("Druga", "Pierwsza"), AppStartTest.rows(AppStartTest.page(AppStartTest.startApp(), 1), R.id.gmGroupValue_textView));
    }

    /** The system recreates the main screen (a turn of the device) while the app's dialogs are open. */
    @Test
    public void dialogsOpenWhenTheScreenIsRecreatedCloseInsteadOfStoppingTheApp() {
        // A second screen is built from the started app's intent, so the controller can recreate
        // it.
        ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class, AppStartTest.startApp().getIntent()).setup();
        // Twelve dialogs, shown under the tags "dialog0" to "dialog11".
        List<DialogFragment> dialogs = List.of(
                new GroupStationOptionsDialogFragment(0, pk -> Unit.INSTANCE, pk -> Unit.INSTANCE),
                new ChangeGroupNameDialogFragment(0, () -> Unit.INSTANCE),
                new DeleteGroupDialogFragment(0, pk -> Unit.INSTANCE),
                new ImportStationChooseGroupDialog("", (path, group) -> Unit.INSTANCE),
                new ImportStationGroupExistsDialog("", "Druga", (path, group) -> Unit.INSTANCE),
                new ImportExportDialog(() -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE),
                new ImportDatabaseDialog(() -> Unit.INSTANCE),
                new UpdateDialogFragment("9.0.0", () -> Unit.INSTANCE),
                new BackupDialogFragment(() -> Unit.INSTANCE, () -> Unit.INSTANCE),
                new CustomDialogFragment("Tytuł", "Treść", () -> Unit.INSTANCE, null),
                new LastReadRaportDialog(0),
                new ProgressDialog(new ProgressDialogData()));
        for (int i = 0; i < dialogs.size(); i++) {
            dialogs.get(i).show(controller.get().getSupportFragmentManager(), "dialog" + i);
        }
        idle();

        // After recreation none of the tags may remain, and the groups tab must still show its
        // data.
        controller.recreate();
        idle();
        for (int i = 0; i < dialogs.size(); i++) {
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog" + i));
        }
        assertEquals(List.of("Druga", "Pierwsza"), AppStartTest.rows(AppStartTest.page(controller.get(), 1), R.id.gmGroupValue_textView));
    }

    @Test
    public void theExportedDatabaseIsSentByMail() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        databaseMenu(tabs, 2);

        waitFor(() -> exported().length == 1);
        idle();
        // The mail flow starts a chooser whose wrapped send intent attaches the exported file
        // through EXTRA_STREAM.
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri attached = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(attached.getPath().endsWith("documents/Gaz-Dane/" + exported()[0].getName()));
    }

    @Test
    public void withoutAllFilesAccessTheDatabaseMenuOpensItsSettings() {
        TabsActivity tabs = AppStartTest.startApp();
        // Access is denied through AppOps, so the database item must open the all-files access
        // settings for the app's package and must not show its dialog.
        shadowOf(tabs.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                tabs.getApplicationInfo().uid, tabs.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu(tabs, R.id.action_importExportDatabase);

        Intent settings = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:pl.sytarix.commonmobilereader.pro", settings.getDataString());
        assertNull(tabs.getSupportFragmentManager().findFragmentByTag("IMPORT_EXPORT_DIALOG"));
    }

    private String updateServer(String version) throws Exception {
        // The file served as the update holds the three bytes "APK", which the install test
        // compares against.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
        Files.write(apk.toPath(), "APK".getBytes(StandardCharsets.UTF_8));
        updateServer = new UpdateServerStandIn(version, apk);
        return "http://127.0.0.1:" + updateServer.start(0);
    }

    private static void setUpdateAddress(String address) {
        // commit writes synchronously, so the address is in place before the next startApp reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("updateAddress", address).commit();
    }

    @Test
    public void theSettingsScreenHoldsTheKeysTheCodeReadsAndItsChangesAreRead() throws Exception {
        TabsActivity tabs = AppStartTest.startApp();
        menu(tabs, R.id.action_settings);
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        PreferenceFragment prefs = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        // Every key in this list must exist on the settings screen.
        for (String key : List.of("connectsTimeout", "connectsTryNumber", "connectsWaitBeforeFirstRequest", "requestInterval",
                "readingStep", "addressOfHostComputer", "host1", "host2", "host3", "host4", "storageType", "macFileFolder",
                "csvSeparator", "saveLogsToFile", "timeBetweenTimeUpdate", "isSynchTimeDialogEnabled",
                "getLocalizationByGPSAndNetwork", "defaultEmailAddress", "defaultEmailTitle", "defaultEmailText", "updateAddress")) {
            assertNotNull(key, prefs.findPreference(key));
        }

        ((EditTextPreference) prefs.findPreference("updateAddress")).setText(updateServer(BuildConfig.VERSION_NAME));
        AppStartTest.startApp();
        waitFor(() -> updateServer.requests().contains("/version"));
    }

    @Test
    public void aNewerVersionIsInstalledAfterABackup() throws Exception {
        setUpdateAddress(updateServer("9.0.0"));
        TabsActivity tabs = AppStartTest.startApp();
        // Server version "9.0.0" counts as newer, so the start must show the update dialog,
        // followed by the backup question.
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        click(dialog(tabs, "UpdateDialogFragment"), DialogInterface.BUTTON_POSITIVE);
        click(dialog(tabs, "BackupDialogFragment"), DialogInterface.BUTTON_POSITIVE);

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download must be saved as "9.0.0.apk" in the app's external files folder, and the
        // backup as auto_backup.realm.
        assertEquals("APK", Files.readString(new File(tabs.getExternalFilesDir(null), "9.0.0.apk").toPath()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "documents/Gaz-Dane/auto_backup.realm").isFile());
    }

    @Test
    public void noDialogWithoutANewerVersion() throws Exception {
        setUpdateAddress(updateServer(BuildConfig.VERSION_NAME));
        TabsActivity tabs = AppStartTest.startApp();
        waitFor(() -> updateServer.requests().contains("/version"));
        // Also waits for the progress dialog to clear, so the check has finished before the
        // dialog's absence is asserted.
        waitFor(() -> tabs.getViewModel().getInfinityProgressDialog().getValue() == null);

        assertNull(tabs.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    @Test
    public void aboutShowsTheVersionAndAuthor() {
        TabsActivity tabs = AppStartTest.startApp();
        menu(tabs, R.id.action_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();

        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
        assertEquals("Sytarix", ((TextView) about.findViewById(R.id.createdBy)).getText().toString());
    }

    @Test
    public void exitClosesTheAppAndLeavesNoRecentTask() {
        TabsActivity tabs = AppStartTest.startApp();
        menu(tabs, R.id.action_exit);
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Both flags must be set on the exit intent, and ExitActivity must already be finishing
        // after create.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) != 0);
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
    }

    @Test
    public void theWifiItemOpensTheWifiSettings() {
        TabsActivity tabs = AppStartTest.startApp();
        menu(tabs, R.id.action_change_wifi);

        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(tabs).getNextStartedActivity().getAction());
    }

    @Test
    public void theStationServiceRunsInTheForegroundWhileTheAppIsOpen() {
        TabsActivity tabs = AppStartTest.startApp();

        // The main screen itself must be the bound service connection, and the first notification
        // must carry the foreground-service flag.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(tabs));
        Notification notification = shadowOf(tabs.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Obsługa stacji w tle", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
    }
}
