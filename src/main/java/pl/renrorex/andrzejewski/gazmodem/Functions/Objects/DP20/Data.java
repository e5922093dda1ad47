/*
 * Holds one entry as an index and a text, both set and read directly without checks; index starts
 * at 0 and value at null.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.DP20;

/**
 * One DP20 entry: its index and its text.
 */
public class Data {
    private int index;
    private String value;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}
