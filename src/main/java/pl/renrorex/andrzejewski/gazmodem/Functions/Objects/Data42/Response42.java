/*
 * Carries one block of samples on top of BaseObject: an element count, an index, a registration
 * period, a sample index, a date, a list of Data items and an optional message type. The full
 * constructor sets everything except the message type. The string constructor sets only the
 * message type and a zero count.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data42;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;
import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;

public class Response42 extends BaseObject {
    private int amount_of_elements;
    private int index;
    private int registration_period;
    private int sample_index;
    private Date datetime;
    private String messageType;
    /**
     * Starts as an empty list; the full constructor swaps in the caller's list itself, so later
     * changes through either reference show in both.
     */
    private ArrayList<Data> data = new ArrayList<Data>();

    public Response42( int amount_of_elements, int index, int registration_period, int sample_index, Date datetime, ArrayList<Data> data) {
        this.amount_of_elements = amount_of_elements;
        this.index = index;
        this.registration_period = registration_period;
        this.sample_index = sample_index;
        this.datetime = datetime;
        this.data = data;
    }

    /**
     * Leaves index, period and sample index at 0, the date null and the list empty, so getDatetime
     * returns null for such a response.
     */
    public Response42(String typeMessage) {
        this.amount_of_elements = 0;
        this.messageType = typeMessage;
    }

    public void setAmount_of_elements(int amount_of_elements) {
        this.amount_of_elements = amount_of_elements;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRegistration_period(int registration_period) {
        this.registration_period = registration_period;
    }

    public void setSample_index(int sample_index) {
        this.sample_index = sample_index;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public int getAmount_of_elements() {
        return amount_of_elements;
    }

    public int getIndex() {
        return index;
    }

    public int getRegistration_period() {
        return registration_period;
    }

    public int getSample_index() {
        return sample_index;
    }

    /**
     * Takes a java.util.Date in but hands out a new Joda DateTime on each call, or null when no
     * date is set.
     */
    public DateTime getDatetime() {
        return datetime == null ? null : new DateTime(datetime);
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Returns the item at size minus one, e.g. the third of three items; on an empty list, as
     * after the string constructor, get(-1) throws IndexOutOfBoundsException.
     */
    public Data getLastDataElement(){
        return data.get(data.size()-1);
    }
}
