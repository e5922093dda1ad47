/*
 * Holds a reply made of an element count, a start index and a list of this package's Data entries.
 * The count can be changed later with its setter. getData returns the live list, so callers add
 * entries directly.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP01;

import java.util.ArrayList;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.BaseObject;

public class Response01 extends BaseObject {

    private ArrayList<Data> data = new ArrayList<Data>();
    private int amount_of_elements;
    private int index;

    public Response01(int amount_of_elements, int index) {
        this.amount_of_elements = amount_of_elements;
        this.index = index;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list show
     * through getData.
     */
    public Response01(int amount_of_elements, int index, ArrayList<Data> data) {
        this.amount_of_elements = amount_of_elements;
        this.index = index;
        this.data = data;
    }

    public void setAmount_of_elements(int amount_of_elements) {
        this.amount_of_elements = amount_of_elements;
    }

    public int getAmount_of_elements() {
        return amount_of_elements;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<Data> getData() {
        return data;
    }

}
