/*
 * Serializable single registered entry listed under a DPElement: an index, status and value as
 * text, a timestamp, and flags marking the first and last entry of a gas day. Values are set once
 * in the constructor and read through getters.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;
import java.util.Date;

public class RegistrationElement implements Serializable {
    private int index;
    private String status;
    private String value;
    private Date date;
    private boolean isFirstOfGasDay;
    private boolean isLastOfGasDay;

    public RegistrationElement(int index, String status, String value, Date date, boolean isFirstOfGasDay, boolean isLastOfGasDay) {
        this.index = index;
        this.status = status;
        this.value = value;
        this.date = date;
        this.isFirstOfGasDay = isFirstOfGasDay;
        this.isLastOfGasDay = isLastOfGasDay;
    }

    public int getIndex() {
        return index;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the stored Date itself, and Date is mutable, so a caller that changes it changes
     * this entry.
     */
    public Date getDate() {
        return date;
    }

    public boolean isFirstOfGasDay() {
        return isFirstOfGasDay;
    }

    public boolean isLastOfGasDay() {
        return isLastOfGasDay;
    }
}
