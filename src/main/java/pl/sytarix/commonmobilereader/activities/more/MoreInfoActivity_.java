package pl.sytarix.commonmobilereader.activities.more;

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
import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;
import pl.sytarix.commonmobilereader.background.GenerateCSV_;

/**
 * Fills the gazmodemId extra, the beans and the views of MoreInfoActivity and inflates the
 * more_info menu, then calls init(). Start it through intent(...).gazmodemId(...).start().
 */
public final class MoreInfoActivity_ extends MoreInfoActivity implements HasViews, OnViewChangedListener {

    public static final String GAZMODEM_ID_EXTRA = "gazmodemId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_more_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        this.realmFunctions = RealmFunctions_.getInstance_(this);
        this.generateCSV = GenerateCSV_.getInstance_(this);
        this.moreInfoPresenter = MoreInfoPresenter_.getInstance_(this);
        // @AfterInject: Dagger fills realmService and mySharedPreferences.
        onInjectDependencies();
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
        return (T) findViewById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items are handled by MoreInfoActivity.onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.more_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        // activity_more_info names these views in lower camel case (gmAddressValue_textView, ...),
        // not as the @ViewById ids (GMAddressValue_textView, ...).
        this.gmAddressValue_textView = hasViews.internalFindViewById(R.id.gmAddressValue_textView);
        this.gmLabel_textView = hasViews.internalFindViewById(R.id.gmLabel_textView);
        this.registrationIntervalValue_textView = hasViews.internalFindViewById(R.id.registrationIntervalValue_textView);
        this.popGazDayValue_textView = hasViews.internalFindViewById(R.id.popGazDayValue_textView);
        this.versionOfarrayZDValue_textView = hasViews.internalFindViewById(R.id.versionOfarrayZDValue_textView);
        this.versionOfarrayDPValue_textView = hasViews.internalFindViewById(R.id.versionOfarrayDPValue_textView);
        this.versionOfprotocolValue_textView = hasViews.internalFindViewById(R.id.versionOfprotocolValue_textView);
        this.typeOfDeviceValue_textView = hasViews.internalFindViewById(R.id.typeOfDeviceValue_textView);
        this.serialNumberValue_textView = hasViews.internalFindViewById(R.id.serialNumberValue_textView);
        this.manufacturerValue_textView = hasViews.internalFindViewById(R.id.manufacturerValue_textView);
        this.versionSoftwareValue_textView = hasViews.internalFindViewById(R.id.versionSoftwareValue_textView);
        // Not annotated in MoreInfoActivity, but setView needs them; ids as named.
        this.ipNumber = hasViews.internalFindViewById(R.id.ipNumber);
        this.portNumber = hasViews.internalFindViewById(R.id.portNumber);
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(GAZMODEM_ID_EXTRA)) {
                this.gazmodemId = extras_.getInt(GAZMODEM_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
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
            super(context, MoreInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MoreInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return super.extra(GAZMODEM_ID_EXTRA, gazmodemId);
        }
    }
}
