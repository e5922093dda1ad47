/*
 * Holds the element count and start index set at construction. It also holds a list of Data
 * entries that callers fill in place through getData. The count is not checked against the list
 * size.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.CurrentData40;

import java.util.ArrayList;

import pl.renrorex.andrzejewski.gazmodem.Functions.Objects.Data.Data;

public class Response40 {

    private ArrayList<Data> data = new ArrayList<Data>();
    private int amount_of_elements;
    private int index;

    public Response40(int amount_of_elements, int index) {
        this.amount_of_elements = amount_of_elements;
        this.index = index;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public int getIndex() {

        return index;
    }
}
