/*
 * Applies the threading declared on GMPing. readData is queued on BackgroundExecutor under id and
 * serial "background", the id that the cancel listener in createProgressDialog cancels.
 * processData is posted to the UI thread with no delay. Each factory call returns a new instance
 * with its database reference set in init_, and rebind swaps the context and sets it again.
 */
package pl.sytarix.commonmobilereader.background;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

public final class GMPing_
    extends GMPing
{

    private Context context_;
    private Object rootFragment_;

    private GMPing_(Context context) {
        context_ = context;
        init_();
    }

    private GMPing_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static GMPing_ getInstance_(Context context) {
        return new GMPing_(context);
    }

    public static GMPing_ getInstance_(Context context, Object rootFragment) {
        return new GMPing_(context, rootFragment);
    }

    private void init_() {
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void processData() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GMPing_.super.processData();
            }

        }
        , 0L);
    }

    @Override
    public void readData() {

        BackgroundExecutor.execute(new BackgroundExecutor.Task("background", 0L, "background") {

            @Override
            public void execute() {
                // Throwables from the ping go to the default uncaught exception handler rather
                // than being lost on the executor thread.
                try {
                    GMPing_.super.readData();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

}
