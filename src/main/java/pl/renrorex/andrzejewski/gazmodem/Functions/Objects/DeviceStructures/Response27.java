/*
 * Holds device description values: manufacturer, device type, fabric number, three version
 * strings, an int table version, an other-information string and five int indexes. Unlike the
 * Data41 and Data42 responses, it does not extend BaseObject, and it has only the default
 * constructor. Every field is filled one by one through its setter, so strings stay null and ints
 * stay 0 until set.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DeviceStructures;

public class Response27 {
    private String manufacturer;
    private String deviceType;
    private String fabricNumber;
    private String dpVersion;
    private String zdVersion;
    private String protocolVersion;
    /**
     * Kept as an int, unlike the three version fields above, which are strings.
     */
    private int kwdbTableVersion;
    private String otherInformations;
    /**
     * The five index fields rIndex, dIndex, cIndex, zIndex and zmIndex are independent ints with
     * no checks on range or sign.
     */
    private int rIndex;
    private int dIndex;
    private int cIndex;
    private int zIndex;
    private int zmIndex;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFabricNumber() {
        return fabricNumber;
    }

    public void setFabricNumber(String fabricNumber) {
        this.fabricNumber = fabricNumber;
    }

    public String getDpVersion() {
        return dpVersion;
    }

    public void setDpVersion(String dpVersion) {
        this.dpVersion = dpVersion;
    }

    public String getZdVersion() {
        return zdVersion;
    }

    public void setZdVersion(String zdVersion) {
        this.zdVersion = zdVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getOtherInformations() {
        return otherInformations;
    }

    public void setOtherInformations(String otherInformations) {
        this.otherInformations = otherInformations;
    }

    public int getKwdbTableVersion() {
        return kwdbTableVersion;
    }

    public void setKwdbTableVersion(int kwdbTableVersion) {
        this.kwdbTableVersion = kwdbTableVersion;
    }

    /**
     * Accessors for the single-letter indexes keep that letter lower case after get and set, as in
     * getrIndex, while zmIndex uses getZmIndex.
     */
    public int getrIndex() {
        return rIndex;
    }

    public void setrIndex(int rIndex) {
        this.rIndex = rIndex;
    }

    public int getdIndex() {
        return dIndex;
    }

    public void setdIndex(int dIndex) {
        this.dIndex = dIndex;
    }

    public int getcIndex() {
        return cIndex;
    }

    public void setcIndex(int cIndex) {
        this.cIndex = cIndex;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZmIndex() {
        return zmIndex;
    }

    public void setZmIndex(int zmIndex) {
        this.zmIndex = zmIndex;
    }
}
