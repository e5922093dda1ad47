/*
 * Holds one entry made of an int code, start and end dates and a list of value items, all set or
 * filled after construction.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46;

import java.util.ArrayList;
import java.util.Date;

public class Data {
    private int code;
    private Date start;
    private Date end;
    /**
     * Refers to the Data class of the Objects.Data package by its full name because this class is
     * also called Data; the list starts empty and is filled through getData.
     */
    private ArrayList<pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data> data = new ArrayList<pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data>();

    public void setCode(int code) {
        this.code = code;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public int getCode() {
        return code;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public ArrayList<pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data> getData() {
        return data;
    }
}
