/*
 * Builds a zip archive from the files of one folder as soon as an instance is constructed.
 * getFileList lists the folder but leaves out any file whose name contains tomorrow's month and
 * day tag ending in ".DZN". zipFolder then archives the remaining files, optionally only those
 * whose names start with a prefix derived from the modem address. getZipEntry chooses each entry's
 * name from the file's extension.
 */
package pl.sytarix.commonmobilereader.files;

import android.app.ProgressDialog;
import android.text.format.Time;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import pl.sytarix.commonmobilereader.utils.CommonGazModemFilesManager;

public class CompressFiles {
    private static final int BUFFER = 2048;
    private final String _zipFile;
    private final String _folderPath;
    private final String gazmodemAddress;
    private ProgressDialog progressDialog;
    private String gazModemPrefix;

    /**
     * The constructor does all the work, so the archive exists once it returns; any exception is
     * printed and not rethrown.
     */
    public CompressFiles(String folderPath, String zipFileWithPath, String gazModemAddress) {
        _folderPath = folderPath;
        _zipFile = zipFileWithPath;
        this.gazmodemAddress = gazModemAddress;

        try {
            zipFolder();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void zipFolder() throws Exception {
        // The target file is opened before the folder is listed, and the finally block below
        // closes it even when listing or copying fails.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(_zipFile)));
        try {
        byte data[] = new byte[BUFFER];
        int progress = 1;
        List<File> fileList = getFileList(_folderPath);

        if (progressDialog != null)
            progressDialog.setMax(fileList.size());

        if (gazmodemAddress != null) {
            gazModemPrefix = CommonGazModemFilesManager.createMACFilePrefix(gazmodemAddress);
        }

        for (final File aDownloadedFileList : fileList) {

            if (progressDialog != null)
                progressDialog.setProgress(progress++);

            if (gazmodemAddress == null || aDownloadedFileList.getName().startsWith(gazModemPrefix)) {

                BufferedInputStream origin = new BufferedInputStream(new FileInputStream(aDownloadedFileList), BUFFER);
                try {

                // split("\\.")[1] takes the text between the first and second dot, so "A.MSC"
                // gives "MSC"; a name with no dot throws and stops the whole archive.
                out.putNextEntry(getZipEntry(aDownloadedFileList, aDownloadedFileList.getName().split("\\.")[1]));
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                } finally { origin.close(); }

            }
        }
        } finally { out.close(); }
    }

    private ZipEntry getZipEntry(File aDownloadedFileList, String s) {

        ZipEntry zipEntry;

        // Only the "MSC" extension changes the name: "X.MSC" is stored as "X.MSC_Gmail", and any
        // other file keeps its own name.
        if (!s.equals("MSC"))
            zipEntry = new ZipEntry(aDownloadedFileList.getName());
        else
            zipEntry = new ZipEntry(aDownloadedFileList.getName() + "_Gmail");

        return zipEntry;
    }

    private List<File> getFileList(String fileToBackupPath) {

        List<File> files = new ArrayList<>();

        File fileArray[] = new File(fileToBackupPath).listFiles();
        Time now = new Time();
        now.setToNow();

        long time = now.toMillis(false);
        // Adds one day before formatting, so the excluded tag is tomorrow's date; Time.set
        // normalizes, so 31 December rolls over to 1 January.
        time += TimeUnit.DAYS.toMillis(1);
        now.set(time);

        String dataTime;

        // Time.month counts from zero, hence the +1; both fields are zero-padded to two digits, so
        // 6 March gives "0306.DZN".
        if (now.month + 1 < 10)
            dataTime = "0" + (now.month + 1);
        else
            dataTime = "" + (now.month + 1);

        if (now.monthDay < 10)
            dataTime += "0" + now.monthDay;
        else
            dataTime += "" + now.monthDay;

        dataTime += ".DZN";


        for (File file : fileArray) {
            if (!file.getName().contains(dataTime)) {
                files.add(file);
            }

        }
        return files;
    }
}
