/*
 * Holds the count and start index set at construction. It also holds a list of this package's Data
 * entries, filled in place through getData. The count is never checked against the list length.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP20;

import java.util.ArrayList;

public class Response20 {

    private ArrayList<Data> data = new ArrayList<Data>();
    private int amount_of_elements;
    private int index;

    public Response20(int amount_of_elements, int index) {
        this.amount_of_elements = amount_of_elements;
        this.index = index;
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
}
