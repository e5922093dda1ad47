/*
 * Launch screen that does all startup work synchronously in onCreate and then hands off to the
 * tabs screen. It restarts the ServiceTimer service and restores a pending database backup. It
 * then moves gas modem groups from shared preferences into Realm, together with each modem's
 * parameters and recorded-parameter links. If no modems exist it seeds sample data, and it copies
 * preference settings into Realm through setSettings. One Realm instance is opened for the import
 * and closed before TabsActivity starts, and this activity finishes itself so it is shown only at
 * launch.
 */
package pl.sytarix.commonmobilereader.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import pl.sytarix.commonmobilereader.CommonSharedPreferenceGMItemDatabase;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.MacData;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;
import pl.sytarix.commonmobilereader.database.CommonSharedPreferenceGMDatabase;
import pl.sytarix.commonmobilereader.details.CurrentDataDetails;
import pl.sytarix.commonmobilereader.details.DPDetalis;
import pl.sytarix.commonmobilereader.details.RecordedKWDBDetails;
import pl.sytarix.commonmobilereader.details.gm.GazGroup;
import pl.sytarix.commonmobilereader.details.gm.GazGroupsModemsDatabase;
import pl.sytarix.commonmobilereader.details.gm.GazModem;
import pl.sytarix.commonmobilereader.services.ServiceTimer;
import pl.sytarix.commonmobilereader.ui.tabs.TabsActivity;
import pl.sytarix.commonmobilereader.utils.ServiceTimerUtils;

