/*
 * Holds one reading: its status and value as strings, an optional date, a time and an index, and
 * two gas-day boundary flags. The flags start false until they are set. Only date, time, index and
 * the flags can change after construction.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Data {

    private boolean isFirstOfGasDay;
    private boolean isLastOfGasDay;
    private String status;
    private String value;
    private String date;
    private String time;
    private int index;

    /**
     * Leaves date and time null and index 0. getDateTime cannot parse such an instance until
     * setDate is called.
     */
    public Data(String status, String value) {
        this.status = status;
        this.value = value;
    }

    public Data(String status, String value, String date, String time, int index) {
        this.status = status;
        this.value = value;
        this.date = date;
        this.time = time;
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public String getDate() {
        return date;
    }

    /**
     * Parses the date field, not the time field, so date must hold both parts, for example
     * "2024-03-01 06:00". A string in any other shape makes Joda throw IllegalArgumentException.
     */
    public LocalDateTime getDateTime() {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
        return formatter.parseLocalDateTime(date);
    }

    public String getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFirstOfGasDay() {
        return isFirstOfGasDay;
    }

    public void setFirstOfGasDay(boolean firstOfGasDay) {
        isFirstOfGasDay = firstOfGasDay;
    }

    public boolean isLastOfGasDay() {
        return isLastOfGasDay;
    }

    public void setLastOfGasDay(boolean lastOfGasDay) {
        isLastOfGasDay = lastOfGasDay;
    }

    /**
     * Leaves out status, time and both flags.
     */
    @Override
    public String toString() {
        return "Data{" +
                "value='" + value + '\'' +
                ", date='" + date + '\'' +
                ", index=" + index +
                '}';
    }
}
