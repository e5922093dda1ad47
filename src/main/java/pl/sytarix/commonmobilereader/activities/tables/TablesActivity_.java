/*
 * Prepares TablesActivity from its launch intent: it reads the mode string and gas-modem id, runs
 * dependency injection, obtains the presenter, and binds the title and toolbar views once the
 * layout is set. onCreate puts its own notifier in place while registering, so the later
 * setContentView triggers onViewChanged, which binds the views and then calls init(). The
 * download-dialog and list-refresh overrides repost the superclass method on the main thread.
 */
package pl.sytarix.commonmobilereader.activities.tables;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.R;

/**
 * Fills the mode and gazmodemId extras, the presenter and the views of TablesActivity, then calls
 * init(). Start it through intent(...).mode(...).gazmodemId(...).start().
 */
public final class TablesActivity_ extends TablesActivity implements HasViews, OnViewChangedListener {

    public static final String MODE_EXTRA = "mode";
    public static final String GAZMODEM_ID_EXTRA = "gazmodemId";
    /**
     * Receives this activity's view changes only; registration happens while it is swapped in as
     * the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap affects only this
        // activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so extras, injected fields and the presenter are set before
        // init() runs from onViewChanged.
        setContentView(R.layout.activity_tables);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Dagger fills realmService and mySharedPreferences, which init() needs.
        onInjectDependencies();
        // The presenter is fetched after onInjectDependencies, so it is not yet set while that
        // method runs.
        this.tablesActivityPresenter = TablesActivityPresenter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a later content view rebinds the three fields and runs
        // init() again.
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
        // Unchecked cast; the target field's type decides it, so a mismatched view type throws
        // when assigned.
        return (T) findViewById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu expects item 0 = get DP and item 1 = get ZD.
        getMenuInflater().inflate(R.menu.tables, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.functionTitle = hasViews.internalFindViewById(R.id.functionTitle);
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.toolbar_secondTitle = hasViews.internalFindViewById(R.id.toolbar_secondTitle);
        // Runs only after all three view fields are assigned; any id missing from the layout
        // leaves its field null here.
        init();
    }

    // @UiThread: the presenter's downloads run on BackgroundExecutor and call these from there.
    @Override
    public void showDownloadDialog(final boolean firstProgressAvailable) {
        // Posts the superclass call to the main thread with zero delay and returns without waiting
        // for it.
        UiThreadExecutor.runTask("", () -> TablesActivity_.super.showDownloadDialog(firstProgressAvailable), 0L);
    }

    @Override
    public void updateDialogMessgae(final String message) {
        UiThreadExecutor.runTask("", () -> TablesActivity_.super.updateDialogMessgae(message), 0L);
    }

    @Override
    public void setZDDialog() {
        UiThreadExecutor.runTask("", () -> TablesActivity_.super.setZDDialog(), 0L);
    }

    @Override
    public void setDPDialog() {
        UiThreadExecutor.runTask("", () -> TablesActivity_.super.setDPDialog(), 0L);
    }

    @Override
    public void closeDownloadDialog() {
        UiThreadExecutor.runTask("", () -> TablesActivity_.super.closeDownloadDialog(), 0L);
    }

    @Override
    public void refreshZDList() {
        UiThreadExecutor.runTask("", () -> TablesActivity_.super.refreshZDList(), 0L);
    }

    @Override
    public void refreshDPList() {
        // Calls posted with zero delay run in posting order, so a refresh queued after
        // closeDownloadDialog runs after the close.
        UiThreadExecutor.runTask("", () -> TablesActivity_.super.refreshDPList(), 0L);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MODE_EXTRA)) {
                // A key present with a null value sets mode to null; an absent key leaves the
                // previous value.
                this.mode = extras_.getString(MODE_EXTRA);
            }
            if (extras_.containsKey(GAZMODEM_ID_EXTRA)) {
                this.gazmodemId = extras_.getInt(GAZMODEM_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads mode and gazmodemId so they follow the replacing intent.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TablesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TablesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment, or else an Activity context, receives the result; any other context
            // starts the screen without one and requestCode is dropped.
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
         * One of "dp", "zd", "kwdb" or "registration_data".
         */
        public IntentBuilder_ mode(String mode) {
            return super.extra(MODE_EXTRA, mode);
        }

        public IntentBuilder_ gazmodemId(int gazmodemId) {
            // Uses the same key that injectExtras_ reads.
            return super.extra(GAZMODEM_ID_EXTRA, gazmodemId);
        }
    }
}
