/*
 * Lets callers switch between in-group and out-of-group state and read the Menu.
 */
package pl.sytarix.commonmobilereader.interfaces;

import android.view.Menu;

public interface TabsActivityInterface {
    void setIsInGroup();
    void setIsOutGroup();
    Menu getMenu();
}
