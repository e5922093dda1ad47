/*
 * Holds a device's identification texts and renders seven of them as a newline-separated block for
 * display. The seven are manufacturer, device type, serial number, three version strings and the
 * software version; one further free-form text field is kept but left out of that block. Every
 * field starts as an empty string, so a default-constructed instance yields six bare newlines from
 * the display method rather than the text "null".
 */
package pl.sytarix.commonmobilereader.details;

public class NameplateDetails {

    private String manufacturer = new String();
    private String typeOfDevice = new String();
    private String serialNumber = new String();
    private String versionOfarrayDP = new String();
    private String versionOfarrayZD = new String();
    private String versionOfprotocol = new String();
    private String versionSoftware = new String();  //program version
    private String allInformationInString = new String();

    public NameplateDetails() {
    }

    /**
     * The argument order differs from the field order: manufacturer comes last, after
     * allInformationInString, so callers must follow this signature rather than the field layout.
     * Null arguments are stored as given and would then appear as "null" in the joined text.
     */
    public NameplateDetails(String typeOfDevice, String serialNumber, String versionOfarrayDP, String versionOfarrayZD, String versionOfprotocol, String versionSoftware, String allInformationInString, String manufacturer) {
        this.typeOfDevice = typeOfDevice;
        this.serialNumber = serialNumber;
        this.versionOfarrayDP = versionOfarrayDP;
        this.versionOfarrayZD = versionOfarrayZD;
        this.versionOfprotocol = versionOfprotocol;
        this.versionSoftware = versionSoftware;
        this.allInformationInString = allInformationInString;
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getTypeOfDevice() {
        return typeOfDevice;
    }

    public void setTypeOfDevice(String typeOfDevice) {
        this.typeOfDevice = typeOfDevice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVersionOfarrayDP() {
        return versionOfarrayDP;
    }

    public void setVersionOfarrayDP(String versionOfarrayDP) {
        this.versionOfarrayDP = versionOfarrayDP;
    }

    public String getVersionOfarrayZD() {
        return versionOfarrayZD;
    }

    public void setVersionOfarrayZD(String versionOfarrayZD) {
        this.versionOfarrayZD = versionOfarrayZD;
    }

    public String getVersionOfprotocol() {
        return versionOfprotocol;
    }

    public void setVersionOfprotocol(String versionOfprotocol) {
        this.versionOfprotocol = versionOfprotocol;
    }

    public String getVersionSoftware() {
        return versionSoftware;
    }

    public void setVersionSoftware(String versionSoftware) {
        this.versionSoftware = versionSoftware;
    }

    public String getAllInformationInString() {
        return allInformationInString;
    }

    public void setAllInformationInString(String allInformationInString) {
        this.allInformationInString = allInformationInString;
    }

    /**
     * Joins seven fields in fixed order with "\n" and no trailing newline, leaving out
     * allInformationInString. For example, manufacturer "M", type "T", serial "S" and the four
     * versions "1", "2", "3", "4" give "M\nT\nS\n1\n2\n3\n4".
     */
    public String getAllInformationInSmoothText() {
        return getManufacturer() + "\n" + getTypeOfDevice() + "\n" + getSerialNumber() + "\n" + getVersionOfarrayDP() + "\n" + getVersionOfarrayZD() + "\n" + getVersionOfprotocol() + "\n" + getVersionSoftware();
    }
}
