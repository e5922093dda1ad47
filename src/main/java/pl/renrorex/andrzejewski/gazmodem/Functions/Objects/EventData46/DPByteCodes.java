/*
 * Wraps a list of strings passed to the constructor; the getter returns that same list, not a
 * copy.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46;

import java.util.ArrayList;

public class DPByteCodes {
    private ArrayList<String> bytesCodes;

    public DPByteCodes(ArrayList<String> bytesCodes) {
        this.bytesCodes = bytesCodes;
    }

    public ArrayList<String> getBytesCodes() {
        return bytesCodes;
    }
}
