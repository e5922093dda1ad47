/*
 * Keeps each user's and device's meter data in Android SharedPreferences, turning lists and
 * objects into JSON text with Gson. Every method builds a preferences file name from login and
 * deviceAddress joined by "_", sometimes with a suffix naming one data group, so "user1" and "D1"
 * give "user1_D1" or "user1_D1_CurrentData". Each add method writes one group, and the matching
 * get method reads it back from the same file and key, so both must stay in step when either
 * changes. Writers return true unless an exception is thrown, while readers fall back to -1, "",
 * an empty list or null, depending on the method. removeGazModemData empties all nine preference
 * files used here, while removeAllCommonDataDetailsToGMDB deletes matching .cmr files on disk
 * instead.
 */
package pl.sytarix.commonmobilereader;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pl.sytarix.commonmobilereader.details.CurrentDataDetails;
import pl.sytarix.commonmobilereader.details.DPDetalis;
import pl.sytarix.commonmobilereader.details.EventDataDetails;
import pl.sytarix.commonmobilereader.details.EventLogger;
import pl.sytarix.commonmobilereader.details.NameplateDetails;
import pl.sytarix.commonmobilereader.details.RecordedKWDBDetails;
import pl.sytarix.commonmobilereader.details.ZdDataDetails;
import pl.sytarix.commonmobilereader.files.FilesOperations;
import pl.sytarix.commonmobilereader.library.Debug;

public class CommonSharedPreferenceGMItemDatabase {

    //remove all gm data details from shared preferences
    public static boolean removeGazModemData(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            editor.clear();
            // apply() empties the in-memory values at once and writes to disk in the background,
            // so reads in this process right afterwards see empty data, but a true result does not
            // mean the disk write has finished.
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CurrentData",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CurrentModifyData",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "EventData",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "FirstGazParameter",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "PopGazDay",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "RegistrationInterval",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CountersData",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();

            gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "ReadDataEvents",
                    Context.MODE_PRIVATE);
            editor = gmItemDatabase.edit();
            editor.clear();
            editor.apply();


