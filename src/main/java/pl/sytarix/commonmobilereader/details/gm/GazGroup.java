/*
 * Keeps a named set of modems in a map keyed by each modem's address parsed as an Integer,
 * serialized through Gson as "gaz_modems" and "gaz_modem_group_name". Add, edit and remove return
 * false instead of throwing when the key is absent or already present, so callers must check the
 * boolean. Every modem-based call parses getAddress() with Integer.valueOf, so a non-numeric or
 * null address throws NumberFormatException.
 */
package pl.sytarix.commonmobilereader.details.gm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GazGroup {

    /**
     * Each key equals Integer.valueOf of the stored modem's address when entries come through
     * addGazModem or editGazModem; setGazModems replaces the whole map with no such check.
     */
    @Expose
    @SerializedName(value = "gaz_modems")
    private HashMap<Integer, GazModem> gazModemsInGroup = new HashMap<>();

    @Expose
    @SerializedName(value = "gaz_modem_group_name")
    private String gazModemGroupName;

    public GazGroup(String gazModemGroupName) {
        this.gazModemGroupName = gazModemGroupName;
    }

    public GazModem getGazModem(Integer gazModemValue) {
        if (gazModemsInGroup.containsKey(gazModemValue)) {
            return gazModemsInGroup.get(gazModemValue);
        }
        return null;
    }

    /**
     * Adds only when the address key is unused; a second modem with the same address returns false
     * and the first one stays stored.
     */
    public boolean addGazModem(GazModem gazModem) {
        if (!gazModemsInGroup.containsKey(Integer.valueOf(gazModem.getAddress()))) {
            gazModemsInGroup.put(Integer.valueOf(gazModem.getAddress()), gazModem);
            return true;
        } else {
            return false;
        }
    }

    public boolean removeGazModem(GazModem gazModem) {
        if (gazModemsInGroup.containsKey(Integer.valueOf(gazModem.getAddress()))) {
            gazModemsInGroup.remove(Integer.valueOf(gazModem.getAddress()));
            return true;
        } else {
            return false;
        }
    }

    public boolean removeGazModem(Integer gazModemValue) {
        if (gazModemsInGroup.containsKey(gazModemValue)) {
            gazModemsInGroup.remove(gazModemValue);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the modem stored under the same address key. It cannot move a modem to a new
     * address, since a changed address is a different key and yields false.
     */
    public boolean editGazModem(GazModem gazModem) {
        if (gazModemsInGroup.containsKey(Integer.valueOf(gazModem.getAddress()))) {
            gazModemsInGroup.put(Integer.valueOf(gazModem.getAddress()), gazModem);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The order follows HashMap iteration, not address order; callers can sort with GazModem's
     * comparators. The list is new on each call but holds the same modem objects as the map.
     */
    public ArrayList<GazModem> getArrayListWithGazModems() {
        ArrayList<GazModem> gazGmodemListInGroup = new ArrayList<>();
        if (gazModemsInGroup.size() > 0) {

            for (Map.Entry<Integer, GazModem> entry : gazModemsInGroup.entrySet()) {
                gazGmodemListInGroup.add(entry.getValue());

            }
            return gazGmodemListInGroup;
        } else {
            return gazGmodemListInGroup; //zwraca pustą bo nie ma zadnego modemu
        }
    }

    public String getGazModemGroupName() {
        return gazModemGroupName;
    }

    public void setGazModemGroupName(String gazModemGroupName) {
        this.gazModemGroupName = gazModemGroupName;
    }

    /**
     * Returns the live map, so changes made through it bypass the add and edit checks;
     * GazGroupsModemsDatabase fills a renamed group this way.
     */
    public HashMap<Integer, GazModem> getGazModems() {
        return gazModemsInGroup;
    }

    public void setGazModems(HashMap<Integer, GazModem> gazModems) {
        this.gazModemsInGroup = gazModems;
    }

}
