/*
 * Maps the tables screen mode to a fragment and runs the ZD and DP downloads through GMDownload,
 * opening the view's progress dialog before each download and closing it afterwards. attachView
 * must come before any other call, because every method reports through view. The presenter passes
 * itself to GMDownload as the OnDialog listener; only message updates go on to the view, and the
 * progress and title callbacks are ignored.
 */
package pl.sytarix.commonmobilereader.activities.tables;

import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.background.GMDownload;
import pl.sytarix.commonmobilereader.background.interfaces.OnDialog;

public class TablesActivityPresenter implements TablesActivityContract.Presenter, OnDialog {
    TablesActivityContract.View view;

    private RealmService realmService;
    /**
     * Set by TablesActivityPresenter_.init_.
     */
    GMDownload gmDownload;

    public void attachView(TablesActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void init(RealmService realmService) {
        this.realmService = realmService;
    }

    @Override
    public void chooseFragmentToShow(String mode) {
        // A mode not listed here shows no fragment.
        switch (mode) {
            case "dp":
                view.showDPDataFragment();
                break;
            case "zd":
                view.showZDDataFragment();
                break;
            case "kwdb":
                view.showKWDBDataFragment();
                break;
            case "registration_data":
                view.showRegistrationDataFragment();
                break;
        }
    }

    @Override
    public void downloadZD(int readingStep) {
        try {
            view.showDownloadDialog(false);
            view.setZDDialog();
            // Blocks until the download finishes. The dialog is closed and the list refreshed
            // whether the download returns normally or throws.
            gmDownload.ZD(this, readingStep);
            view.closeDownloadDialog();
            view.refreshZDList();
        } catch (Exception e) {
            e.printStackTrace();
            view.closeDownloadDialog();
            view.refreshZDList();
        }
    }

    @Override
    public void downloadDP(int readingStep) {
        try {
            view.showDownloadDialog(false);
            view.setDPDialog();
            // Unlike downloadZD, the DP list is refreshed only when the download returns without
            // throwing; on failure the dialog is just closed.
            gmDownload.DP(this, readingStep);
            view.closeDownloadDialog();
            view.refreshDPList();
        } catch (Exception e) {
            e.printStackTrace();
            view.closeDownloadDialog();
        }
    }

    @Override
    public void onSetMaxFirstProgressDialogValue(int maxValue) {

    }

    @Override
    public void onSetMaxSecondProgressDialogValue(int maxValue) {

    }

    @Override
    public void onUpdateFirstProgressDialogValue(int value) {

    }

    @Override
    public void onUpdateSecondProgressDialogValue(int value) {

    }

    @Override
    public void onUpdateDialogTitle(String title) {

    }

    @Override
    public void onUpdateDialogMessage(String message) {
        view.updateDialogMessgae(message);
    }
}
