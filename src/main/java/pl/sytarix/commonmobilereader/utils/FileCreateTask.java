/*
 * Writes either a byte array or a float matrix to a file; as a Callable it can be submitted to an
 * executor, and it reports success as a Boolean. Each constructor sets exactly one payload. call
 * opens the file prepared by FileManager.checkAndCreatePathOrFile, writes whichever payload is set
 * and closes the stream. It then compares the file's length on disk with the payload's expected
 * byte count.
 */
package pl.sytarix.commonmobilereader.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;

public class FileCreateTask implements Callable<Boolean>{

    private float[][] dataToFileFloat;
    private byte[] dataToFileByte;
    private String pathToSaveData;
    private String nameFileWithoutExtension;
    private String extensionOfFile;
    /**
     * Opened in call and shared by the write helpers and closeOutput.
     */
    private BufferedOutputStream out = null;

    public FileCreateTask(byte[] dataToFileByte, String pathToSaveData, String nameFileWithoutExtension, String extensionOfFile) {
        this.dataToFileByte = dataToFileByte;
        this.pathToSaveData = pathToSaveData;
        this.nameFileWithoutExtension = nameFileWithoutExtension;
        this.extensionOfFile = extensionOfFile;
    }

    public FileCreateTask(float[][] dataToFileFloat, String pathToSaveData, String nameFileWithoutExtension, String extensionOfFile) {
        this.dataToFileFloat = dataToFileFloat;
        this.pathToSaveData = pathToSaveData;
        this.nameFileWithoutExtension = nameFileWithoutExtension;
        this.extensionOfFile = extensionOfFile;
    }

    private void writeFloatData() throws IOException {

        ByteBuffer byteBuffer = ByteBuffer.allocate(Float.BYTES);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        for (int j = 0; j < dataToFileFloat.length; j++) {
            for (int k = 0; k < dataToFileFloat[j].length; k++) {
                // clear rewinds the 4-byte buffer so each putFloat writes at position 0; without
                // it, the second float would overflow the buffer. Floats are written
                // little-endian, row by row, with a flush after each row.
                byteBuffer.clear();
                out.write(byteBuffer.putFloat(dataToFileFloat[j][k]).array());
            }
            out.flush();
        }
    }

    private void writeByteData() throws IOException {
        out.write(dataToFileByte);
        out.flush();
    }


    private boolean checkFileExist(String pathToSaveData, String nameFileWithoutExtension, String extensionOfFile){
        try {
            File file = FileManager.checkAndCreatePathOrFile(pathToSaveData,nameFileWithoutExtension,extensionOfFile);
            if (file.exists()) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean checkCorrectnessOfDataByte(byte[] dataToFile, File file) {
        return file.length() == dataToFile.length;
    }

    private boolean checkCorrectnessOfDataFloat(float[][] dataToFile, File file) {
        // Expects a rectangular matrix with at least one row: 3 rows of 5 floats must give a
        // 60-byte file.
        return file.length() == (dataToFile.length * dataToFile[0].length * Float.BYTES);
    }

    @Override
    public Boolean call() throws Exception {

        try {
            File file = FileManager.checkAndCreatePathOrFile(pathToSaveData,nameFileWithoutExtension,extensionOfFile);

            out = new BufferedOutputStream(new FileOutputStream(file));

            if(this.dataToFileFloat!=null){
                writeFloatData();
            }
            if(this.dataToFileByte!=null){
                writeByteData();
            }
            closeOutput();

            // The path is resolved again through checkAndCreatePathOrFile before the length check;
            // a length mismatch, a missing file or an IOException all end in false.
            if(checkFileExist(pathToSaveData,nameFileWithoutExtension,extensionOfFile)){
                if(dataToFileFloat != null){
                    return checkCorrectnessOfDataFloat(dataToFileFloat,file);
                }else if (dataToFileByte!=null){
                    return checkCorrectnessOfDataByte(dataToFileByte,file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Runs even when a non-IO exception escapes the try, so the stream is closed on every
            // path.
            closeOutput();
        }

        return false;
    }

    /**
     * Swallows every exception, including the NullPointerException when the stream was never
     * opened, so calling it twice is harmless.
     */
    public void closeOutput(){
        try {
            out.close();
        } catch (Exception e) {
        }
    }
}
