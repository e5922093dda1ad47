/*
 * Describes one table entry: an int code, a description, a declared number of register parameters
 * and the list of Parameter objects, all filled after construction.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03;

import java.util.ArrayList;

public class Data {
    private int code;
    private String description;
    /**
     * Stored apart from the parameters list, and nothing here keeps the list's size equal to this
     * count; the list starts empty and is filled through getParameters.
     */
    private int amount_of_register_parameters;
    private ArrayList<Parameter> parameters = new ArrayList<Parameter>();

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount_of_register_parameters(int amount_of_register_parameters) {
        this.amount_of_register_parameters = amount_of_register_parameters;
    }

    public int getAmount_of_register_parameters() {
        return amount_of_register_parameters;
    }

    public ArrayList<Parameter> getParameters() {
        return parameters;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