            // Reached once all nine clears are queued; only an exception thrown while opening or
            // editing a file gives false.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the nameplate as JSON under "Nameplate" in the base file, replacing any earlier value
     * and keeping the file's other keys such as "DP" or "Login".
     */
    public static boolean addNameplateToGMDB(Context context, String login, String deviceAddress, NameplateDetails nameplateDetails) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String nameplate = new Gson().toJson(nameplateDetails);
            editor.putString("Nameplate", nameplate.toString());
            // commit() writes synchronously and returns its own success flag, which is ignored
            // here, so true from this method only means that no exception was thrown.
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the list as a JSON array under "DP" in the base file; getDPDetails reads it back with
     * a matching TypeToken. An empty list is stored as "[]" and reads back as an empty list,
     * unlike a key that was never written.
     */
    public static boolean addDPTabToGMDB(Context context, String login, String deviceAddress, ArrayList<DPDetalis> dpDetaList) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String nameplate = new Gson().toJson(dpDetaList);
            editor.putString("DP", nameplate.toString());
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same pattern as the other base-file writers, with the Integer list stored under "KWDB" and
     * read back by getKWDBDetails.
     */
    public static boolean addKWDBTabToGMDB(Context context, String login, String deviceAddress, ArrayList<Integer> kwdbStringList) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String nameplate = new Gson().toJson(kwdbStringList);
            editor.putString("KWDB", nameplate.toString());
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the recorded list under "KWDBRecorded", a key separate from "KWDB", so the two lists
     * never overwrite each other.
     */
    public static boolean addKWDBRecordedTabToGMDB(Context context, String login, String deviceAddress, ArrayList<RecordedKWDBDetails> kwdbRecordedStringList) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String nameplate = new Gson().toJson(kwdbRecordedStringList);
            editor.putString("KWDBRecorded", nameplate.toString());
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the list under "ZD" in the base file, which getZDDetails reads back.
     */
    public static boolean addZDTabToGMDB(Context context, String login, String deviceAddress, ArrayList<ZdDataDetails> zdDetaList) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String nameplate = new Gson().toJson(zdDetaList);
            editor.putString("ZD", nameplate.toString());
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the list and its reading time in one commit to the CurrentData file, so
     * getCurrentDataDetails and getCurrentDataReadingTime return a pair that came from the same
     * call.
     */
    public static boolean addCurrentDataToGMDB(Context context, String login, String deviceAddress, ArrayList<CurrentDataDetails> currentDataList, long readingTime) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CurrentData",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String currentData = new Gson().toJson(currentDataList);
            editor.putString("CurrentData", currentData);
            editor.putLong("CurrentDataReadingTime",readingTime);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the event list together with the start and end times of the reading in the
     * ReadDataEvents file, all in one commit. getReadDataEventsToGMDB, getReadDataEventsStartTime
     * and getReadDataEventsEndTime read these three keys back.
     */
    public static boolean addReadDataEventsToGMDB(Context context, String login, String deviceAddress, ArrayList<EventLogger> eventsDataList,
                                                  long startReadingTime,  long endReadingTime) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "ReadDataEvents",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String currentData = new Gson().toJson(eventsDataList);
            editor.putString("ReadDataEvents", currentData.toString());
            editor.putLong("ReadDataEventsStartTime",startReadingTime);
            editor.putLong("ReadDataEventsEndTime",endReadingTime);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Counters use the same CurrentDataDetails element type as current data, but they go to their
     * own file and key. As a result, getCountersDataDetails and getCurrentDataDetails never return
     * each other's list.
     */
    public static boolean addCountersDataToGMDB(Context context, String login, String deviceAddress, ArrayList<CurrentDataDetails> currentDataList) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CountersData",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String nameplate = new Gson().toJson(currentDataList);
            editor.putString("CountersData", nameplate.toString());
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Accepts any List; Gson writes it as a JSON array, and getEventDataDetails reads that array
     * back as an ArrayList.
     */
    public static boolean addEventDataToGMDB(Context context, String login, String deviceAddress, List<EventDataDetails> eventDataList) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "EventData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String currentData = new Gson().toJson(eventDataList);
            editor.putString("EventData", currentData.toString());
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The reading time goes into the CurrentModifyData file under the key
     * "CurrentDataReadingTime". getCurrentDataReadingTime reads that key from the CurrentData
     * file, so it does not return the value stored here.
     */
    public static boolean addCurrentModifyDataToGMDB(Context context, String login, String deviceAddress, ArrayList<CurrentDataDetails> currentDataList, long readingTime) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CurrentModifyData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            String currentData = new Gson().toJson(currentDataList);
            editor.putString("CurrentModifyData", currentData.toString());
            editor.putLong("CurrentDataReadingTime",readingTime);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Both ints are written in one commit, so getFirstLastGazParameter returns a pair that was
     * stored together.
     */
    public static boolean addFirstLastGazParameterToGMDB(Context context, String login, String deviceAddress, int firstParameter,
                                                         int lastParameter) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "FirstGazParameter",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            editor.putInt("First", firstParameter);
            editor.putInt("Last", lastParameter);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns a two-element array with the first value at index 0 and the last at index 1; after
     * removeGazModemData it gives {-1, -1}. Unlike most getters here it has no try block, so
     * exceptions reach the caller.
     */
    public static int[] getFirstLastGazParameter(Context context, String login, String deviceAddress) {
        SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "FirstGazParameter",
                Context.MODE_PRIVATE);
        int[] parameterList = {gmItemDatabase.getInt("First", -1), gmItemDatabase.getInt("Last", -1)};

