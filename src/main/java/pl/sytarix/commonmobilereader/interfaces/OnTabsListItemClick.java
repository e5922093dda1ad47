/*
 * Four per-row actions (connect, edit, more, remove), each given a gazmodem position.
 */
package pl.sytarix.commonmobilereader.interfaces;

public interface OnTabsListItemClick {

    void connect(int gazmodemPosition);
    void edit(int gazmodemPosition);
    void more(int gazmodemPosition);
    void remove(int gazmodemPosition);

}
