/*
 * Collects Data items under an element count and an index, which start at 0 and are set through
 * setters. The list starts empty and is filled through getData, and nothing ties its size to the
 * count.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.KWDB05;

import java.util.ArrayList;

public class Response05 {
    private int amount_of_elements;
    private int index;
    private ArrayList<Data> data = new ArrayList<Data>();

    public void setAmount_of_elements(int amount_of_elements) {
        this.amount_of_elements = amount_of_elements;
    }

    public void setIndex(int index) {
        this.index = index;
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
