/*
 * Writes binary or text data to the file at pathToSaveData + name + extension, joined with no
 * separator. Binary data goes into a FileCreateTask that generateFile runs on its own
 * single-thread executor, up to five attempts of five seconds each. Text is written synchronously
 * in the given charset after checkAndCreatePathOrFile prepares the folder and file. Each public
 * method logs the path and returns success as a boolean.
 */
package pl.sytarix.commonmobilereader.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class FileManager {

    /**
     * Attempt count for generateFile; the loop counts up from zero and compares with !=, so this
     * must stay positive.
     */
    private static final int ErrorMaxCreatingInterates = 5 ;

    static public boolean createBinaryFile(byte[] dataToFile,String pathToSaveData, String nameFileWithoutExtension, String extensionOfFile){

        boolean isFileGenerated;

        FileCreateTask fileCreateThread = new FileCreateTask(dataToFile,pathToSaveData,nameFileWithoutExtension,extensionOfFile);
        if( isFileGenerated = generateFile(fileCreateThread)){
            Log.d("","Wygenerowano plik: "+ pathToSaveData +nameFileWithoutExtension+extensionOfFile);
        }else{
            Log.d("","Nie mozna stworzyc pliku: "+ pathToSaveData +nameFileWithoutExtension+extensionOfFile);
        }

        return isFileGenerated;
    }


    static public boolean createBinaryFile(float[][] dataToFile,String pathToSaveData, String nameFileWithoutExtension, String extensionOfFile){

        boolean isFileGenerated;


        FileCreateTask fileCreateThread = new FileCreateTask(dataToFile,pathToSaveData,nameFileWithoutExtension,extensionOfFile);

        if( isFileGenerated = generateFile(fileCreateThread)){
            Log.d("","Wygenerowano plik: "+ pathToSaveData +nameFileWithoutExtension+extensionOfFile);
        }else{
            Log.d("","Nie mozna stworzyc pliku: "+ pathToSaveData +nameFileWithoutExtension+extensionOfFile);
        }

        return isFileGenerated;
    }


    /**
     * Only a true result ends the loop early. A false result, an exception from the task, or a
     * TimeoutException after five seconds each uses up one of the five attempts, and every attempt
     * resubmits the same task instance. The executor is shut down on both exits.
     */
    static private boolean generateFile( FileCreateTask fileCreateThread){

        ExecutorService executor = Executors.newSingleThreadExecutor();

        for(int errorFileCounter = 0 ; errorFileCounter != FileManager.ErrorMaxCreatingInterates ; errorFileCounter++) {
            Future<Boolean> future = executor.submit(fileCreateThread);

            try {
                // wartosc 5 sekund powinna wystarczyc na utworzenie pliku
                if (future.get(5, TimeUnit.SECONDS)) {
                    // zakonczenie watku
                    executor.shutdownNow();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // cancel(true) interrupts an attempt that is still running; the next submit queues
                // on the single worker thread and starts only once that attempt stops.
                fileCreateThread.closeOutput();

                future.cancel(true);
                System.out.println("Przerwano watek generujacy plik: " + errorFileCounter);
            }
            System.out.println("Kolejna próba generacji pliku");
        }

        executor.shutdownNow();
        return false;
    }


    public static boolean createTextFile(String dataToFile,String pathToSaveData, String nameFileWithoutExtension, String extensionOfFile,String pageCode) {
        BufferedWriter out = null;

        try {

            File file = checkAndCreatePathOrFile(pathToSaveData,  nameFileWithoutExtension,  extensionOfFile);

            // FileOutputStream opens without append, so an existing file is overwritten. An
            // unknown pageCode throws UnsupportedEncodingException, which is an IOException, so
            // the method returns false.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
                    pageCode));
            out.write(dataToFile);

            out.flush();

            Log.d("","Wygenerowano plik: "+pathToSaveData + nameFileWithoutExtension+ extensionOfFile);

        } catch (IOException e) {
            e.printStackTrace();
            Log.d("","Nie mozna stworzyc pliku: "+pathToSaveData + nameFileWithoutExtension+ extensionOfFile);
            return false;
        } finally {
            // If creation failed before the stream opened, out is still null; the
            // NullPointerException from close is swallowed, so false is still returned.
            try {
                out.close();
            } catch (Exception e) {

            }
        }

        return true;
    }


    /**
     * The parts are joined by plain concatenation, so pathToSaveData needs its trailing separator
     * and the extension its dot, e.g. "/data/out/" + "dump" + ".bin". Existing folders and files
     * are kept as they are, and the results of mkdirs and createNewFile are not checked.
     */
    static File checkAndCreatePathOrFile(String pathToSaveData, String nameFileWithoutExtension, String extensionOfFile) throws IOException {

        // Create the folder.
        File dir = new File(pathToSaveData);

        if( !dir.exists() ){
            dir.mkdirs();
        }

        // create empty file
        File file = new File(pathToSaveData+ nameFileWithoutExtension+ extensionOfFile);

        if(!file.exists()) {
            file.createNewFile();
        }

        return file;
    }

}
