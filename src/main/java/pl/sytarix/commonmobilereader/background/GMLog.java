/*
 * Exports the data of one stored gazmodem station from Realm to files in the station's group
 * directory. generateLog appends a station header, JSON registration records and current values to
 * three text files, zips them with any download log into an archive ending "_log.zip", then
 * deletes the text files. generateConverterFile copies the Realm objects into plain models and
 * serializes them as one Converter to a ".csf" file, which loadConverterFile reads back into the
 * database. writeObjectToFile, readeadObjectFromFile and removeFiles read the realm field, and
 * zipFiles reads the gazmodem field, so they work only after an entry method has set these.
 * Progress is reported through OnDialog.
 */
package pl.sytarix.commonmobilereader.background;

import android.util.Log;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase;
import pl.sytarix.commonmobilereader.Realm.Models.DPElement;
import pl.sytarix.commonmobilereader.Realm.Models.EventData;
import pl.sytarix.commonmobilereader.Realm.Models.EventDataParameter;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.Models.Nameplate;
import pl.sytarix.commonmobilereader.Realm.Models.RegistrationDataElement;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;
import pl.sytarix.commonmobilereader.models.Converter;
import pl.sytarix.commonmobilereader.models.Details;
import pl.sytarix.commonmobilereader.models.Event;
import pl.sytarix.commonmobilereader.models.EventParameter;
import pl.sytarix.commonmobilereader.models.RegistrationElement;
import pl.sytarix.commonmobilereader.models.ZDElement;

public class GMLog {

    /**
     * GMLog_ fills this in init_; on a plain new GMLog it stays null and every group-path lookup
     * would throw.
     */
    GazmodemDatabase gazmodemDatabase;
    /**
     * Opened at the start of each entry method and closed at its end; the helpers that read it
     * must run in between.
     */
    private Realm realm;
    private Gazmodem gazmodem;
    private Gson gson;
    private RealmService realmService;

    /**
     * Prefix of a per-station download log named prefix + address + ".txt", which zipFiles adds to
     * the archive only when it exists.
     */
    private static final String DOWNLOAD_LOG_FILE = "d_log_file";
    private static final String CURRENT_DATA_FILE = "CurrentData.txt";
    private static final String RECORDED_DATA_FILE = "RecordedData.txt";
    private static final String GAZMODEM_DATA_FILE = "GazmodemData.txt";


    /**
     * Each registration record is detached with copyFromRealm before Gson serializes it, and each
     * record becomes one JSON object per line.
     */
    public void generateLog(RealmService realmService, int pkGazmodem, OnDialog onDialog) {
        this.realmService = realmService;
        realm = Realm.getDefaultInstance();
        gazmodem = realmService.getGazmodem(realm, pkGazmodem);

        RealmList<DPElement> dpElements = gazmodem.getDpElements();
        gson = new Gson();

        onDialog.onUpdateDialogMessage("Zapisywanie informacji o stacji...");
        // For elements with 4, 0 and 2 records, the maximum is 2. The counter then becomes 1 and 2
        // as the first and third elements start, so the second bar ends full.
        onDialog.onSetMaxSecondProgressDialogValue(getRecordedDataSize(dpElements));
        int proccesed = 0;

        saveGazmodem();

        for (int i = 0; i < dpElements.size(); i++) {
            onDialog.onUpdateDialogMessage("Zapisywanie " + dpElements.get(i).getName());
            if (dpElements.get(i).getRegistrationDataElements().size() > 0) {
                proccesed++;
                onDialog.onUpdateSecondProgressDialogValue(proccesed);
            }
            // Records are reported by the zero-based j, so with 4 records the first bar shows 0 to
            // 3 against a maximum of 4.
            onDialog.onSetMaxFirstProgressDialogValue(dpElements.get(i).getRegistrationDataElements().size());
            for (int j = 0; j < dpElements.get(i).getRegistrationDataElements().size(); j++) {
                onDialog.onUpdateFirstProgressDialogValue(j);
                writeToFile(gson.toJson(realm.copyFromRealm(dpElements.get(i).getRegistrationDataElements().get(j))) + "\n", RECORDED_DATA_FILE);
            }
            // Only current-data elements reach the current-data file, each as one space-separated
            // line of index, name, value and unit.
            if (dpElements.get(i).isCurrentData()) {
                writeToFile(dpElements.get(i).getIndex() + " " + dpElements.get(i).getName() + " " + dpElements.get(i).getValue() + " " + dpElements.get(i).getUnit() + "\n", CURRENT_DATA_FILE);
            }
        }
        // removeFiles runs once zipFiles returns. zip handles its own I/O errors, so the text
        // files are removed whether or not the archive was completed.
        try {
            zipFiles(gazmodemDatabase.getGazmodemGroupPath(realm));
            removeFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }

        realm.close();
    }

