package pl.sytarix.commonmobilereader.activities;

import android.app.FragmentManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pl.sytarix.commonmobilereader.fragments.PrefsFragment;

/**
 * Shows the app's settings (PrefsFragment, a platform PreferenceFragment).
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment restored after a configuration change would come back without its
        // preferences, because only init() loads them, so a fresh one always replaces it.
        PrefsFragment prefsFragment = new PrefsFragment();
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, prefsFragment)
                .commit();
        // init() needs the fragment attached and created (getActivity() and its PreferenceManager),
        // so the transaction is run now.
        fragmentManager.executePendingTransactions();
        prefsFragment.init();
    }
}
