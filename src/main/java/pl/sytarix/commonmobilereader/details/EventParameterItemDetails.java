/*
 * Holds one event parameter: its id and value as text, plus hex forms of the value, parameter name
 * and unit. The three hex fields start as empty strings, while idDP and value stay null until set.
 */
package pl.sytarix.commonmobilereader.details;

public class EventParameterItemDetails {
    private String idDP;
    private String value;
    private String hexValue=new String();
    private String hexNameParameter=new String();
    private String hexUnit=new String();

    public String getIdDP() {
        return idDP;
    }

    public void setIdDP(String idDP) {
        this.idDP = idDP;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHexValue() {
        return hexValue;
    }

    public void setHexValue(String hexValue) {
        this.hexValue = hexValue;
    }

    public String getHexNameParameter() {
        return hexNameParameter;
    }

    public void setHexNameParameter(String hexNameParameter) {
        this.hexNameParameter = hexNameParameter;
    }

    public String getHexUnit() {
        return hexUnit;
    }

    public void setHexUnit(String hexUnit) {
        this.hexUnit = hexUnit;
    }
}