    /**
     * Counts the elements with at least one registration record, the same test the generateLog
     * loop uses to advance its counter.
     */
    private int getRecordedDataSize(RealmList<DPElement> dpElements) {
        int tmp = 0;
        for (DPElement dpElement : dpElements) {
            if (dpElement.getRegistrationDataElements().size() > 0) {
                tmp++;
            }
        }

        return tmp;
    }

    /**
     * Writes seven lines in fixed order: own name, port, device identifier, IP, password, then the
     * details and the nameplate as JSON of detached copies. Because writeToFile appends, this
     * order is the file's layout.
     */
    private void saveGazmodem() {

        writeToFile(gazmodem.getOwnName() + "\n", GAZMODEM_DATA_FILE);
        writeToFile(String.valueOf(gazmodem.getPort()) + "\n", GAZMODEM_DATA_FILE);
        writeToFile(gazmodem.getDeviceIdentifier() + "\n", GAZMODEM_DATA_FILE);
        writeToFile(gazmodem.getIp() + "\n", GAZMODEM_DATA_FILE);
        writeToFile(gazmodem.getPassword() + "\n", GAZMODEM_DATA_FILE);

        writeToFile(gson.toJson(realm.copyFromRealm(gazmodem.getDetails())) + "\n", GAZMODEM_DATA_FILE);
        writeToFile(gson.toJson(realm.copyFromRealm(gazmodem.getNameplate())) + "\n", GAZMODEM_DATA_FILE);
    }

    /**
     * Builds each path with new File(parent, name), as writeToFile does, so exactly the three text
     * files are removed and the zip archive is kept.
     */
    private void removeFiles() {
        File recordedDataFile = new File(gazmodemDatabase.getGazmodemGroupPath(realm), RECORDED_DATA_FILE);
        recordedDataFile.delete();

        File currentDataFile = new File(gazmodemDatabase.getGazmodemGroupPath(realm), CURRENT_DATA_FILE);
        currentDataFile.delete();

        File gazmodemDataFile = new File(gazmodemDatabase.getGazmodemGroupPath(realm), GAZMODEM_DATA_FILE);
        gazmodemDataFile.delete();
    }

    /**
     * Opens and closes its own Realm only to resolve the group directory, so it works outside the
     * entry methods. The file is reopened in append mode on every call, so repeated calls build it
     * line by line. On failure the error is printed and the data is dropped. Text is encoded with
     * the platform default charset.
     */
    void writeToFile(String data, String actFileName) {
        Realm realm = Realm.getDefaultInstance();
        FileOutputStream fos = null;
        try {
            File file = new File(gazmodemDatabase.getGazmodemGroupPath(realm), actFileName);
            file.getParentFile().mkdirs();

            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file, true);
            fos.write(data.getBytes());

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        realm.close();
    }

    /**
     * Replaces any existing file with one Java-serialized object, so serObj and everything it
     * references must be Serializable. The path comes from the realm field, which must be open.
     */
    public void writeObjectToFile(Object serObj, String actFileName) {

        try {

            File file = new File(gazmodemDatabase.getGazmodemGroupPath(realm), actFileName);
            file.getParentFile().mkdirs();

            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }

            FileOutputStream fileOut = new FileOutputStream(file);
            ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);


            objectOut.writeObject(serObj);
            objectOut.close();
            System.out.println("The Object  was succesfully written to a file");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Names are appended to path by plain concatenation, so path must end with a separator for
     * these checks to find the files writeToFile made with new File(path, name). Missing files are
     * skipped.
     */
    void zipFiles(String path) {
        List<String> filesToSave = new ArrayList<String>();
        if (new File(path + GAZMODEM_DATA_FILE).exists()) {
            filesToSave.add(path + GAZMODEM_DATA_FILE);
        }
        if (new File(path + RECORDED_DATA_FILE).exists()) {
            filesToSave.add(path + RECORDED_DATA_FILE);
        }
        if (new File(path + CURRENT_DATA_FILE).exists()) {
            filesToSave.add(path + CURRENT_DATA_FILE);
        }
        if (new File(path + DOWNLOAD_LOG_FILE + gazmodem.getGmAddress() + ".txt").exists()) {
            filesToSave.add(path + DOWNLOAD_LOG_FILE + gazmodem.getGmAddress() + ".txt");
        }

        zip(filesToSave, path + gazmodem.getGmAddress());
    }