public class LogoActivity extends Activity {
    RealmFunctions realmFunctions;
    private static final int GMTABS_DELAY_MILLIS = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        // Must be assigned before init, which uses it for the restore, the imports, the sample
        // data and the settings.
        realmFunctions = RealmFunctions_.getInstance_(this);
        init();
    }

    protected void init() {

        getApplicationContext();
        // With readAgain set to false, the defaults from the settings XML are applied only once,
        // so later reads in init see either those defaults or the user's own values.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        // A running ServiceTimer is stopped first so that each launch of this screen starts it
        // again.
        boolean isServiceRunning = ServiceTimerUtils.isServiceRunning("ServiceTimer", this);
        if (isServiceRunning) {
            stopServiceTimer();
        }
        startServiceTimer();

        // A database chosen for import (ImportExportDialog) replaces the app's own on this start,
        // once.
        String recoverDatabasePath = PreferenceManager.getDefaultSharedPreferences(this).getString("recoverDatabasePath", null);
        if (recoverDatabasePath != null) {
            // restore receives the folder and the file name of the chosen path as separate
            // arguments, and it runs before this method opens its own Realm instance.
            realmFunctions.restore(this, new File(recoverDatabasePath).getParent(), new File(recoverDatabasePath).getName());
            // Removing the key afterwards keeps the restore from repeating on the next start.
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove("recoverDatabasePath").apply();
        }

        // This single instance serves the whole import, the sample-data check and the
        // transactions, and it is closed just before the tabs screen starts.
        final Realm realm = Realm.getDefaultInstance();

        // Move groups stored in shared preferences into the Realm database
        GazGroupsModemsDatabase gazGroupsModemsDatabase = CommonSharedPreferenceGMDatabase.getGazModemsDatabase(this);

        // The database is wiped only when at least one group is waiting to be moved and no
        // earlier start has begun the import. Otherwise existing Realm data, including earlier
        // imports, is left as it is.
        final SharedPreferences importPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A null result means there is nothing in preferences to move, and the whole import block
        // is skipped.
        if (gazGroupsModemsDatabase != null) {
            if(gazGroupsModemsDatabase.gazGroups.size() > 0 && !importPrefs.getBoolean("gmImportInProgress", false)) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.deleteAll();
                    }
                });
                // commit writes synchronously, so the flag is on disk before any group is
                // imported. If the app dies partway through, the next start sees the flag and does
                // not wipe the partly imported data.
                importPrefs.edit().putBoolean("gmImportInProgress", true).commit();
            }
            // Each group gets a new Realm group id from addGroup, and every modem in it is then
            // added and linked to that id.
            for (final Map.Entry<String, GazGroup> group : gazGroupsModemsDatabase.gazGroups.entrySet()) {
                int idGroup = realmFunctions.addGroup(group.getKey());

                for (Map.Entry<Integer, GazModem> gmEntry : group.getValue().getGazModems().entrySet()) {
                    GazModem gazmodem = gmEntry.getValue();

                    // Port and address are kept as strings in preferences and parsed here. A
                    // non-numeric value throws NumberFormatException out of init, which this loop
                    // does not catch.
                    int indexOfGmInRealmDatabase = realmFunctions.addGazmodem(realm,
                            gazmodem.getTelephoneNumber(),
                            Integer.parseInt(gazmodem.getPort()),
                            Integer.parseInt(gazmodem.getAddress()),
                            gazmodem.getLabel(),
                            "",
                            "",
                            gazmodem.getGpsLongCoordinates(),
                            gazmodem.getGpsLatiCoordinates(),
                            gazmodem.getConnectionType(),
                            gazmodem.getBluetoothName(),
                            gazmodem.getBluetoothAddress(),
                            gazmodem.getBaundRate(),
                            gazmodem.getLastReadingTime());


                    realmFunctions.addGazmodemToGroup(realm, idGroup, indexOfGmInRealmDatabase);

                    // Per-modem details in preferences are keyed by group name and modem address.
                    final ArrayList<DPDetalis> dpElements = CommonSharedPreferenceGMItemDatabase.getDPDetails(this, gmEntry.getValue().getGroupName(), gmEntry.getValue().getAddress());
                    final ArrayList<CurrentDataDetails> currentData = CommonSharedPreferenceGMItemDatabase.getCurrentDataDetails(this, gmEntry.getValue().getGroupName(), gmEntry.getValue().getAddress());
                    final Gazmodem gazmodemRealm = realmFunctions.getGazmodem(realm, indexOfGmInRealmDatabase);
                    final ArrayList<RecordedKWDBDetails> recordedData = CommonSharedPreferenceGMItemDatabase.getKWDBRecordedDetails(this, gmEntry.getValue().getGroupName(), gmEntry.getValue().getAddress());
                    // Filled inside the transaction below and then attached to this modem's Realm
                    // object.
                    final RealmList<DPElement> dpElementList = new RealmList<>();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // DPElements are added in the order of dpElements, and both the
                            // current-data ids and the recorded-parameter ids below are used as
                            // positions in this list.
                            for (DPDetalis dp : dpElements) {
                                DPElement dpElement = realm.createObject(DPElement.class);
                                dpElement.setIndex(dp.getIdParameterDP());
                                dpElement.setName(dp.getName());
                                dpElement.setUnit(dp.getUnit());
                                dpElement.setExpression(dp.getExpression());
                                dpElement.setBytecode("STRING");
                                dpElement.setInformation("-RD-");
                                dpElementList.add(dpElement);
                            }
                            // An id past the end of the list throws here. The catch ends the
                            // flagging at that point, so later ids are skipped, but the
                            // transaction still goes on. For example, with three elements and ids
                            // 1, 5 and 0, only the second element is flagged.
                            try {

                                for (CurrentDataDetails cd : currentData) {
                                    dpElementList.get((int) cd.getId()).setCurrentData(true);
                                }
                            } catch (Exception e) {
                                System.out.println("Not found dp element");
                            }
                            gazmodemRealm.setDpElements(dpElementList);

                            // A MacData is created even when no recorded parameter is set. The
                            // twelve recordedData slots, 0 to 11, each feed one field, and -1
                            // leaves that field unset. For example, slot 6 holding 3 makes setP
                            // point to the fourth DPElement. recordedData needs at least twelve
                            // entries; otherwise get throws, and executeTransaction cancels this
                            // modem's transaction and rethrows.
                            MacData macData = realm.createObject(MacData.class);

                            if (recordedData.get(0).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setVb(dpElementList.get(recordedData.get(0).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(1).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setVm(dpElementList.get(recordedData.get(1).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(2).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setVbaw(dpElementList.get(recordedData.get(2).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(3).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setVE(dpElementList.get(recordedData.get(3).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(4).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setdVb(dpElementList.get(recordedData.get(4).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(5).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setdVm(dpElementList.get(recordedData.get(5).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(6).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setP(dpElementList.get(recordedData.get(6).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(7).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setT(dpElementList.get(recordedData.get(7).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(8).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setDp(dpElementList.get(recordedData.get(8).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(9).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setRez1(dpElementList.get(recordedData.get(9).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(10).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setRez2(dpElementList.get(recordedData.get(10).getIdDpRecordedKWDBparameter()));
                            }
                            if (recordedData.get(11).getIdDpRecordedKWDBparameter() != -1) {
                                macData.setRez3(dpElementList.get(recordedData.get(11).getIdDpRecordedKWDBparameter()));
                            }

                            gazmodemRealm.setMacData(macData);


                        }
                    });

                }

                // A group is removed from preferences only after all its modems are written, so a
                // group interrupted partway stays there and is processed again on the next start.
                CommonSharedPreferenceGMDatabase.removeGroup(this, group.getKey());
            }
            // Cleared only when every group has finished. If an exception leaves init earlier, the
            // flag stays set and blocks the wipe on the next start.
            importPrefs.edit().remove("gmImportInProgress").apply();
        }

        // Runs whether or not anything was imported, so a database with no modems always gets
        // sample data here.
        if (realmFunctions.getGazmodemList().size() == 0) {
            realmFunctions.createSampleDatabase(realm);
        }
        try {
            // Settings are read as strings and parsed for setSettings. An empty or non-numeric
            // value for connectsTimeout, requestInterval, connectsTryNumber, readingStep or
            // timeBetweenTimeUpdate throws. The catch then only prints, and setSettings is skipped
            // for this start.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            String defaultEmailTitle = sharedPref.getString("defaultEmailTitle", "");
            String connectsTimeout = sharedPref.getString("connectsTimeout", "");
            String host4 = sharedPref.getString("host4", "");
            String host3 = sharedPref.getString("host3", "");
            String host2 = sharedPref.getString("host2", "");
            String host1 = sharedPref.getString("host1", "");
            String defaultEmailAddress = sharedPref.getString("defaultEmailAddress", "");
            String requestInterval = sharedPref.getString("requestInterval", "");
            String timeBetweenTimeUpdate = sharedPref.getString("timeBetweenTimeUpdate", "");
            String connectsTryNumber = sharedPref.getString("connectsTryNumber", "");
            String readingStep = sharedPref.getString("readingStep", "");
            String connectsWaitBeforeFirstRequest = sharedPref.getString("connectsWaitBeforeFirstRequest", "");
            Boolean isSynchTimeDialogEnabled = sharedPref.getBoolean("isSynchTimeDialogEnabled", false);
            String addressOfHostComputer = sharedPref.getString("addressOfHostComputer", "");
            String storageType = sharedPref.getString("storageType", "");
            String macFileFolder = sharedPref.getString("macFileFolder", "");
            String defaultEmailText = sharedPref.getString("defaultEmailText", "");


            realmFunctions.setSettings(Integer.parseInt(connectsTimeout), 0, host1,
                    host2,
                    host3,
                    host4,
                    Integer.parseInt(requestInterval),
                    Integer.parseInt(connectsTryNumber),
                    Integer.parseInt(readingStep),
                    addressOfHostComputer,
                    storageType,
                    macFileFolder,
                    defaultEmailAddress,
                    defaultEmailTitle,
                    defaultEmailText,
                    false,
                    Integer.parseInt(timeBetweenTimeUpdate),
                    true);


        } catch (Exception e) {
            System.out.println("TRIED");
        }
        realm.close();

        // Reached only after all the synchronous work above, which runs on the main thread before
        // the tabs screen appears.
        startTabsActivity();
    }

    private void stopServiceTimer() {
        // Explicit intent naming ServiceTimer; the stop and start calls both go through the
        // Application object.
        Intent dialogIntent = new Intent(getBaseContext(), ServiceTimer.class);
        getApplication().stopService(dialogIntent);
    }

    private void startServiceTimer() {
        Intent dialogIntent = new Intent(getBaseContext(), ServiceTimer.class);
        getApplication().startService(dialogIntent);
    }

    /**
     * Starts the tabs screen and then finishes this one, so Back from the tabs does not return to
     * the logo screen.
     */
    void startTabsActivity(){

        Intent intent = new Intent(this, TabsActivity.class);

        startActivity(intent);
        finish();

    }
}
