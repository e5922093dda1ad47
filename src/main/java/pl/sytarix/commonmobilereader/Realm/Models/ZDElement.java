/*
 * Realm-stored record that pairs an integer code and a description with a list of DPElement
 * parameters and a separate count of register parameters. Each field is read and written through
 * its own plain getter and setter, with no checks.
 */
package pl.sytarix.commonmobilereader.Realm.Models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ZDElement extends RealmObject {

    private int code;
    private String description;
    /**
     * Stored independently of parameters; nothing here keeps this count equal to the list size.
     */
    private int amountOfRegisterParameters;
    /**
     * Holds links to DPElement objects rather than copies, so one DPElement can be referenced from
     * several lists.
     */
    private RealmList<DPElement> parameters;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAmountOfRegisterParameters() {
        return amountOfRegisterParameters;
    }

    public void setAmountOfRegisterParameters(int amountOfRegisterParameters) {
        this.amountOfRegisterParameters = amountOfRegisterParameters;
    }

    public RealmList<DPElement> getParameters() {
        return parameters;
    }

    public void setParameters(RealmList<DPElement> parameters) {
        this.parameters = parameters;
    }
}
