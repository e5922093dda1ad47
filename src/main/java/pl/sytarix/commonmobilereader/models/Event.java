/*
 * Serializable record of one event: an int code, start and end Dates, and its EventParameter list,
 * which is kept by reference as passed to the constructor.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Event implements Serializable{
    private int code;
    private Date start;
    private Date end;
    private List<EventParameter> eventParameterList;

    public Event(int code, Date start, Date end, List<EventParameter> eventParameterList) {
        this.code = code;
        this.start = start;
        this.end = end;
        this.eventParameterList = eventParameterList;
    }
}
