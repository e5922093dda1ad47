package pl.sytarix.commonmobilereader.ui.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pl.sytarix.commonmobilereader.BuildConfig;
import pl.sytarix.commonmobilereader.databinding.ActivityAboutBinding;

/**
 * "About" screen opened from the main menu: the app's version and author.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appVersion.setText(BuildConfig.VERSION_NAME);
    }
}
