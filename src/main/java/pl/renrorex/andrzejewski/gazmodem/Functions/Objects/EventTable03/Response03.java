/*
 * Collects Data entries under an element count and an index. The two-argument constructor keeps
 * the initial empty list, while the three-argument one stores the caller's list itself, so both
 * sides share it.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventTable03;

import java.util.ArrayList;

public class Response03 {
    private int amount_of_elements;
    private int index;
    private ArrayList<Data> data = new ArrayList<Data>();

    public Response03(int amount_of_elements, int index) {
        this.amount_of_elements = amount_of_elements;
        this.index = index;
    }

    public Response03(int amount_of_elements, int index, ArrayList<Data> data) {
        this.amount_of_elements = amount_of_elements;
        this.index = index;
        this.data = data;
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

    /**
     * Only the count can change after construction, and it is not checked against the list size.
     */
    public void setAmount_of_elements(int amount_of_elements) {
        this.amount_of_elements = amount_of_elements;
    }
}
