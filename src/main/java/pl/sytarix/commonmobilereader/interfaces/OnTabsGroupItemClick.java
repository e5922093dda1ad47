/*
 * Group-row callbacks that take a group position and a gazmodem id string.
 */
package pl.sytarix.commonmobilereader.interfaces;

public interface OnTabsGroupItemClick {

    void showOptionsMenu(int groupPosition, String gazmodemId);
    void loadGroupGazmodems(int groupPosition, String gazmodemId);

}
