/*
 * Describes one modem as a Gson-serializable record of connection, Bluetooth, location and
 * labelling fields, with static comparators for sorting modem lists and a distance helper that
 * uses GPSTracker. The comparators parse text fields: address and port as integers,
 * telephoneNumber as a four-part dotted address, and gpsLatCoordinates as a double, so those
 * fields must hold matching text or sorting throws. equals and hashCode use only address and
 * groupName, which GazGroupsModemsDatabase rewrites when a group is renamed.
 */
package pl.sytarix.commonmobilereader.details.gm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

import pl.sytarix.commonmobilereader.library.GPSTracker;

public class GazModem implements Comparable<GazModem> {

    /**
     * Parses both address strings with Integer.valueOf, so "10" sorts after "9" rather than before
     * it; a non-numeric or null address throws NumberFormatException.
     */
    public static Comparator<GazModem> COMPARE_BY_ADDRES_GM = new Comparator<GazModem>() {
        @Override
        public int compare(GazModem one, GazModem other) {
            return Integer.valueOf(one.address).compareTo(Integer.valueOf(other.address));
        }
    };
    /**
     * Parses port as an integer in the same way, so the port text must be numeric; "8080" sorts
     * after "443".
     */
    public static Comparator<GazModem> COMPARE_BY_PORT = new Comparator<GazModem>() {
        @Override
        public int compare(GazModem one, GazModem other) {
            return Integer.valueOf(one.port).compareTo(Integer.valueOf(other.port));
        }
    };
    public static Comparator<GazModem> COMPARE_BY_IP = new Comparator<GazModem>() {
        @Override
        public int compare(GazModem one, GazModem other) {

            String[] ips1 = one.telephoneNumber.split("\\.");
            String updatedIp1 = String.format("%3s.%3s.%3s.%3s", ips1[0], ips1[1], ips1[2], ips1[3]);

            String[] ips2 = other.telephoneNumber.split("\\.");
            String updatedIp2 = String.format("%3s.%3s.%3s.%3s", ips2[0], ips2[1], ips2[2], ips2[3]);

            return updatedIp1.compareTo(updatedIp2);
        }
    };
    public static Comparator<GazModem> COMPARE_BY_NAME = new Comparator<GazModem>() {
        @Override
        public int compare(GazModem one, GazModem other) {
            // Plain String.compareTo, so the ordering is case-sensitive with uppercase letters
            // before lowercase; a null label throws NullPointerException.
            return one.label.compareTo(other.label);
        }
    };

    public static Comparator<GazModem> COMPARE_BY_GROUP = new Comparator<GazModem>() {
        @Override
        public int compare(GazModem one, GazModem other) {
            // Same case-sensitive string ordering, applied to groupName; a null group name throws.
            return one.groupName.compareTo(other.groupName);
        }
    };
    /**
     * Compares gpsLatCoordinates parsed with Double.valueOf, so the stored text must be a
     * number or this throws.
     */
    public static Comparator<GazModem> COMPARE_BY_DISTANCE = new Comparator<GazModem>() {
        @Override
        public int compare(GazModem one, GazModem other) {
            return Double.valueOf(one.gpsLatCoordinates).compareTo(Double.valueOf(other.gpsLatCoordinates));
        }
    };

    /**
     * The constructor does not set this field, so it stays 0 until setLastReadingTime is called or
     * Gson fills it.
     */
    @Expose
    @SerializedName(value = "lastReadingTime")
    private long lastReadingTime;

    @Expose
    @SerializedName(value = "Id")
    private Long id;

    @Expose
    @SerializedName(value = "Port")
    private String port;

    @Expose
    @SerializedName(value = "Nr_Dp")
    private String nrDp;

    @Expose
    @SerializedName(value = "Address")
    private String address;

    @Expose
    @SerializedName(value = "connectionType")
    private String connectionType;// connection type

    /**
     * COMPARE_BY_IP parses this field, so for that sort every modem must hold a dotted four-part
     * address here.
     */
    @Expose
    @SerializedName(value = "TelephoneNumber")
    private String telephoneNumber;// telephone Number to SMS note can be ip address

    @Expose
    @SerializedName(value = "GpsLatCoordinates")
    private String gpsLatCoordinates; //latitude

    @Expose
    @SerializedName(value = "Label")
    private String label;

    @Expose
    @SerializedName(value = "GpsLongCoordinates")
    private String gpsLongCoordinates; //longitude

    @Expose
    @SerializedName(value = "Group_name")
    private String groupName;

