/*
 * Serializable name, status and value triple, all strings, attached to an Event through its
 * parameter list.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;

public class EventParameter implements Serializable {
    private String name;
    private String status;
    private String value;

    public EventParameter(String name, String status, String value) {
        this.name = name;
        this.status = status;
        this.value = value;
    }
}
