/*
 * Serializable bundle of connection details: GPS latitude and longitude as strings, the last
 * reading time as a Date, the connection time as a string, the Bluetooth name and address, and an
 * int rate. It has no accessors, so values are set only through the constructor.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;
import java.util.Date;

public class Details implements Serializable {
    private String gpsLat;
    private String gpsLong;
    private Date lastReadingTime;
    private String connectionTime;
    private String bluetoothName;
    private String bluetoothAddress;
    private int baundRate;

    public Details(String gpsLat, String gpsLong, Date lastReadingTime, String connectionTime, String bluetoothName, String bluetoothAddress, int baundRate) {
        this.gpsLat = gpsLat;
        this.gpsLong = gpsLong;
        this.lastReadingTime = lastReadingTime;
        this.connectionTime = connectionTime;
        this.bluetoothName = bluetoothName;
        this.bluetoothAddress = bluetoothAddress;
        this.baundRate = baundRate;
    }
}
