/*
 * Keeps one GazmodemDatabase_ per process. The first getInstance_ call builds it from the caller's
 * application context, and init_ sets the inherited preferences field from that context. The
 * view-change notifier is set to null during construction and restored after, and later calls
 * return that instance and ignore their context.
 */
package pl.sytarix.commonmobilereader.Realm;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.preferences.Preferences_;

public final class GazmodemDatabase_
        extends GazmodemDatabase {

    private Context context_;
    private Object rootFragment_;
    private static GazmodemDatabase_ instance_;

    private GazmodemDatabase_(Context context) {
        context_ = context;
    }

    private GazmodemDatabase_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static GazmodemDatabase_ getInstance_(Context context_) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GazmodemDatabase_(context_.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        preferences = new Preferences_(context_);
    }

}
