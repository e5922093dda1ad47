/*
 * Supplies one shared GMDownload instance built on the application context, with its preferences
 * and database references set by init_. It runs each writeToFile call on a background executor
 * instead of on the caller's thread. Failures inside the queued write go to the default uncaught
 * exception handler.
 */
package pl.sytarix.commonmobilereader.background;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;
import pl.sytarix.commonmobilereader.preferences.Preferences_;

public final class GMDownload_
    extends GMDownload
{

    private Context context_;
    private Object rootFragment_;

    private GMDownload_(Context context) {
        context_ = context;
    }

    private GMDownload_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * The instance is created on the first call and reused afterwards, and the application context
     * keeps it from holding an activity. The view-change notifier is set to null while init_ runs
     * and then restored, so construction does not touch the caller's current notifier.
     */
    public static GMDownload_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new GMDownload_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }
    private static GMDownload_ instance_;

    private void init_() {
        preferences = new Preferences_(context_);
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
    }

    @Override
    void writeToFile(final String data) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    GMDownload_.super.writeToFile(data);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

}
