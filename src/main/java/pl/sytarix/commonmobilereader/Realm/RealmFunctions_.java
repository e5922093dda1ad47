/*
 * Keeps one RealmFunctions_ per process, built by the first getInstance_ call from the caller's
 * application context with the view-change notifier nulled during construction. The inherited
 * constructor opens the default Realm, so that handle belongs to the thread making the first call.
 * getTime runs the inherited version on BackgroundExecutor and returns at once.
 */
package pl.sytarix.commonmobilereader.Realm;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;

public final class RealmFunctions_
        extends RealmFunctions {

    private Context context_;
    private Object rootFragment_;
    private static RealmFunctions_ instance_;

    private RealmFunctions_(Context context) {
        context_ = context;
    }

    private RealmFunctions_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static RealmFunctions_ getInstance_(Context context_) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new RealmFunctions_(context_.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
    }

    @Override
    public void getTime(final Gazmodem gazmodem) {
        // Zero delay; tasks sharing the serial value "test" run one after another, and any
        // throwable goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "test") {
            @Override
            public void execute() {
                try {
                    RealmFunctions_.super.getTime(gazmodem);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
