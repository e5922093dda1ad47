/*
 * Groups Data entries under an element count and an index fixed at construction. The list starts
 * empty and is filled through getData, and nothing ties its size to the count.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46;

import java.util.ArrayList;

public class Response46  {
    private int amountOfElements;
    private int index;
    private ArrayList<Data> data = new ArrayList<Data>();

    public Response46(int amountOfElements, int index) {
        this.amountOfElements = amountOfElements;
        this.index = index;
    }

    public int getAmountOfElements() {
        return amountOfElements;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<Data> getData() {
        return data;
    }
}
