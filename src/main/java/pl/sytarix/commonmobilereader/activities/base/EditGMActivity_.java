/*
 * Subclasses EditGMActivity and runs its setup ahead of the base class. onCreate reads the extras,
 * lets Dagger and the AndroidAnnotations singletons fill the fields, and only then runs
 * super.onCreate. Setting the layout fires the notifier, which binds the views, attaches the
 * listeners and ends with init(), so init() runs only after views and beans are in place. Dialog
 * and progress methods are queued on the main thread, while pingDevice and generateStationFiles
 * run on a background executor, so the presenter can call either kind from any thread.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;
import pl.sytarix.commonmobilereader.background.GMLog_;
import pl.sytarix.commonmobilereader.dialogs.Dialogs_;

/**
 * Fills the gazmodemId and isConnect extras, the beans and the views of EditGMActivity, wires the
 * form's buttons, text fields, check boxes, the edit/delete/charts icons and the gm_connection
 * menu, calls init(), and runs the @UiThread/@Background methods on their threads. Start it through
 * intent(...).gazmodemId(...).isConnect(...).start().
 */
public final class EditGMActivity_ extends EditGMActivity implements HasViews, OnViewChangedListener {

    /**
     * Key shared by injectExtras_ and IntentBuilder_.isConnect; the builder writes it and the
     * activity reads it, so both must keep the same string.
     */
    public static final String IS_CONNECT_EXTRA = "isConnect";
    /**
     * Key shared by injectExtras_ and IntentBuilder_.gazmodemId, written as an int and read back
     * with getInt.
     */
    public static final String GAZMODEM_ID_EXTRA = "gazmodemId";
    /**
     * Holds this activity as its only view listener once init_ has registered it; setContentView
     * notifies it after every layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current static notifier, so the
        // registerOnViewChangedListener call inside init_ attaches this activity to it rather than
        // to another one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs after the extras and beans are set, so the base class already sees
        // gazmodemId, isConnect and every bean.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that listeners registered by objects created later are
        // not attached to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; this call reaches onViewChanged, which binds the
        // views and runs init().
        setContentView(R.layout.activity_edit_gm);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first, so gazmodemId and isConnect are filled before any bean or
        // injected service exists.
        injectExtras_();
        // Dagger fills realmService and both mySharedPreferences fields.
        onInjectDependencies();
        // Each bean is fetched with this activity as its context before super.onCreate, so the
        // base class can use them at once.
        this.baseGMActivityPresenter = BaseGMActivityPresenter_.getInstance_(this);
        this.realmFunctions = RealmFunctions_.getInstance_(this);
        this.gmLog = GMLog_.getInstance_(this);
        this.gazmodemDatabase = GazmodemDatabase_.getInstance_(this);
        this.dialogs = Dialogs_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged calls onViewChanged on the registered listener, so every
        // setContentView overload binds the views again, attaches listeners again and runs init()
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException only where the
        // result is assigned to a typed field.
        return (T) findViewById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus go into the same Menu, gm_connection first, and their items are handled
        // together in onOptionsItemSelected below.
        getMenuInflater().inflate(R.menu.gm_connection, menu);
        getMenuInflater().inflate(R.menu.edit_gm, menu);
        // The base class's return value decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class is asked first; if it handles the item, none of the ids below is checked.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.action_change_wifi) {
            changeWifi();
            return true;
        }
        if (itemId_ == R.id.action_change_bluetooth) {
            changeBluetooth();
            return true;
        }
        if (itemId_ == R.id.moreInfo) {
            moreInfo();
            return true;
        }
        if (itemId_ == R.id.showGenerateStationDialog) {
            showGenerateStationDialog();
            return true;
        }
        // android.R.id.home is the toolbar's up or home button.
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        // The menu's Ping runs getPing, which pings the form's address and port through GMPing.
        if (itemId_ == R.id.action_ping) {
            getPing();
            return true;
        }
        if (itemId_ == R.id.action_restart) {
            restart();
            return true;
        }
        if (itemId_ == R.id.action_changeLocalization) {
            changeLocalization();
            return true;
        }
        if (itemId_ == R.id.action_saveCounter) {
            saveCounter();
            return true;
        }
        if (itemId_ == R.id.action_loadCounter) {
            loadCounter();
            return true;
        }
        if (itemId_ == R.id.action_exit) {
            exit();
            return true;
        }
        // An unmatched id returns false, so the platform goes on with its default handling.
        return false;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        // The edit, delete and charts views are kept only as locals, because they are needed just
        // to attach click listeners.
        View editView = hasViews.internalFindViewById(R.id.edit);
        View deleteView = hasViews.internalFindViewById(R.id.delete);
        View chartsView = hasViews.internalFindViewById(R.id.charts);
        this.groupNameTextView = hasViews.internalFindViewById(R.id.groupNameTextView);
        this.gmNameTextView = hasViews.internalFindViewById(R.id.gmNameTextView);
        this.groupName = hasViews.internalFindViewById(R.id.groupName);
        this.gmName = hasViews.internalFindViewById(R.id.gmName);
        this.destinationAddress = hasViews.internalFindViewById(R.id.destinationAddress);
        this.chooseGroup = hasViews.internalFindViewById(R.id.chooseGroup);
        this.ipAddress = hasViews.internalFindViewById(R.id.ipAddress);
        this.bluetooth = hasViews.internalFindViewById(R.id.bluetooth);
        this.usb = hasViews.internalFindViewById(R.id.usb);
        this.baundRateContainer = hasViews.internalFindViewById(R.id.baundRateContainer);
        this.portNumberContainer = hasViews.internalFindViewById(R.id.portNumberContainer);
        this.ipAddress_1 = hasViews.internalFindViewById(R.id.ipAddress_1);
        this.ipAddress_2 = hasViews.internalFindViewById(R.id.ipAddress_2);
        this.ipAddress_3 = hasViews.internalFindViewById(R.id.ipAddress_3);
        this.ipAddress_4 = hasViews.internalFindViewById(R.id.ipAddress_4);
        this.portNumber = hasViews.internalFindViewById(R.id.portNumber);
        this.authenticationId = hasViews.internalFindViewById(R.id.authenticationId);
        this.authenticationPassword = hasViews.internalFindViewById(R.id.authenticationPassword);
        this.authorizationData = hasViews.internalFindViewById(R.id.authorizationData);
        this.offlineMode = hasViews.internalFindViewById(R.id.offlineMode);
        this.connectionProtocolSpinner = hasViews.internalFindViewById(R.id.connectionProtocolSpinner);
        this.baundRateSpinner = hasViews.internalFindViewById(R.id.baundRateSpinner);
        this.authenticationLinearLayout = hasViews.internalFindViewById(R.id.authenticationLinearLayout);
        this.addButton = hasViews.internalFindViewById(R.id.addButton);
        this.tryAgainButton = hasViews.internalFindViewById(R.id.tryAgainButton);
        this.scrollView = hasViews.internalFindViewById(R.id.scrollView);
        this.pairedDeviceUsbSpinner = hasViews.internalFindViewById(R.id.pairedDeviceUsbSpinner);
        this.pairedDevicesBtSpinner = hasViews.internalFindViewById(R.id.pairedDevicesBtSpinner);
        // Any view missing from the layout stays null, and its listener is then skipped rather
        // than failing.
        if (addButton != null) {
            addButton.setOnClickListener(view -> addButtonClick());
        }
        if (chooseGroup != null) {
            chooseGroup.setOnClickListener(view -> chooseGroupClick());
        }
        // executeButtonClick does not name a view; tryAgainButton is the form's connect button.
        if (tryAgainButton != null) {
            tryAgainButton.setOnClickListener(view -> executeButtonClick());
        }
        if (editView != null) {
            editView.setOnClickListener(view -> edit());
        }
        // removeGM and showChartsOption do not name a view; the toolbar icons are the closest ids.
        if (deleteView != null) {
            deleteView.setOnClickListener(view -> removeGM());
        }
        if (chartsView != null) {
            chartsView.setOnClickListener(view -> showChartsOption());
        }
        // afterTextChange_ skips null views, so a field missing from the layout gets no watcher.
        afterTextChange_(ipAddress_1, this::onFirstIpAdressTextChange);
        afterTextChange_(ipAddress_2, this::onSecondIpAdressTextChange);
        afterTextChange_(ipAddress_3, this::onThirdIpAdressTextChange);
        afterTextChange_(ipAddress_4, this::onFourthIpAdressTextChange);
        afterTextChange_(portNumber, this::onPortNumberTextChange);
        afterTextChange_(destinationAddress, this::onDestinationAdressTextChange);
        if (authorizationData != null) {
            // Only the new checked state reaches the handler; the CompoundButton argument is
            // ignored.
            authorizationData.setOnCheckedChangeListener((button, isChecked) -> authorizationDataCheckbox(isChecked));
        }
        if (offlineMode != null) {
            offlineMode.setOnCheckedChangeListener((button, isChecked) -> offlineModeCheckbox(isChecked));
        }
        // init() runs after every listener is attached, so if it sets text in these fields or
        // toggles the check boxes, their handlers fire for those changes.
        init();
    }

    /**
     * @AfterTextChange: passes the field's text to the handler after every change.
     */
    private void afterTextChange_(TextView view, final AfterTextChange_ handler) {
        // A null view gets no watcher and raises no error.
        if (view == null) {
            return;
        }
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The handler gets the field's live Editable, after user edits and after
                // programmatic setText alike.
                handler.afterTextChange(s);
            }
        });
    }

    /**
     * One-method callback, so the handlers above can be passed as method references such as
     * this::onPortNumberTextChange.
     */
    private interface AfterTextChange_ {
        void afterTextChange(Editable s);
    }

    @Override
    void initUI() {
        // The empty id and zero delay post the task to the main thread's handler; it runs later
        // even when the call already comes from the main thread, and the caller does not wait for
        // it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // EditGMActivity_.super calls the base implementation directly; calling this
                // override again would only post the task once more.
                EditGMActivity_.super.initUI();
            }
        }, 0L);
    }

    @Override
    public void setMaxFirstProgressDownloadDialog(final int amount) {
        // amount is captured as final, so the posted task uses the value from the moment of the
        // call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditGMActivity_.super.setMaxFirstProgressDownloadDialog(amount);
            }
        }, 0L);
    }

    @Override
    public void setMaxSecondProgressDownloadDialog(final int amount) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditGMActivity_.super.setMaxSecondProgressDownloadDialog(amount);
            }
        }, 0L);
    }

    @Override
    public void updateFirstProgressDownloadDialog(final int progress) {
        // Each progress update is a separate posted task, and the tasks run in the order they were
        // queued.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditGMActivity_.super.updateFirstProgressDownloadDialog(progress);
            }
        }, 0L);
    }

    @Override
    public void updateSecondProgressDownloadDialog(final int progress) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditGMActivity_.super.updateSecondProgressDownloadDialog(progress);
            }
        }, 0L);
    }

    @Override
    public void updateDialogTitle(final String title) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditGMActivity_.super.updateDialogTitle(title);
            }
        }, 0L);
    }

    @Override
    public void updateDialogMessgae(final String message) {
        // The method name is kept as the base class declares it, since this overrides it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditGMActivity_.super.updateDialogMessgae(message);
            }
        }, 0L);
    }

    // @UiThread: the presenter calls these View methods from its background tasks, so they are
    // posted to the main thread in the order they were called.
    @Override
    public void showDownloadingDialog() {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.showDownloadingDialog(), 0L);
    }

    @Override
    public void setTimeDialog() {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.setTimeDialog(), 0L);
    }

    @Override
    public void setNameplateDialog() {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.setNameplateDialog(), 0L);
    }

    @Override
    public void closeDownloadingDialog() {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.closeDownloadingDialog(), 0L);
    }

    @Override
    public void showErrorDialog() {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.showErrorDialog(), 0L);
    }

    @Override
    public void showDifferentNameplateDialog(final String gazmodemSerialNumber, final String serialNumber, final String gazmodemDeviceType, final String deviceType, final String gazmodemManufacturer, final String manufacturer, final int gazmodemId, final boolean isNewZD, final boolean isNewDP) {
        // All nine arguments are captured when the call is made and handed on unchanged when the
        // posted task runs.
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.showDifferentNameplateDialog(gazmodemSerialNumber, serialNumber, gazmodemDeviceType, deviceType, gazmodemManufacturer, manufacturer, gazmodemId, isNewZD, isNewDP), 0L);
    }

    @Override
    public void showIncompatibleTimeDialog(final int gazmodemPk) {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.showIncompatibleTimeDialog(gazmodemPk), 0L);
    }

    @Override
    public void startGMActivity(final int gazmodemId, final boolean isNewZD, final boolean isNewDP) {
        // Starting the next activity is queued like the dialogs, so it runs after any dialog
        // updates that were posted before it.
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.startGMActivity(gazmodemId, isNewZD, isNewDP), 0L);
    }

    @Override
    public void showPingResult(final String title, final String message) {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.showPingResult(title, message), 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", () -> EditGMActivity_.super.hideProgressDialog(), 0L);
    }

    @Override
    public void pingDevice(final String ipAddress) {
        // The empty id, zero delay and empty serial give the task no id, no delay and no serial
        // queue, so it can run at the same time as other background tasks, generateStationFiles
        // included.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditGMActivity_.super.pingDevice(ipAddress);
                } catch (final Throwable e) {
                    // Any Throwable is passed to the default uncaught-exception handler for the
                    // worker thread, so it is not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void generateStationFiles() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditGMActivity_.super.generateStationFiles();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    private void injectExtras_() {
        // getExtras returns null for an intent without extras; the fields then keep the values
        // they already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_CONNECT_EXTRA)) {
                // The value is read back as a Serializable Boolean, matching how
                // IntentBuilder_.isConnect stores it; if the key is absent, isConnect is left as
                // it was.
                this.isConnect = (Boolean) extras_.getSerializable(IS_CONNECT_EXTRA);
            }
            if (extras_.containsKey(GAZMODEM_ID_EXTRA)) {
                // gazmodemId is changed only when the key is present; otherwise it keeps its
                // default.
                this.gazmodemId = extras_.getInt(GAZMODEM_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent refreshes the two extras in place; views and init() are not run
        // again here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry point for starting this screen from any Context; the extras are chained on the
     * returned builder.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Entry point for starting from a support Fragment, so a result can come back to that
     * fragment.
     */
    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditGMActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context, and the fragment itself is kept
            // for startForResult.
            super(fragment.getActivity(), EditGMActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch sends the result to the fragment; an activity launch sends it to
            // the activity; a plain Context cannot receive results, so it starts the activity
            // without the request code.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Returned so that callers can chain a follow-up step, such as a transition, on the
            // same context.
            return new PostActivityStarter(context);
        }

        /**
         * true opens the connect view, false the offline edit form.
         */
        public IntentBuilder_ isConnect(Boolean isConnect) {
            // Boxed Boolean stored as a Serializable extra, which injectExtras_ reads with
            // getSerializable.
            return super.extra(IS_CONNECT_EXTRA, isConnect);
        }

        public IntentBuilder_ gazmodemId(int gazmodemId) {
            // Stored as an int extra, which injectExtras_ reads with getInt.
            return super.extra(GAZMODEM_ID_EXTRA, gazmodemId);
        }
    }
}
