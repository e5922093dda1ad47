/*
 * Signals that reading data was cancelled; the constructor logs its fixed Polish message at debug
 * level, and toString returns only that message.
 */
package pl.sytarix.commonmobilereader.exceptions;

import com.orhanobut.logger.Logger;

public class CancelReadingData extends Exception{
    private static final String EXCEPTION_USER_CANCEL_READING_DATA = "Pobieranie danych zostało przerwane";

    public CancelReadingData() {
        super( EXCEPTION_USER_CANCEL_READING_DATA);
        Logger.d(super.getMessage());
    }

    @Override
    public String toString() {
        return super.getMessage();
    }
}
