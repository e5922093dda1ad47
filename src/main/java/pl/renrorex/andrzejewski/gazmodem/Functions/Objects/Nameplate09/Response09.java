/*
 * Holds six strings describing a device: manufacturer, device type, serial number, two version
 * strings and other information. There is only the default constructor, so each field stays null
 * until its setter runs, and getters return whatever was last set. Response27 keeps similar
 * strings under camelCase names, has a fabric number in place of the serial number, and adds ints
 * that this class lacks.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Nameplate09;

public class Response09  {
    private String manufacturer;
    private String device_type;
    private String serial_number;
    private String dp_version;
    private String zd_version;
    private String other_informations;

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setDp_version(String dp_version) {
        this.dp_version = dp_version;
    }

    public void setZd_version(String zd_version) {
        this.zd_version = zd_version;
    }

    public void setOther_informations(String other_informations) {
        this.other_informations = other_informations;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getDp_version() {
        return dp_version;
    }

    public String getZd_version() {
        return zd_version;
    }

    public String getOther_informations() {
        return other_informations;
    }
}
