/*
 * Subclass of MoreInfoPresenter that supplies its collaborators and moves the MAC-file flows off
 * the calling thread. Instances come from the getInstance_ factories. Each constructor stores the
 * context and calls init_, which creates the GMMacData and GazmodemDatabase instances that the
 * base class uses. The four overridden MAC-file methods wrap the base body in a BackgroundExecutor
 * task, so the call returns at once and the base body's view calls run on the task's thread.
 */
package pl.sytarix.commonmobilereader.activities.more;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;
import pl.sytarix.commonmobilereader.background.GMMacData_;

public final class MoreInfoPresenter_ extends MoreInfoPresenter {
    private Context context_;
    /**
     * Null when the instance is built through the one-argument factory. rebind keeps whatever
     * value was set at construction.
     */
    private Object rootFragment_;

    private MoreInfoPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private MoreInfoPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MoreInfoPresenter_ getInstance_(Context context) {
        return new MoreInfoPresenter_(context);
    }

    public static MoreInfoPresenter_ getInstance_(Context context, Object rootFragment) {
        return new MoreInfoPresenter_(context, rootFragment);
    }

    /**
     * Runs on construction and on every rebind, so each rebind replaces gmMacData and
     * gazmodemDatabase with instances built from the new context.
     */
    private void init_() {
        gmMacData = GMMacData_.getInstance_(context_, rootFragment_);
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void saveMacFiles() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Any Throwable from the base body is handed to the default uncaught-exception
                    // handler for the current thread. sendMacFiles, regenerateMacFiles and
                    // deleteMacFiles below follow the same pattern.
                    MoreInfoPresenter_.super.saveMacFiles();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler(

                    ).uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void sendMacFiles() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MoreInfoPresenter_.super.sendMacFiles();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler(

                    ).uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void regenerateMacFiles() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MoreInfoPresenter_.super.regenerateMacFiles();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler(

                    ).uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteMacFiles() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MoreInfoPresenter_.super.deleteMacFiles();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler(

                    ).uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
