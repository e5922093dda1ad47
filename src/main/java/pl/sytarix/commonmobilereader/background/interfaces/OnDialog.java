/*
 * Callbacks through which background work updates a progress dialog: its title and message text,
 * and the current and maximum values of two separate progress bars.
 */
package pl.sytarix.commonmobilereader.background.interfaces;

public interface OnDialog {

    void onUpdateDialogTitle(String append);

    void onUpdateDialogMessage(String append);

    void onUpdateFirstProgressDialogValue(int value);

    void onUpdateSecondProgressDialogValue(int value);

    void onSetMaxFirstProgressDialogValue(int value);

    void onSetMaxSecondProgressDialogValue(int value);

}
