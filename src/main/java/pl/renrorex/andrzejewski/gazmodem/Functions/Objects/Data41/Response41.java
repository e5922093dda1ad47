/*
 * Carries a date and an int index on top of BaseObject, both filled through setters; the date is
 * null and the index 0 until set.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data41;

import java.util.Date;

import org.joda.time.LocalDateTime;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;

public class Response41 extends BaseObject {
    private Date datetime;
    private int index;

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Date getDatetime() {
        return datetime;
    }

    /**
     * Wraps the stored Date in a new Joda LocalDateTime on each call, while getDatetime returns
     * the Date itself.
     */
    public LocalDateTime getDate() {
        return new LocalDateTime(datetime);
    }

    public int getIndex() {
        return index;
    }
}
