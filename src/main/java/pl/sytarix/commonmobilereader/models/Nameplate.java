/*
 * Serializable device description: manufacturer, device type and serial number, dpVersion and
 * zdVersion strings, free-form other information, and two ints, gasDay and registrationPeriod,
 * whose units the code does not fix. All values come from the constructor, and no accessors exist.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;

public class Nameplate implements Serializable {
    private String manufacturer;
    private String deviceType;
    private String serialNumber;
    private String dpVersion;
    private String zdVersion;
    private String otherInformations;
    private int gasDay;
    private int registrationPeriod;

    public Nameplate(String manufacturer, String deviceType, String serialNumber, String dpVersion, String zdVersion, String otherInformations, int gasDay, int registrationPeriod) {
        this.manufacturer = manufacturer;
        this.deviceType = deviceType;
        this.serialNumber = serialNumber;
        this.dpVersion = dpVersion;
        this.zdVersion = zdVersion;
        this.otherInformations = otherInformations;
        this.gasDay = gasDay;
        this.registrationPeriod = registrationPeriod;
    }
}
