/*
 * Keeps a map from Integer keys to DPByteCodes that starts empty and is filled by callers through
 * the map the getter returns.
 */
package pl.renrorex.andrzejewski.gazmodem.Functions.Objects.EventData46;

import java.util.HashMap;

public class DPByteCodesEventTable {
    private HashMap<Integer,DPByteCodes> dpElements = new HashMap<Integer,DPByteCodes>();

    public HashMap<Integer, DPByteCodes> getDpElements() {
        return dpElements;
    }
}
