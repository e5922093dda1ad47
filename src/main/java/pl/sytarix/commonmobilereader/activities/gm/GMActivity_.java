/*
 * Lets other screens start GMActivity with a gas-modem id and two flags, and copies those values
 * onto the activity's fields. The static intent(...) methods return a builder whose setters put
 * extras under the same key constants that injectExtras_ reads, so a value set on the builder
 * lands in the matching field. onCreate injects the extras before GMActivity.onCreate runs and
 * calls init() after it, so both see the launch values.
 */
package pl.sytarix.commonmobilereader.activities.gm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Fills the gazmodemId, isNewDp and isNewZd extras of GMActivity and calls init() once
 * GMActivity.onCreate has run. GMActivity sets its own content view and dependencies.
 */
public final class GMActivity_ extends GMActivity {

    /**
     * Keys shared by the builder setters and injectExtras_; renaming only one side leaves the
     * field at its previous value.
     */
    public static final String GAZMODEM_ID_EXTRA = "gazmodemId";
    public static final String IS_NEW_DP_EXTRA = "isNewDp";
    public static final String IS_NEW_ZD_EXTRA = "isNewZd";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectExtras_();
        super.onCreate(savedInstanceState);
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent with no extras, or without one of these keys, leaves the matching field
        // unchanged rather than resetting it.
        if (extras_ != null) {
            if (extras_.containsKey(GAZMODEM_ID_EXTRA)) {
                this.gazmodemId = extras_.getInt(GAZMODEM_ID_EXTRA);
            }
            if (extras_.containsKey(IS_NEW_DP_EXTRA)) {
                this.isNewDp = extras_.getBoolean(IS_NEW_DP_EXTRA);
            }
            if (extras_.containsKey(IS_NEW_ZD_EXTRA)) {
                this.isNewZd = extras_.getBoolean(IS_NEW_ZD_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the intent is replaced, so the fields follow the newest
        // intent.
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
            super(context, GMActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the intent's context, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), GMActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result to that fragment, and an Activity context receives
            // it itself; any other context starts the screen without a result, and requestCode
            // goes unused.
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

        public IntentBuilder_ isNewDp(boolean isNewDp) {
            return super.extra(IS_NEW_DP_EXTRA, isNewDp);
        }

        public IntentBuilder_ isNewZd(boolean isNewZd) {
            return super.extra(IS_NEW_ZD_EXTRA, isNewZd);
        }
    }
}
