package pl.sytarix.commonmobilereader.details;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the event (ZD) table in the older store, kept as JSON: the event's code, its
 * description and the DP indexes it records.
 */
public class ZdDataDetails {
    private int code;
    private String description = "";
    private List<Integer> dpIndexes = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public List<Integer> getDpIndexes() {
        return dpIndexes;
    }
}
