/*
 * Holds one event: its code, its name, its start and end times as text and in hex form, and the
 * list of its parameter items. All text fields start as empty strings and the list starts empty,
 * so the getters return non-null values until a setter stores null.
 */
package pl.sytarix.commonmobilereader.details;

import java.util.ArrayList;
import java.util.List;

public class EventDataDetails {
    private String codeOfZdEvent=new String();
    private String nameEvent=new String();
    private String timeStart=new String();
    private String timeEnd=new String();
    private String hexTimeStart=new String();
    private String hexTimeEnd=new String();
    /**
     * The field is public, and getParameters returns this same list, so callers that add items
     * change this event's list. setParameters replaces the reference.
     */
    public List<EventParameterItemDetails> parameters=new ArrayList<>();


    public String getCodeOfZdEvent() {
        return codeOfZdEvent;
    }

    public void setCodeOfZdEvent(String codeOfZdEvent) {
        this.codeOfZdEvent = codeOfZdEvent;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public List<EventParameterItemDetails> getParameters() {
        return parameters;
    }

    public void setParameters(List<EventParameterItemDetails> parameters) {
        this.parameters = parameters;
    }

    public String getNameEvent() {
        return nameEvent;
    }

    public void setNameEvent(String nameEvent) {
        this.nameEvent = nameEvent;
    }

    public String getHexTimeStart() {
        return hexTimeStart;
    }

    public void setHexTimeStart(String hexTimeStart) {
        this.hexTimeStart = hexTimeStart;
    }

    public String getHexTimeEnd() {
        return hexTimeEnd;
    }

    public void setHexTimeEnd(String hexTimeEnd) {
        this.hexTimeEnd = hexTimeEnd;
    }
}
