/*
 * Wraps a Realm handle opened on the default configuration and performs the app's reads and writes
 * on groups, gazmodems with their Details and Nameplate objects, and settings. It can also copy
 * the database file out and back in. Some methods use the held handle and others a Realm the
 * caller passes. Every write runs inside executeTransaction, so an exception thrown inside one
 * rolls back that whole write. Groups hold lists of gazmodems, so putting a gazmodem in a group or
 * moving it only edits those lists. New primary keys start from the current row count and are
 * probed upward until free.
 */
package pl.sytarix.commonmobilereader.Realm;

import android.app.Activity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.IOUtils;

import pl.sytarix.commonmobilereader.Realm.Models.Details;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Groups;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.Models.Settings;

public class RealmFunctions {
    /**
     * Handle used by the methods that take no Realm argument; restore closes it and assigns a
     * newly opened default instance.
     */
    private Realm realm;

    public RealmFunctions()
    {
        // A Realm instance is bound to the thread that opened it, so the held-handle methods must
        // run on the thread that constructed this object.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Keys are 0 for the first group and count + 1 after that. With one group (pk 0) stored, the
     * next key is 2, not 1. createSampleDatabase relies on this. A key that is already taken is
     * skipped.
     */
    public int addGroup(final String name)
    {
        int nextIndex = 0;
        if (realm.where(Groups.class).findAll().size() > 0)
        {
            // Example: with groups at keys 0 and 2 the count is 2, so probing starts at 3; with
            // groups at 0 and 3 it also starts at 3, finds it taken and moves to 4.
            nextIndex = realm.where(Groups.class).findAll().size() + 1;
        }
        while (realm.where(Groups.class).equalTo("pk", nextIndex).findFirst() != null)
            nextIndex++;
        final int finalNextIndex = nextIndex;
        // The probe above is needed because createObject with a primary key that already exists
        // throws instead of overwriting.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Groups groups = realm.createObject(Groups.class, finalNextIndex);
                groups.setName(name);
            }
        });
        return finalNextIndex;
    }

    /**
     * Uses the passed realm, not the held one. If the group key is missing, groups is null and the
     * exception cancels the transaction. RealmList keeps duplicates, so calling this twice lists
     * the gazmodem twice.
     */
    public void addGazmodemToGroup(Realm realm, final int groupIndex, final int gazmodemIndex)
    {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Groups groups = realm.where(Groups.class).equalTo("pk", groupIndex).findFirst();
                    Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk", gazmodemIndex).findFirst();
                    RealmList<Gazmodem> gazmodemRealmList = groups.getGazmodems();
                    gazmodemRealmList.add(gazmodem);
                }
            });
    }

    /**
     * Only unlinks the gazmodem by dropping its first occurrence from the group's list; the
     * gazmodem object itself stays stored.
     */
    public void removeGazmodemFromGroup(Realm realm, final int groupIndex, final int gazmodemIndex)
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Groups groups = realm.where(Groups.class).equalTo("pk", groupIndex).findFirst();
                Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk", gazmodemIndex).findFirst();
                groups.getGazmodems().remove(gazmodem);
            }
        });
    }

    /**
     * Uses the same key rule as addGroup, then probes upward so that a key which is already
     * taken is skipped.
     */
    public int addGazmodem(Realm realm, final String ip, final int portNumber, final int gmAddress, final String ownName, final String deviceIdentifier,
                            final String password, final String gpsLongCoordinates, final String gpsLatCoordinates, final String connectionType,
                            final String bluetoothName, final String bluetoothAddress, final int baundRate, final long lastReadTime)
    {
        int nextIndex = 0;
        if (realm.where(Gazmodem.class).findAll().size() > 0)
        {
            nextIndex = realm.where(Gazmodem.class).findAll().size() + 1;
        }
        while (realm.where(Gazmodem.class).equalTo("pk", nextIndex).findFirst() != null)
            nextIndex++;
        final int finalNextIndex = nextIndex;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Unlike the other overload, this one sets no phone number or nameplate.
                Gazmodem gazModem = realm.createObject(Gazmodem.class, finalNextIndex);
                gazModem.setIp(ip);
                gazModem.setPort(portNumber);
                gazModem.setGmAddress(gmAddress);
                gazModem.setOwnName(ownName);
                gazModem.setDeviceIdentifier(deviceIdentifier);
                gazModem.setPassword(password);
                // Details is a separate object linked through setDetails, so connection, position
                // and Bluetooth values are read via getDetails().
                Details details = realm.createObject(Details.class);
                details.setConnectionType(connectionType);
                details.setGpsLatCoordinates(gpsLatCoordinates);
                details.setGpsLongCoordinates(gpsLongCoordinates);
                details.setBaundRate(baundRate);
                details.setBluetoothAddress(bluetoothAddress);
                details.setBluetoothName(bluetoothName);
                gazModem.setDetails(details);
            }
        });
        return finalNextIndex;
    }

    /**
     * Copies the fields of the given gazmodem into a new managed object under a fresh key and
     * returns that key; the argument itself is only read. Its getDetails() must not be null, or
     * the transaction throws and nothing is added.
     */
    public int addGazmodem(Realm realm, final Gazmodem gazmodem)
    {
        int nextIndex = 0;
        if (realm.where(Gazmodem.class).findAll().size() > 0)
        {
            nextIndex = realm.where(Gazmodem.class).findAll().size() + 1;
        }
        // advance to the first primary key that is not taken yet
        boolean isExist = true;
        while(isExist)
        {
            if (realm.where(Gazmodem.class).equalTo("pk", nextIndex).findFirst() == null)
                isExist = false;
            else nextIndex++;
        }
        final int finalNextIndex = nextIndex;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Gazmodem gazModem = realm.createObject(Gazmodem.class, finalNextIndex);
                gazModem.setIp(gazmodem.getIp());
                gazModem.setPort(gazmodem.getPort());
                gazModem.setGmAddress(gazmodem.getGmAddress());
                gazModem.setOwnName(gazmodem.getOwnName());
                gazModem.setDeviceIdentifier(gazmodem.getDeviceIdentifier());
                gazModem.setPassword(gazmodem.getPassword());
                gazModem.setPhoneNumber(gazmodem.getPhoneNumber());
                Details details = realm.createObject(Details.class);
                details.setConnectionType(gazmodem.getDetails().getConnectionType());
                details.setGpsLatCoordinates(gazmodem.getDetails().getGpsLatCoordinates());
                details.setGpsLongCoordinates(gazmodem.getDetails().getGpsLongCoordinates());
                details.setBaundRate(gazmodem.getDetails().getBaundRate());
                details.setBluetoothAddress(gazmodem.getDetails().getBluetoothAddress());
                details.setBluetoothName(gazmodem.getDetails().getBluetoothName());
                gazModem.setDetails(details);
                // The add flow reads the nameplate before storing, so it is kept with the entry.
                if (gazmodem.getNameplate() != null) {
                    Nameplate nameplate = realm.createObject(Nameplate.class);
                    nameplate.setDevice_type(gazmodem.getNameplate().getDevice_type());
                    nameplate.setManufacturer(gazmodem.getNameplate().getManufacturer());
                    nameplate.setDp_versions(gazmodem.getNameplate().getDp_versions());
                    nameplate.setZd_versions(gazmodem.getNameplate().getZd_versions());
                    nameplate.setOther_informations(gazmodem.getNameplate().getOther_informations());
                    nameplate.setSerial_number(gazmodem.getNameplate().getSerial_number());
                    gazModem.setNameplate(nameplate);
                }
            }
        });
        return finalNextIndex;
    }

    /**
     * Overwrites the stored gazmodem field by field, reuses its existing Details object and leaves
     * its nameplate untouched. It changes groups only when the names differ; previousGroupName
     * must be non-null, and each group is the first match by name. If either group is missing, the
     * exception cancels the transaction, so the field updates are rolled back too.
     */
    public void editGazmodem(final int gazmodemPk, final Gazmodem gazmodem, final String previousGroupName, final String groupName)
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Gazmodem gazmodem1 = realm.where(Gazmodem.class).equalTo("pk", gazmodemPk).findFirst();
                gazmodem1.setIp(gazmodem.getIp());
                gazmodem1.setPort(gazmodem.getPort());
                gazmodem1.setGmAddress(gazmodem.getGmAddress());
                gazmodem1.setOwnName(gazmodem.getOwnName());
                gazmodem1.setDeviceIdentifier(gazmodem.getDeviceIdentifier());
                gazmodem1.setPassword(gazmodem.getPassword());
                gazmodem1.setPhoneNumber(gazmodem.getPhoneNumber());
                Details details = gazmodem1.getDetails();
                details.setConnectionType(gazmodem.getDetails().getConnectionType());
                details.setGpsLatCoordinates(gazmodem.getDetails().getGpsLatCoordinates());
                details.setGpsLongCoordinates(gazmodem.getDetails().getGpsLongCoordinates());
                details.setBaundRate(gazmodem.getDetails().getBaundRate());
                details.setBluetoothAddress(gazmodem.getDetails().getBluetoothAddress());
                details.setBluetoothName(gazmodem.getDetails().getBluetoothName());
                if(!previousGroupName.equals(groupName))
                {
                    Groups previousGroup = realm.where(Groups.class).equalTo("name", previousGroupName).findFirst();
                    Groups newGroup = realm.where(Groups.class).equalTo("name", groupName).findFirst();
                    previousGroup.getGazmodems().remove(gazmodem1);
                    newGroup.getGazmodems().add(gazmodem1);
                }
            }
        });
    }

    /**
     * Keeps a single settings row: the first Settings object found is updated, or one is created
     * when none exists, and then every field is overwritten with the arguments.
     */
    public void setSettings(final int connectionTimeout, final int timeBreakAfterConnection, final String host1, final String host2, final String host3, final String host4,
                            final int queryInterval, final int numberOfConnectionsAttemps, final int readStep, final String senderAddress,
                            final String placeOfFileStorage, final String destinationFolder, final String defaultEmail, final String defaultEmailTitle,
                            final String defaultEmailContent, final boolean isGSMLocalization, final int timeSynchronizationInterval, final boolean isShowMessageAboutIncompatibilityOfTime )
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Settings settings = realm.where(Settings.class).findFirst();
                if (settings == null)
                {
                    settings = realm.createObject(Settings.class);
                }
                settings.setConnectionTimeout(connectionTimeout);
                settings.setTimeBreakAfterConnection(timeBreakAfterConnection);
                settings.setHost1(host1);
                settings.setHost2(host2);
                settings.setHost3(host3);
                settings.setHost4(host4);
                settings.setQueryInterval(queryInterval);
                settings.setNumberOfConnectionAttempts(numberOfConnectionsAttemps);
                settings.setReadStep(readStep);
                settings.setSenderAddress(senderAddress);
                settings.setPlaceOfFileStorage(placeOfFileStorage);
                settings.setDestinationFolder(destinationFolder);
                settings.setDefaultEmail(defaultEmail);
                settings.setDefaultEmailTitle(defaultEmailTitle);
                settings.setDefaultEamiltContent(defaultEmailContent);
                settings.setGSMLocalization(isGSMLocalization);
                settings.setTimeSynchronizationInterval(timeSynchronizationInterval);
                settings.setShowMessageAboutIncompatibilityOfTime(isShowMessageAboutIncompatibilityOfTime);
            }
        });
    }

    /**
     * The argument must be a managed object of this realm; deleting it also drops it from any
     * group list that links it.
     */
    public void removeGazmodem(final Gazmodem gazmodem)
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                gazmodem.deleteFromRealm();
            }
        });
    }

    public Gazmodem getGazmodem(Realm realm, int gazmodemIndex)
    {
       // Returns the live managed object, or null if no gazmodem has that key.
       return realm.where(Gazmodem.class).equalTo("pk", gazmodemIndex).findFirst();
    }

    /**
     * Searches only the one group's list by gmAddress and returns a detached copy, so edits to the
     * result are not saved and it stays readable after the realm closes. A missing group makes the
     * chained getGazmodems() throw.
     */
    public Gazmodem getGazmodem(Realm realm,int groupIndex, int gmAddress)
    {
       Gazmodem gazmodem =
               realm.where(Groups.class)
               .equalTo("pk", groupIndex)
               .findFirst().getGazmodems()
               .where()
               .equalTo("gmAddress", gmAddress)
               .findFirst();
       if(gazmodem != null) gazmodem = realm.copyFromRealm(gazmodem);
       return gazmodem;
    }

    /**
     * Same search keyed by group name, but this returns the managed object, not a copy.
     */
    public Gazmodem getGazmodem(Realm realm, String groupName, int gmAddress)
    {
        return realm.where(Groups.class).equalTo("name", groupName).findFirst().getGazmodems().where().equalTo("gmAddress", gmAddress).findFirst();
    }

    /**
     * Has no body here; RealmFunctions_ overrides it to run this method on a background executor.
     */
    public void getTime(Gazmodem gazmodem)
    {

    }

    /**
     * Traced from empty tables: the groups get keys 0 and 2, because the second call sees a count
     * of 1 and uses 1 + 1. The gazmodems likewise get 0 and 2, which is why the links below pair 0
     * with 0 and 2 with 2. These fixed pairs hold only when both tables start empty.
     */
    public void createSampleDatabase(Realm realm)
    {
        addGroup("Pierwsza");
        addGroup("Druga");
        addGazmodem(realm,"203.0.113.10", 5513, 400, "Test Gazmodem 400", "", "", "51.8043724", "19.385183", "TCP", "", "", 0, 0);
        addGazmodem(realm, "203.0.113.20",5454,6666, "Test Gazmodem 6666","", "", "51.8043724", "19.385183", "TCP", "", "",0 ,0);

        addGazmodemToGroup(realm,0,0);
        addGazmodemToGroup(realm,2,2);

        addSettings();
    }

    /**
     * Always creates a new Settings object, unlike setSettings, which reuses the first one; fields
     * not set here keep the model's defaults.
     */
    private void addSettings()
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Settings settings = realm.createObject(Settings.class);
                settings.setConnectionTimeout(5000);
                settings.setDefaultEamiltContent("");
                settings.setDefaultEmail("");
                settings.setDestinationFolder("GazDane");
                settings.setTimeBreakAfterConnection(1000);
                settings.setGSMLocalization(false);
                settings.setNumberOfConnectionAttempts(5);
                settings.setPlaceOfFileStorage("/storage/emulated/0/");
                settings.setPlaceOfFileStorage("/storage/emulated/0/");
            }
        });
    }

    public List<Gazmodem> getGazmodemList()
    {
        // Returns live results typed as List; they follow later writes to the held realm and are
        // bound to its thread.
        return realm.where(Gazmodem.class).findAll();
    }

    public List<Groups> getGroups()
    {
        return realm.where(Groups.class).findAll();
    }

    public Groups getGroupByName(Realm realm, String name)
    {
        return realm.where(Groups.class).equalTo("name",name).findFirst();
    }

    /**
     * Returns the first group whose list contains the key, or null if none does; for a gazmodem in
     * several groups, only the first group found is returned.
     */
    public Groups getGroupByGazmodem(int gazmodemId)
    {
        RealmResults<Groups> groups = realm.where(Groups.class).findAll();
        Groups gazmodemGroup = null;
        for(Groups group : groups )
        {
            if (group.getGazmodems().where().equalTo("pk", gazmodemId).findFirst() != null)
            {
                gazmodemGroup = group;
                break;
            }
        }
        return gazmodemGroup;
    }

    public List<Gazmodem> getGazmodemList(int groupId)
    {
        // Returns the group's own RealmList, not a copy, so changes made to it in a transaction
        // change the group. A missing group key throws NullPointerException.
        return realm.where(Groups.class).equalTo("pk", groupId).findFirst().getGazmodems();
    }

    /**
     * A key with no gazmodem makes findFirst return null, and the resulting exception cancels the
     * transaction.
     */
    public void removeGazmodem(final int pk)
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
            Gazmodem gazmodem = realm.where(Gazmodem.class).equalTo("pk",pk).findFirst();
            gazmodem.deleteFromRealm();
            }
        });
    }

    public void setGazmodemPosition(final int pk, final double latitude, final double longitude)
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Coordinates are stored as text through String.valueOf, so 51.8043724 becomes
                // "51.8043724"; the gazmodem must exist and have Details.
                realm.where(Gazmodem.class).equalTo("pk", pk).findFirst().getDetails().setGpsLatCoordinates(String.valueOf(latitude));
                realm.where(Gazmodem.class).equalTo("pk", pk).findFirst().getDetails().setGpsLongCoordinates(String.valueOf(longitude));
            }
        });
    }

    public String backup(String exportRealmPath, String exportRealmFileName){

        File exportRealmFile = null;

        // Any existing file at this path is deleted first because writeCopyTo does not overwrite
        // an existing file; delete just returns false when there is none.
        exportRealmFile = new File(exportRealmPath, exportRealmFileName);

        // if export file already exists, delete
        exportRealmFile.delete();

        // copy current realm to export path
        realm.writeCopyTo(exportRealmFile);
        // The returned value is the path of the written file, joined with a separator by File.
        return exportRealmFile.getPath();
    }

    /**
     * Replaces default.realm in the app's files directory with the backup at exportRealmPath + "/"
     * + exportRealmFileName, so "/backup" and "gaz.realm" give "/backup/gaz.realm". The held
     * handle is reopened afterwards so it reads the restored data.
     */
    public void restore(Activity activity, String exportRealmPath, String exportRealmFileName)
    {
        String restoreFilePath = exportRealmPath + "/" +  exportRealmFileName;
        // Closing first means the held instance is not open on the file while its bytes are
        // replaced.
        realm.close();
        copyBundledRealmFile(activity, restoreFilePath, "default.realm");
        realm = Realm.getDefaultInstance();
    }

    /**
     * Copies oldFilePath over outFileName in the app's files directory and returns the new file's
     * absolute path, or null after an IOException, whose stack trace is printed.
     */
    private String copyBundledRealmFile(Activity activity, String oldFilePath, String outFileName) {
        FileOutputStream outputStream = null;
        FileInputStream inputStream = null;
        try {
            File file = new File(activity.getApplicationContext().getFilesDir(), outFileName);
            // The backup is opened before the database file, so a missing backup leaves the
            // database as it was.
            inputStream = new FileInputStream(new File(oldFilePath));
            outputStream = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int bytesRead;
            // With a non-empty buffer, read returns at least one byte until end of stream and -1
            // there, so the loop ends exactly at end of file.
            while ((bytesRead = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, bytesRead);
            }
            // These closes run only when the copy succeeds; the finally block closes both streams
            // quietly on every path, and closing an already closed stream again does nothing.
            inputStream.close();
            outputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
        return null;
    }

    /**
     * Returns the handle currently held, which after restore is the reopened instance.
     */
    public Realm getRealm()
    {
        return this.realm;
    }
}