        return parameterList;
    }

    /**
     * Stores the two strings exactly as given under "Login" and "Password" in the base file;
     * getLoginAndPassword returns them in the same order.
     */
    public static boolean addLoginAndPassToGMDB(Context context, String login, String deviceAddress, String loginFromApp, String passwordFromApp) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            editor.putString("Login", loginFromApp);
            editor.putString("Password", passwordFromApp);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The Long is unboxed for putLong, so a null time throws inside the try and the method returns
     * false without writing anything.
     */
    public static boolean addTimeLastRecordedDataTabToGMDB(Context context, String login, String deviceAddress, Long time) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            Long timeLong = time;
            editor.putLong("timeLastRecordedData", timeLong);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The Integer is unboxed for putInt, so a null popGazDay gives false. getPopGazDayDetails
     * reads the value back, with -1 when it is absent.
     */
    public static boolean addPopGazDayToGMDB(Context context, String login, String deviceAddress, Integer popGazDay) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "PopGazDay", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            editor.putInt("PopGazDay", popGazDay);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Follows the same pattern as addPopGazDayToGMDB in its own file: a null argument gives false,
     * and getRegistrationInterval reads the value back.
     */
    public static boolean addRegistrationInterval(Context context, String login, String deviceAddress, Integer registrationInterval) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "RegistrationInterval",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = gmItemDatabase.edit();
            editor.putInt("RegistrationInterval", registrationInterval);
            editor.commit();

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Works on files on disk, not on preferences. In the directory taken from the device's global
     * path, it deletes each file whose name contains "_data_" + deviceAddress + ".cmr". Exceptions
     * are passed to Debug.printStackTraceAcra and give false.
     */
    public static boolean removeAllCommonDataDetailsToGMDB(Context context, String login, String deviceAddress) {
        try {
            String pathFile = FilesOperations.getGlobalPathForCurrentGM(context, login, deviceAddress);
            // Keeps only the text before the first "MAC" in the path, so "/a/b/MAC1/x" becomes
            // "/a/b/". If "MAC" does not occur, the whole path is kept.
            pathFile = pathFile.split("MAC")[0];
            File dirFile = new File(pathFile);

            // When the derived path is not a directory, nothing is deleted and the method still
            // returns true.
            if (dirFile.isDirectory()) {
                String[] children = dirFile.list();
                for (int i = 0; i < children.length; i++) {
                    File checkedFile = new File(dirFile, children[i]);
                    // The test matches a substring, so any prefix is accepted. With deviceAddress
                    // "D1", both "x_data_D1.cmr" and "y_data_D1.cmr" are deleted, but
                    // "x_data_D12.cmr" is not, because "2" comes before ".cmr".
                    if(checkedFile.getName().contains("_data_"+deviceAddress+".cmr")){
                        if(checkedFile.exists()){
                            // The boolean returned by delete() is ignored, so a file that cannot
                            // be removed still leaves the method returning true.
                            checkedFile.delete();
                        }
                    }
                }
            }



            return true;
        } catch (Exception e) {
            Debug.printStackTraceAcra(e);
            return false;
        }
    }

    /**
     * Returns -1 when the value was never stored, after removeGazModemData, or when reading
     * throws.
     */
    public static Integer getPopGazDayDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "PopGazDay",
                    Context.MODE_PRIVATE);

            Integer popGazDay = gmItemDatabase.getInt("PopGazDay", -1);
            return popGazDay;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Uses the same -1 fallback as getPopGazDayDetails, reading its own RegistrationInterval file.
     */
    public static Integer getRegistrationInterval(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "RegistrationInterval",
                    Context.MODE_PRIVATE);

            Integer registrationInterval = gmItemDatabase.getInt("RegistrationInterval", -1);
            return registrationInterval;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Gson turns the "" default for a missing key into null, so this returns null when nothing was
     * stored. It returns a new empty list only when reading or parsing throws, for example on
     * malformed JSON.
     */
    public static ArrayList<DPDetalis> getDPDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress,
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<DPDetalis>>() {
            }.getType();
            ArrayList<DPDetalis> dpDetalisList = (ArrayList<DPDetalis>) new Gson().fromJson(gmItemDatabase.getString("DP", "").toString(), collectionType);
            return dpDetalisList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Has the same fallbacks as getDPDetails: null when "KWDB" was never stored, and an empty list
     * on a parse failure.
     */
    public static ArrayList<Integer> getKWDBDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress,
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<Integer>>() {
            }.getType();
            ArrayList<Integer> kwdbStringList = (ArrayList<Integer>) new Gson().fromJson(gmItemDatabase.getString("KWDB", "").toString(), collectionType);
            return kwdbStringList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Has the same fallbacks as getDPDetails, reading the "KWDBRecorded" key.
     */
    public static ArrayList<RecordedKWDBDetails> getKWDBRecordedDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress,
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<RecordedKWDBDetails>>() {
            }.getType();
            ArrayList<RecordedKWDBDetails> kwdbRecordedList = (ArrayList<RecordedKWDBDetails>) new Gson().fromJson(gmItemDatabase.getString("KWDBRecorded", "").toString(), collectionType);
            return kwdbRecordedList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns null both when "ZD" is missing and on failure, unlike getDPDetails, which gives an
     * empty list on failure; callers must check for null.
     */
    public static ArrayList<ZdDataDetails> getZDDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress,
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<ZdDataDetails>>() {
            }.getType();
            ArrayList<ZdDataDetails> zdDetalisList = (ArrayList<ZdDataDetails>) new Gson().fromJson(gmItemDatabase.getString("ZD", "").toString(), collectionType);
            return zdDetalisList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null both when nothing was stored and when parsing fails.
     */
    public static ArrayList<CurrentDataDetails> getCurrentDataDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CurrentData",
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<CurrentDataDetails>>() {
            }.getType();
            ArrayList<CurrentDataDetails> currentDataList = (ArrayList<CurrentDataDetails>) new Gson().fromJson(gmItemDatabase.getString("CurrentData", "").toString(), collectionType);
            return currentDataList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the CountersData file written by addCountersDataToGMDB and returns null in the same
     * cases as getCurrentDataDetails.
     */
    public static ArrayList<CurrentDataDetails> getCountersDataDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CountersData",
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<CurrentDataDetails>>() {
            }.getType();
            ArrayList<CurrentDataDetails> currentDataList = (ArrayList<CurrentDataDetails>) new Gson().fromJson(gmItemDatabase.getString("CountersData", "").toString(), collectionType);
            return currentDataList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the event list stored by addReadDataEventsToGMDB, or null when the key is missing or
     * parsing fails.
     */
    public static ArrayList<EventLogger> getReadDataEventsToGMDB(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "ReadDataEvents",
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<EventLogger>>() {
            }.getType();
            ArrayList<EventLogger> eventsDataList = (ArrayList<EventLogger>) new Gson().fromJson(gmItemDatabase.getString("ReadDataEvents", "").toString(), collectionType);
            return eventsDataList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns -1 as a boxed Long when the start time was never stored; there is no try block, so
     * exceptions reach the caller.
     */
    public static Long getReadDataEventsStartTime(Context context, String login, String deviceAddress) {
            return context.getSharedPreferences(login + "_" + deviceAddress + "_" + "ReadDataEvents", Context.MODE_PRIVATE).getLong("ReadDataEventsStartTime", -1);
    }

    /**
     * Works like getReadDataEventsStartTime, but for the end time.
     */
    public static Long getReadDataEventsEndTime(Context context, String login, String deviceAddress) {
        return context.getSharedPreferences(login + "_" + deviceAddress + "_" + "ReadDataEvents", Context.MODE_PRIVATE).getLong("ReadDataEventsEndTime", -1);
    }

    /**
     * This is the only list getter here that replaces the null from a missing key with an empty
     * list. A thrown exception, for example on malformed JSON, still returns null.
     */
    public static ArrayList<EventDataDetails> getEventDataDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "EventData",
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<EventDataDetails>>() {
            }.getType();
            ArrayList<EventDataDetails> currentDataList = (ArrayList<EventDataDetails>) new Gson().fromJson(gmItemDatabase.getString("EventData", "").toString(), collectionType);

            if (currentDataList == null) {
                currentDataList = new ArrayList<EventDataDetails>();
            }

            return currentDataList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the list written by addCurrentModifyDataToGMDB, returning null when it is missing or
     * parsing fails.
     */
    public static ArrayList<CurrentDataDetails> getCurrentModifyDataDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CurrentModifyData",
                    Context.MODE_PRIVATE);

            Type collectionType = new TypeToken<ArrayList<CurrentDataDetails>>() {
            }.getType();
            ArrayList<CurrentDataDetails> currentDataList = (ArrayList<CurrentDataDetails>) new Gson().fromJson(gmItemDatabase.getString("CurrentModifyData", "").toString(), collectionType);
            return currentDataList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the time stored with the CurrentData list by addCurrentDataToGMDB, or -1 when none
     * is stored.
     */
    public static Long getCurrentDataReadingTime(Context context, String login, String deviceAddress) {

        return context.getSharedPreferences(login + "_" + deviceAddress + "_" + "CurrentData", Context.MODE_PRIVATE).getLong("CurrentDataReadingTime", -1);

    }

    /**
     * Returns {login, password} as stored by addLoginAndPassToGMDB, with each element set to ""
     * when it is absent.
     */
    public static String[] getLoginAndPassword(Context context, String login, String deviceAddress) {
        String[] loginAndPass = new String[2];
        SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress, Context.MODE_PRIVATE);
        loginAndPass[0] = gmItemDatabase.getString("Login", "");
        loginAndPass[1] = gmItemDatabase.getString("Password", "");

        return loginAndPass;
    }

    /**
     * A missing "Nameplate" key makes Gson return null, so callers get null. A thrown exception is
     * passed to Debug.printStackTraceAcra and gives a newly built NameplateDetails instead.
     */
    public static NameplateDetails getNameplateDetails(Context context, String login, String deviceAddress) {
        try {
            SharedPreferences gmItemDatabase = context.getSharedPreferences(login + "_" + deviceAddress,
                    Context.MODE_PRIVATE);

            NameplateDetails nameplateDetails = new Gson().fromJson(gmItemDatabase.getString("Nameplate", ""), NameplateDetails.class);
            return nameplateDetails;
        } catch (Exception e) {
            Debug.printStackTraceAcra(e);
            return new NameplateDetails();
        }
    }

}
