/*
 * Serializable group pairing an int code and a description with a list of DPElement objects;
 * amountOfRegisterParameters is stored as given and is never compared with that list's size here.
 */
package pl.sytarix.commonmobilereader.models;

import java.io.Serializable;
import java.util.List;

public class ZDElement implements Serializable{
    private int code;
    private String description;
    private int amountOfRegisterParameters;
    private List<DPElement> dpElementList;

    public ZDElement(int code, String description, int amountOfRegisterParameters, List<DPElement> dpElementList) {
        this.code = code;
        this.description = description;
        this.amountOfRegisterParameters = amountOfRegisterParameters;
        this.dpElementList = dpElementList;
    }
}
