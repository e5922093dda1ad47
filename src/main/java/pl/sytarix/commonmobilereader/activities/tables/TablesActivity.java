/*
 * Hosts one table screen for a single gazmodem, chosen by the mode string: DP, ZD, KWDB or
 * registration data. init works in a fixed order: it keeps the screen on, builds the toolbar
 * (which reads the gazmodem address through realmService), attaches this activity to the
 * presenter, hands the presenter realmService, and then lets the presenter pick the fragment by
 * mode. onInjectDependencies must run before init, because realmService is injected there. The
 * download menu items call the presenter, which then drives the progress dialog and the list
 * refresh back through the View methods below.
 */
package pl.sytarix.commonmobilereader.activities.tables;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.CommonMobileReader;
import pl.sytarix.commonmobilereader.MySharedPreferences;
import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.RealmService;
import pl.sytarix.commonmobilereader.dialogs.ProgressbarDialog;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.DPTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.DPTableFragment_;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.KWDBTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.KWDBTableFragment_;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.RegistrationDataFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.RegistrationDataFragment_;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.ZDTableFragment;
import pl.sytarix.commonmobilereader.fragments.TablesFragments.ZDTableFragment_;

public class TablesActivity extends AppCompatActivity implements TablesActivityContract.View {
    /**
     * Handled values are "dp", "zd", "kwdb" and "registration_data". It must be set before init
     * runs and before the menu is prepared, because switching on a null String throws
     * NullPointerException.
     */
    String mode;

    @Inject
    MySharedPreferences mySharedPreferences;
    TablesActivityPresenter tablesActivityPresenter;
    @Inject
    RealmService realmService;

    /**
     * Key used to read the gazmodem for the toolbar subtitle; it is also passed to the DP and ZD
     * fragments.
     */
    int gazmodemId;

    TextView functionTitle;
    Toolbar toolbar;
    TextView toolbar_secondTitle;

    /**
     * Kept so that refreshDPList and refreshZDList can reach the fragment on screen. Each field is
     * set only in its own show method, so refreshDPList needs showDPDataFragment to have run
     * first, and refreshZDList needs showZDDataFragment.
     */
    private DPTableFragment dpTableFragment;
    private ZDTableFragment zdTableFragment;

    private String progressTitle = "";
    private String progressMessage = "";

    private ProgressbarDialog progressDialog;

    void onInjectDependencies() {
        ((CommonMobileReader) getApplication()).getRealmComponent().inject(this);
    }

    void init() {
        // Keeps the display on while this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initActionbar();
        tablesActivityPresenter.attachView(this);
        tablesActivityPresenter.init(realmService);
        tablesActivityPresenter.chooseFragmentToShow(mode);
    }

    @Override
    public void initActionbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The subtitle is the gazmodem address, converted with String.valueOf.
        toolbar_secondTitle.setText(String.valueOf(realmService.getGazmodem(gazmodemId).getGmAddress()));
    }

    @Override
    public void showDPDataFragment() {
        functionTitle.setText(getString(R.string.tablica_dp));
        changeFragment(R.id.contentView, dpTableFragment = DPTableFragment_.builder().gazmodemId(gazmodemId).build());
    }


    @Override
    public void showZDDataFragment() {
        functionTitle.setText(getString(R.string.tablica_zd));
        changeFragment(R.id.contentView, zdTableFragment = ZDTableFragment_.builder().gazmodemId(gazmodemId).build());
    }

    @Override
    public void showKWDBDataFragment() {
        functionTitle.setText(getString(R.string.tablica_kwdb));
        // The KWDB and registration fragments are built without gazmodemId and are not kept in a
        // field, so no refresh method reaches them.
        KWDBTableFragment kwdbTableFragment = KWDBTableFragment_.builder().build();
        changeFragment(R.id.contentView, kwdbTableFragment);
    }

    @Override
    public void showRegistrationDataFragment() {
        functionTitle.setText(getString(R.string.registration_data));
        RegistrationDataFragment registrationDataFragment = RegistrationDataFragment_.builder().build();
        changeFragment(R.id.contentView, registrationDataFragment);
    }

    @Override
    public void changeFragment(int idFragment, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(idFragment, fragment).commit();
        // Runs the committed replace at once instead of later, so the new fragment is attached
        // when this method returns.
        fragmentManager.executePendingTransactions();

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 0 is treated as the DP download action and item 1 as the ZD action, so each is
        // shown only for its own mode; KWDB and registration hide both. A mode not listed here
        // leaves visibility as the menu declares it.
        switch (mode) {
            case "dp":
                menu.getItem(0).setVisible(true);
                menu.getItem(1).setVisible(false);
                break;
            case "zd":
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(true);
                break;
            case "kwdb":
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(false);
                break;
            case "registration_data":
                menu.getItem(0).setVisible(false);
                menu.getItem(1).setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_getDP) {
            // The step comes from the "readingStep" preference string, e.g. "10" gives 10. A
            // non-numeric value makes parseInt throw NumberFormatException; the ZD branch reads
            // the same preference.
            tablesActivityPresenter.downloadDP(Integer.parseInt(mySharedPreferences.getData("readingStep")));
        } else if (item.getItemId() == R.id.action_getZD) {
            tablesActivityPresenter.downloadZD(Integer.parseInt(mySharedPreferences.getData("readingStep")));
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDownloadDialog(boolean firstProgressAvailable) {
        // Creates a new dialog on every call and replaces the reference, so closeDownloadDialog
        // and the setters act on the most recent one. The button listener cancels background tasks
        // with id "cancellable_task", interrupting any that are running, dismisses the dialog, and
        // then cancels UI-thread tasks with id "cancellable_task_ui". The cancel listener does
        // nothing extra.
        progressDialog = new ProgressbarDialog(this, true, firstProgressAvailable, false, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackgroundExecutor.cancelAll("cancellable_task", true);
                progressDialog.dismiss();
                UiThreadExecutor.cancelAll("cancellable_task_ui");
            }
        });
        progressDialog.setTitle(progressTitle);
        progressDialog.setMessage(progressMessage);
        progressDialog.show();
    }

    @Override
    public void updateDialogMessgae(String message) {
        // Called through the presenter's onUpdateDialogMessage during a download, so it runs on
        // whichever thread calls that callback.
        progressDialog.setMessage(message);
    }

    @Override
    public void setZDDialog() {
        progressDialog.setTitle("Trwa pobieranie");
        progressDialog.setMessage("Trwa pobieranie tablicy ZD...");
        progressDialog.hidePercentValue();
    }

    @Override
    public void setDPDialog() {
        progressDialog.setTitle("Trwa pobieranie");
        progressDialog.setMessage("Trwa pobieranie tablicy DP...");
        progressDialog.hidePercentValue();
    }

    @Override
    public void closeDownloadDialog() {
        // Requires showDownloadDialog to have run, since progressDialog is set only there.
        progressDialog.dismiss();
    }

    @Override
    public void refreshZDList() {
        zdTableFragment.refreshAdapter();
    }

    @Override
    public void refreshDPList() {
        dpTableFragment.refreshAdapter();
    }
}
