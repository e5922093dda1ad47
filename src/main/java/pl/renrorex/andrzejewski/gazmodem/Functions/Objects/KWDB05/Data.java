/*
 * Holds one int index, fixed at construction with no setter.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.KWDB05;

public class Data {
    private int index;

    public Data(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
