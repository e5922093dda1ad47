/*
 * Top-level store of modem groups keyed by group name, serialized through Gson as "gaz_groups".
 * Groups are created here from a name alone, and modems are then added through GazGroup. Renaming
 * rebuilds a group under the new key and rewrites each modem's groupName so the modem and its key
 * agree. The list helpers flatten the map into fresh ArrayLists whose order follows HashMap
 * iteration.
 */
package pl.sytarix.commonmobilereader.details.gm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GazGroupsModemsDatabase {

    @Expose
    @SerializedName(value = "gaz_groups")
    public HashMap<String, GazGroup> gazGroups = new HashMap<>();

    public GazGroupsModemsDatabase() {

    }

    /**
     * Creates an empty group; an existing name returns false and leaves that group and its modems
     * untouched.
     */
    public boolean addGazGroup(String nameGroup) {
        if (!gazGroups.containsKey(nameGroup)) {
            gazGroups.put(nameGroup, new GazGroup(nameGroup));
            return true;
        }
        return false;
    }

    public boolean removeGazGroup(String nameGroup) {
        if (gazGroups.containsKey(nameGroup)) {
            gazGroups.remove(nameGroup);
            return true;
        }
        return false;
    }

    /**
     *
     * @param newNameGroup nowa name group of gazmodems
     * @param oldNameGroup aktualna name group of gazmodems
     * @return true if the group was renamed
     */
    public boolean editGazGroup(String newNameGroup, String oldNameGroup) {
        // Fails when the old name is missing or the new name is taken; renaming a group to its own
        // name also fails, because that name is already a key.
        if ((gazGroups.containsKey(oldNameGroup)) && !gazGroups.containsKey(newNameGroup)) {
            GazGroup oldGroup = gazGroups.get(oldNameGroup);
            GazGroup newGroup = new GazGroup(newNameGroup);

            // The same modem objects move into the new group with their address keys unchanged.
            // Each modem's groupName is set to the new name, so equals and hashCode, which read
            // groupName, now reflect the new group.
            for (Map.Entry<Integer, GazModem> entry : oldGroup.getGazModems().entrySet()) {
                GazModem gazModem = entry.getValue();
                gazModem.setGroupName(newNameGroup);

                newGroup.getGazModems().put(entry.getKey(), gazModem);
            }
            // The new group is stored before the old key is removed; the old GazGroup still
            // references the modems but is no longer reachable through this map.
            gazGroups.put(newNameGroup, newGroup);
            gazGroups.remove(oldNameGroup);
            return true;
        } else {
            return false;
        }
    }


    public ArrayList<String> getArrayListWithNameGroups() {
        ArrayList<String> gazGroupsList = new ArrayList<>();
        if (gazGroups.size() > 0) {

            for (Map.Entry<String, GazGroup> entry : gazGroups.entrySet()) {
                gazGroupsList.add(entry.getKey());
            }
            return gazGroupsList;
        } else {
            return gazGroupsList; //zwraca pustą bo nie ma zadnej grupy
        }
    }

    /**
     * Concatenates the modem list of every group, with groups taken in HashMap order; a modem
     * object appears once for each group holding it.
     */
    public ArrayList<GazModem> getArrayListWithAllGM() {
        ArrayList<GazModem> gazGroupsList = new ArrayList<>();
        if (gazGroups.size() > 0) {

            for (Map.Entry<String, GazGroup> entry : gazGroups.entrySet()) {
                gazGroupsList.addAll(entry.getValue().getArrayListWithGazModems());
            }
            return gazGroupsList;
        } else {
            return gazGroupsList; //zwraca pustą bo nie ma zadnej grupy
        }
    }

    public GazGroup getGazGroup(String nameGroup) {
        if (gazGroups.containsKey(nameGroup))
            return gazGroups.get(nameGroup);
        return null;
    }

    public HashMap<String, GazGroup> getGazGroups() {
        return gazGroups;
    }

    public void setGazGroups(HashMap<String, GazGroup> gazGroups) {
        this.gazGroups = gazGroups;
    }
}
