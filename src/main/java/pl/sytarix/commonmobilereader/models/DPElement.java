/*
 * Serializable record of one indexed element: name, unit and descriptive texts, an int expression,
 * a bytecode string, its value kept as text, three boolean flags and a list of RegistrationElement
 * entries. Converter and ZDElement hold lists of these, and MacData holds single references.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;
import java.util.List;

public class DPElement implements Serializable {
    private int index;
    private String name;
    private String unit;
    private int expression;
    private String bytecode;
    private String information;
    private String value;
    private String description;
    private boolean isCurrentData;
    private boolean isRegisteredParameter;
    private boolean isIncrementValue;
    private List<RegistrationElement> registrationElementList;

    /**
     * Every argument is stored as given, and the registration list is kept by reference, so
     * getRegistrationElementList() returns that same list and edits through it change this
     * element.
     */
    public DPElement(int index, String name, String unit, int expression, String bytecode, String information, String value, String description, boolean isCurrentData, boolean isRegisteredParameter, boolean isIncrementValue, List<RegistrationElement> registrationElementList) {
        this.index = index;
        this.name = name;
        this.unit = unit;
        this.expression = expression;
        this.bytecode = bytecode;
        this.information = information;
        this.value = value;
        this.description = description;
        this.isCurrentData = isCurrentData;
        this.isRegisteredParameter = isRegisteredParameter;
        this.isIncrementValue = isIncrementValue;
        this.registrationElementList = registrationElementList;
    }

    public int getIndex() {
        return index;
    }

    public List<RegistrationElement> getRegistrationElementList() {
        return registrationElementList;
    }
}
