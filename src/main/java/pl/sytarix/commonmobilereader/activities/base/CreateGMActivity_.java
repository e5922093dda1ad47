/*
 * Extends CreateGMActivity with the wiring its annotations ask for. onCreate first runs init_
 * (group extra, Dagger injection, the three beans) and the parent's onCreate while this class's
 * OnViewChangedNotifier is the current one, and only then sets the layout. That setContentView
 * fires the notifier, and this activity as its listener looks up the form's views, attaches click,
 * text and check listeners and finally calls init(). Options items go to the parent first, then to
 * the three menu handlers. Six View methods are re-posted to the main thread, and IntentBuilder_
 * carries the group name into the intent that injectExtras_ reads back.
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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;
import pl.sytarix.commonmobilereader.dialogs.Dialogs_;

/**
 * Fills the group extra, the beans and the views of CreateGMActivity, wires the form's buttons,
 * text fields, check boxes and the gm_connection menu, then calls init(). Start it through
 * intent(...).group(...).start().
 */
public final class CreateGMActivity_ extends CreateGMActivity implements HasViews, OnViewChangedListener {

    /**
     * Key shared by IntentBuilder_.group, which writes the extra, and injectExtras_, which reads
     * it.
     */
    public static final String GROUP_EXTRA = "group";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and the parent's onCreate run, this activity's notifier is the current one,
        // so any registerOnViewChangedListener call made in that span, including the one in init_,
        // attaches to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore because the override notifies the field directly. This call
        // triggers onViewChanged and therefore init(), at the very end of onCreate.
        setContentView(R.layout.activity_create_gm);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras come first, so group is set before the parent's onCreate and init() run.
        injectExtras_();
        // Dagger fills BaseGMActivity.mySharedPreferences.
        onInjectDependencies();
        // Each bean is fetched for this activity context after injection, and all three are in
        // place before the parent's onCreate.
        this.baseGMActivityPresenter = BaseGMActivityPresenter_.getInstance_(this);
        this.realmFunctions = RealmFunctions_.getInstance_(this);
        this.dialogs = Dialogs_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change, through any of the three overloads, repeats the view lookups, the
        // listener wiring and init().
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
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gm_connection, menu);
        // The menu is shown only if the parent's result is true.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent gets the item first; if it claims an id, for example android.R.id.home, the
        // handler below for that id never runs.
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
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        // Unhandled items return false so the system keeps dispatching them, for instance to
        // fragments.
        return false;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the null checks below then skip
        // that view's listener instead of failing.
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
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
        // The watcher also fires for text set in code, so filling these fields programmatically
        // runs the same handlers as typing.
        afterTextChange_(ipAddress_1, this::onFirstIpAdressTextChange);
        afterTextChange_(ipAddress_2, this::onSecondIpAdressTextChange);
        afterTextChange_(ipAddress_3, this::onThirdIpAdressTextChange);
        afterTextChange_(ipAddress_4, this::onFourthIpAdressTextChange);
        afterTextChange_(portNumber, this::onPortNumberTextChange);
        afterTextChange_(destinationAddress, this::onDestinationAdressTextChange);
        if (authorizationData != null) {
            authorizationData.setOnCheckedChangeListener((button, isChecked) -> authorizationDataCheckbox(isChecked));
        }
        if (offlineMode != null) {
            offlineMode.setOnCheckedChangeListener((button, isChecked) -> offlineModeCheckbox(isChecked));
        }
        // Runs last, so init() can rely on every field and listener above being set.
        init();
    }

    /**
     * @AfterTextChange: passes the field's text to the handler after every change.
     */
    private void afterTextChange_(TextView view, final AfterTextChange_ handler) {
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
                // Only afterTextChanged is used; the two earlier callbacks are left empty.
                handler.afterTextChange(s);
            }
        });
    }

    /**
     * Lets each handler be given as a method reference that takes the field's Editable.
     */
    private interface AfterTextChange_ {
        void afterTextChange(Editable s);
    }

    // @UiThread: the presenter calls these View methods from its background tasks, so they are
    // posted to the main thread in the order they were called.
    @Override
    public void showDownloadingDialog() {
        // Calling through CreateGMActivity_.super reaches the parent's method, so the posted task
        // runs the real dialog code instead of posting itself again. The delay of 0 means it runs
        // at the main looper's next turn.
        UiThreadExecutor.runTask("", () -> CreateGMActivity_.super.showDownloadingDialog(), 0L);
    }

    @Override
    public void setAddDialog() {
        UiThreadExecutor.runTask("", () -> CreateGMActivity_.super.setAddDialog(), 0L);
    }

    @Override
    public void closeDownloadingDialog() {
        UiThreadExecutor.runTask("", () -> CreateGMActivity_.super.closeDownloadingDialog(), 0L);
    }

    @Override
    public void showErrorDialog() {
        UiThreadExecutor.runTask("", () -> CreateGMActivity_.super.showErrorDialog(), 0L);
    }

    @Override
    public void closeActivity() {
        UiThreadExecutor.runTask("", () -> CreateGMActivity_.super.closeActivity(), 0L);
    }

    @Override
    public void showOfflineAddDialog(final int gazmodemPk, final int groupPk) {
        // Both ints are captured at the time of the call, so the posted task uses those values
        // even if the caller moves on.
        UiThreadExecutor.runTask("", () -> CreateGMActivity_.super.showOfflineAddDialog(gazmodemPk, groupPk), 0L);
    }

    private void injectExtras_() {
        // An intent without extras, or without the group key, leaves group as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(GROUP_EXTRA)) {
                this.group = extras_.getString(GROUP_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads group from the new intent; without a setIntent call, getIntent keeps the old
        // intent and group stays unchanged.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Collects extras and options on an intent for CreateGMActivity_, and start or startForResult
     * launches it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreateGMActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since getActivity() supplies the context for the
            // intent.
            super(fragment.getActivity(), CreateGMActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Started from the fragment, the result goes to that fragment's onActivityResult, and
            // from an Activity it goes to the activity. From any other context the activity is
            // started plainly and requestCode gets no result back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Name of the group the new station goes into; it prefills the group field.
         */
        public IntentBuilder_ group(String group) {
            // Stored under GROUP_EXTRA, where injectExtras_ finds it when the activity is created.
            return super.extra(GROUP_EXTRA, group);
        }
    }
}
