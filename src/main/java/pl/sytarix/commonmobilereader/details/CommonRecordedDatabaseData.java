/*
 * Empty data holder with only a no-argument constructor and no state.
 */
package pl.sytarix.commonmobilereader.details;

public class CommonRecordedDatabaseData {
    public CommonRecordedDatabaseData(){};
}