    /**
     * The archive goes to zipFileName + "_log.zip", the name getLogFilePath rebuilds. Each entry
     * is named after the text following the last '/', so the archive is flat. Data is copied in
     * 1024-byte chunks until read returns -1.
     */
    public void zip(List<String> _files, String zipFileName) {
        try {
            int BUFFER = 1024;
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(zipFileName + "_log.zip");
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < _files.size(); i++) {
                Log.v("Compress", "Adding: " + _files.get(i));
                FileInputStream fi = new FileInputStream(_files.get(i));
                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry entry = new ZipEntry(_files.get(i).substring(_files.get(i).lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the archive path from the group path and the address of the gazmodem that
     * getGazmodem returns. It uses its own Realm, so it can be called at any time.
     */
    public String getLogFilePath() {
        Realm realm = Realm.getDefaultInstance();
        String path = gazmodemDatabase.getGazmodemGroupPath(realm) + gazmodemDatabase.getGazmodem(realm).getGmAddress() + "_log.zip";
        realm.close();
        return path;
    }

    /**
     * Same construction as getLogFilePath, for the ".csf" file written by generateConverterFile.
     */
    public String getCSFFilePath() {
        Realm realm = Realm.getDefaultInstance();
        String path = gazmodemDatabase.getGazmodemGroupPath(realm) + gazmodemDatabase.getGazmodem(realm).getGmAddress() + ".csf";
        realm.close();
        return path;
    }

    /**
     * Copies every needed Realm object into plain model objects, which can be serialized without
     * the open Realm. The local gazmodem shadows the field, so zipFiles and saveGazmodem are
     * unaffected.
     */
    public void generateConverterFile(RealmService realmService, int pkGazmodem, OnDialog onDialog) {
        realm = Realm.getDefaultInstance();

        onDialog.onUpdateDialogMessage("Zapisywanie informacji o stacji...");

        Gazmodem gazmodem = realmService.getGazmodem(realm, pkGazmodem);

        Nameplate realmNamePlate = gazmodem.getNameplate();

        pl.sytarix.commonmobilereader.models.Nameplate nameplate = new pl.sytarix.commonmobilereader.models.Nameplate(
                realmNamePlate.getManufacturer(),
                realmNamePlate.getDevice_type(),
                realmNamePlate.getSerial_number(),
                realmNamePlate.getDp_versions(),
                realmNamePlate.getZd_versions(),
                realmNamePlate.getOther_informations(),
                realmNamePlate.getGas_day(),
                realmNamePlate.getRegistration_period());

        RealmList<DPElement> realmDPElements = gazmodem.getDpElements();
        List<pl.sytarix.commonmobilereader.models.DPElement> dpElements = new ArrayList<>();

        onDialog.onUpdateDialogMessage("Zapisywanie elementów DP...");
        onDialog.onSetMaxFirstProgressDialogValue(realmDPElements.size());
        for (int i = 0; i < realmDPElements.size(); i++) {

            // Reported as i + 1, so the bar reaches its maximum on the last element.
            onDialog.onUpdateFirstProgressDialogValue(i + 1);

            List<RegistrationElement> registrationElements = new ArrayList<>();
            for (RegistrationDataElement realmRegistrationElement : realmDPElements.get(i).getRegistrationDataElements()) {
                RegistrationElement registrationElement = new RegistrationElement(
                        realmRegistrationElement.getIndex(),
                        realmRegistrationElement.getStatus(),
                        realmRegistrationElement.getValue(),
                        realmRegistrationElement.getDate(),
                        realmRegistrationElement.isFirstOfGasDay(),
                        realmRegistrationElement.isLastOfGasDay());
                registrationElements.add(registrationElement);
            }

            pl.sytarix.commonmobilereader.models.DPElement dpElement = new pl.sytarix.commonmobilereader.models.DPElement(
                    realmDPElements.get(i).getIndex(),
                    realmDPElements.get(i).getName(),
                    realmDPElements.get(i).getUnit(),
                    realmDPElements.get(i).getExpression(),
                    realmDPElements.get(i).getBytecode(),
                    realmDPElements.get(i).getInformation(),
                    realmDPElements.get(i).getValue(),
                    realmDPElements.get(i).getDescription(),
                    realmDPElements.get(i).isCurrentData(),
                    realmDPElements.get(i).isRegisteredParameter(),
                    realmDPElements.get(i).isIncrementValue(),
                    registrationElements);

            dpElements.add(dpElement);

        }

        List<ZDElement> zdElementList = new ArrayList<>();
        gazmodem.getZdElements();

        List<Event> events = new ArrayList<>();

        onDialog.onUpdateDialogMessage("Zapisywanie elementów wydarzeń...");
        RealmList<EventData> realmEvents = gazmodem.getEventData();
        for (int i = 0; i < realmEvents.size(); i++) {

            List<EventParameter> eventParameters = new ArrayList<>();
            for (EventDataParameter eventDataParameter : realmEvents.get(i).getEventDataParemeters()) {
                EventParameter eventParameter = new EventParameter(
                        eventDataParameter.getName(),
                        eventDataParameter.getStatus(),
                        eventDataParameter.getValue());
                eventParameters.add(eventParameter);
            }

            Event event = new Event(
                    realmEvents.get(i).getCode(),
                    realmEvents.get(i).getStart(),
                    realmEvents.get(i).getEnd(),
                    eventParameters);
            events.add(event);
        }

        pl.sytarix.commonmobilereader.models.Details details = new Details(
                gazmodem.getDetails().getGpsLatCoordinates(),
                gazmodem.getDetails().getGpsLongCoordinates(),
                gazmodem.getDetails().getLastReadingTime(),
                gazmodem.getDetails().getConnectionType(),
                gazmodem.getDetails().getBluetoothName(),
                gazmodem.getDetails().getBluetoothAddress(),
                gazmodem.getDetails().getBaundRate());

        Converter converter = new Converter(gazmodem.getIp(), gazmodem.getPort(), gazmodem.getGmAddress(), gazmodem.getOwnName(),
                gazmodem.getDeviceIdentifier(), gazmodem.getPassword(), nameplate, dpElements, zdElementList, events, null, details);

        onDialog.onUpdateDialogMessage("Zapisywanie do pliku...");
        // writeObjectToFile reads the realm field opened above, so this call must stay before
        // realm.close().
        writeObjectToFile(converter, gazmodem.getGmAddress() + ".csf");
        realm.close();
    }


    /**
     * Reads back one Converter that generateConverterFile serialized. Any failure, such as a
     * missing file or a class mismatch, is printed and the method returns null. It needs the realm
     * field to be open.
     */
    public Converter readeadObjectFromFile(String actFileName) {
        try {

            FileInputStream fileIn = new FileInputStream(gazmodemDatabase.getGazmodemGroupPath(realm) + actFileName);
            try {
                ObjectInputStream objectIn = new ObjectInputStream(fileIn);

                Converter obj = (Converter) objectIn.readObject();

                System.out.println("The Object has been read from the file");
                objectIn.close();

                return obj;
            } finally {
                fileIn.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Tries a primary-key lookup first, then an address lookup with the same number. If neither
     * finds a station, or the file read returns null, the resulting NullPointerException is caught
     * below, so the realm is still closed.
     */
    public void loadConverterFile(RealmService realmService, int pkGazmodem, OnDialog onDialog) {
        realm = Realm.getDefaultInstance();

        onDialog.onUpdateDialogMessage("Wczytywanie pliku stacji... ");

        //get Gazmodem by id
        gazmodem = realmService.getGazmodem(realm, pkGazmodem);
        //or get gazmodem by GAZMODEM ADDRESS
        if (gazmodem == null) {
            gazmodem = realmService.getGazmodemByGMAddress(realm, pkGazmodem);
        }

        onDialog.onUpdateDialogMessage("Zapis stacji do bazy danych... ");

        try {
            Converter converter = readeadObjectFromFile(gazmodem.getGmAddress() + ".csf");

            onDialog.onSetMaxFirstProgressDialogValue(converter.getDpElementList().size());

            for (int i = 0; i < converter.getDpElementList().size(); i++) {
                onDialog.onUpdateFirstProgressDialogValue(i + 1);
                // Matches each DP element from the file to the stored element with the same index.
                // findFirst gives null when none matches, and that null is passed to
                // addFullDataFromFile as is.
                DPElement realmDpElement = gazmodem.getDpElements().where().equalTo("index", converter.getDpElementList().get(i).getIndex()).findFirst();
                gazmodemDatabase.addFullDataFromFile(realm, realmDpElement, converter.getDpElementList().get(i).getRegistrationElementList(), onDialog);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        realm.close();
    }

}