    @Expose
    @SerializedName(value = "showIncompatibleTimeDialog")
    private boolean showIncompatibleTimeDialog; /* Flag determine that the user has already been notified of incompatible time settings*/

    @Expose
    @SerializedName(value = "bluetoothName")
    private String bluetoothName;// association Title with device

    @Expose
    @SerializedName(value = "bluetoothAddress")
    private String bluetoothAddress;// association Address with device


    @Expose
    @SerializedName(value = "baundRate")
    private int baundRate;

    /**
     * The parameter order differs from the field order; for example, longitude comes before
     * latitude, and nrDp comes after both. The boxed id may be null.
     */
    public GazModem(Long id, String groupName, String address, String label,
                    String telephoneNumber, String port, String gpsLongCoordinates, String gpsLatCoordinates, String nrDp,
                    String connectionType, boolean showIncompatibleTimeDialog, String bluetoothName, String bluetoothAddress, int baundRate) {
        this.id = id;
        this.port = port;
        this.nrDp = nrDp;
        this.address = address;
        this.connectionType = connectionType;
        this.telephoneNumber = telephoneNumber;
        this.gpsLatCoordinates = gpsLatCoordinates;
        this.label = label;
        this.gpsLongCoordinates = gpsLongCoordinates;
        this.groupName = groupName;
        this.showIncompatibleTimeDialog = showIncompatibleTimeDialog;
        this.bluetoothName = bluetoothName;
        this.bluetoothAddress = bluetoothAddress;
        this.baundRate = baundRate;
    }

    /**
     * Leaves every String field null, so the comparators, equals, hashCode and
     * getDistanceToGazModem throw until those fields are set; Gson can populate an instance
     * created this way.
     */
    public GazModem() {
    }

    /**
     * Method determine the distance from the current position, to current GPS Modem position.
     * units in kilometers
     *
     * @param gps current GPS position
     * @return distance text, or "0" when it cannot be determined
     */
    public String getDistanceToGazModem(GPSTracker gps) {

        // Both coordinates are parsed before gps is consulted, so null or non-numeric text throws.
        // When both parse to 0, the method returns "0" without asking GPSTracker.
        if ((Double.parseDouble(gpsLatCoordinates) == 0) && (Double.parseDouble(gpsLongCoordinates) == 0))
            return "0";

        if (gps.canGetLocation()) {
            //program can take my location
            return gps.getDistanceFromMyPositionString(gps, Double.parseDouble(gpsLongCoordinates), Double.parseDouble(gpsLatCoordinates)) + " km";
        } else {
            // An unavailable location gives the same "0" as zero coordinates, so callers cannot
            // tell the two cases apart from the result.
            return "0";
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getNrDp() {
        return nrDp;
    }

    public void setNrDp(String nrDp) {
        this.nrDp = nrDp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getGpsLongCoordinates() {
        return gpsLatCoordinates;
    }

    public void setGpsLatCoordinates(String gpsLatCoordinates) {
        this.gpsLatCoordinates = gpsLatCoordinates;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGpsLatiCoordinates() {
        return gpsLongCoordinates;
    }

    public void setGpsLongCoordinates(String gpsLongCoordinates) {
        this.gpsLongCoordinates = gpsLongCoordinates;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public boolean isShowIncompatibleTimeDialog() {
        return showIncompatibleTimeDialog;
    }

    public void setShowIncompatibleTimeDialog(boolean showIncompatibleTimeDialog) {
        this.showIncompatibleTimeDialog = showIncompatibleTimeDialog;
    }

    public int getBaundRate() {
        return baundRate;
    }

    public void setBaundRate(int baundRate) {
        this.baundRate = baundRate;
    }

    @Override
    public int compareTo(GazModem another) {
        return 0;
    }

    public long getLastReadingTime() {
        return lastReadingTime;
    }

    public void setLastReadingTime(long lastReadingTime) {
        this.lastReadingTime = lastReadingTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a GazModem. A null
        // address or groupName on this object throws NullPointerException instead of returning
        // false.
        if (o == null || getClass() != o.getClass()) return false;

        GazModem gazModem = (GazModem) o;
        if (!address.equals(gazModem.address)) return false;
        return groupName.equals(gazModem.groupName);
    }

    // Uses the same fields as equals()
    @Override
    public int hashCode() {
        // Computes 31 times the address hash plus the groupName hash, so modems that are equal
        // under equals always produce equal codes; a null address or groupName throws.
        int result = address.hashCode();
        result = 31 * result + groupName.hashCode();
        return result;
    }
}
