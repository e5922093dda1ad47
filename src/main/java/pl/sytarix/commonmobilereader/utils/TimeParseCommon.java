/*
 * Turns epoch milliseconds into a 24-hour "yyyy-MM-dd HH:mm:ss" string in the device's default
 * time zone, building a new formatter on every call.
 */
package pl.sytarix.commonmobilereader.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeParseCommon {

    public static String makeDataFromLong(long timeInLong){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInLong);
        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dataformat.setTimeZone(TimeZone.getDefault());
        String data = dataformat.format(calendar.getTime());
        return  data;
    }



}
