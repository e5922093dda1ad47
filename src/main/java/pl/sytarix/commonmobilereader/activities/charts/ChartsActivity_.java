/*
 * Subclasses ChartsActivity and runs its setup ahead of the base class. Before super.onCreate it
 * reads the gazmodemId extra, runs Dagger injection and fetches the GenerateCSV and presenter
 * beans. Setting the pager layout then fires the notifier, whose callback binds the pager, the
 * toolbar and the month views and calls init() last, so init() sees both the beans and the views.
 * setIntent reads the extra again, and the builder's startForResult picks a fragment, activity or
 * plain-context launch.
 */
package pl.sytarix.commonmobilereader.activities.charts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.R;
import pl.sytarix.commonmobilereader.background.GenerateCSV_;

/**
 * Fills the gazmodemId extra, the beans and the views of ChartsActivity, wires the month arrows and
 * inflates the charts menu, then calls init(). Start it through intent(...).gazmodemId(...).start().
 */
public final class ChartsActivity_ extends ChartsActivity implements HasViews, OnViewChangedListener {

    /**
     * Must match the key that IntentBuilder_.gazmodemId writes and injectExtras_ reads.
     */
    public static final String GAZMODEM_ID_EXTRA = "gazmodemId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ registers the listener; the previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call reaches onViewChanged, which binds the pager and arrow views and then runs
        // init().
        setContentView(R.layout.activity_view_pager_charts);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // gazmodemId is filled before injection and before the beans, so the presenter and init()
        // can use it.
        injectExtras_();
        // Dagger fills realmService and mySharedPreferences, which init() needs.
        onInjectDependencies();
        this.generateCSV = GenerateCSV_.getInstance_(this);
        this.chartsActivityPresenter = ChartsActivityPresenter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Unchecked cast: a view of the wrong type fails only where it is assigned to a typed
        // field.
        return (T) findViewById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items are handled by ChartsActivity.onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.charts, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout stay null; the arrow listeners below are skipped for them.
        this.pager = hasViews.internalFindViewById(R.id.pager);
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.previous_imageView = hasViews.internalFindViewById(R.id.previous_imageView);
        this.next_imageView = hasViews.internalFindViewById(R.id.next_imageView);
        this.toolbar_secondTitle = hasViews.internalFindViewById(R.id.toolbar_secondTitle);
        this.currentDataShowing_textView = hasViews.internalFindViewById(R.id.currentDataShowing_textView);
        // The handler names do not name the views; the arrows are the closest match.
        if (this.previous_imageView != null) {
            this.previous_imageView.setOnClickListener(view -> showPreviousMonth());
        }
        if (this.next_imageView != null) {
            this.next_imageView.setOnClickListener(view -> showNextMonth());
        }
        // init() runs only after all six views are bound and both arrow listeners are attached.
        init();
    }

    private void injectExtras_() {
        // A null extras bundle or a missing key leaves gazmodemId at its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(GAZMODEM_ID_EXTRA)) {
                this.gazmodemId = extras_.getInt(GAZMODEM_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent updates gazmodemId, but the pager and the charts are not rebuilt
        // here.
        super.setIntent(newIntent);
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
            super(context, ChartsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context, and the fragment is kept so a
            // result can come back to it.
            super(fragment.getActivity(), ChartsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch goes through the fragment, an Activity, or, for a plain Context,
            // startActivity, which cannot return a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ gazmodemId(int gazmodemId) {
            // Stored as an int extra, which injectExtras_ reads back with getInt.
            return super.extra(GAZMODEM_ID_EXTRA, gazmodemId);
        }
    }
}
