/*
 * Pairs an integer parameter identifier with a flag named incrementValue as a plain value holder
 * with no logic. The flag defaults to false, but the only constructor always sets it explicitly.
 */
package pl.sytarix.commonmobilereader.details;

public class RecordedKWDBDetails {
    private boolean incrementValue = false;
    private int idDpRecordedKWDBparameter;

    public RecordedKWDBDetails(int idDpRecordedKWDBparameter, boolean incrementValue) {
        this.idDpRecordedKWDBparameter = idDpRecordedKWDBparameter;
        this.incrementValue = incrementValue;
    }

    public int getIdDpRecordedKWDBparameter() {
        return idDpRecordedKWDBparameter;
    }

    public void setIdDpRecordedKWDBparameter(int idDpRecordedKWDBparameter) {
        this.idDpRecordedKWDBparameter = idDpRecordedKWDBparameter;
    }

    public boolean isIncrementValue() {
        return incrementValue;
    }

    public void setIncrementValue(boolean incrementValue) {
        this.incrementValue = incrementValue;
    }
}
