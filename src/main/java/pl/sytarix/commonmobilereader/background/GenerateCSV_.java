/*
 * Subclass that supplies GenerateCSV's database helper and moves its work between threads. Each
 * constructor and rebind call init_, which fetches gazmodemDatabase from GazmodemDatabase_ for the
 * current context. The dialog methods and openGeneratedFile are posted to the UI thread with no
 * delay, while generateCsv is queued on BackgroundExecutor. As a result, connect returns before
 * the date dialog appears, and the file is written off the UI thread.
 */
package pl.sytarix.commonmobilereader.background;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;

public final class GenerateCSV_ extends GenerateCSV {
    private Context context_;
    private Object rootFragment_;

    private GenerateCSV_(Context context) {
        context_ = context;
        init_();
    }

    private GenerateCSV_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Instances come only from these factories, since the constructors are private.
     */
    public static GenerateCSV_ getInstance_(Context context) {
        return new GenerateCSV_(context);
    }

    public static GenerateCSV_ getInstance_(Context context, Object rootFragment) {
        return new GenerateCSV_(context, rootFragment);
    }

    private void init_() {
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
    }

    /**
     * Swaps the context and fetches gazmodemDatabase again for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    void createReadDataTimeDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GenerateCSV_.super.createReadDataTimeDialog();
            }
        }, 0L);
    }

    @Override
    void createDPdialogPicker() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GenerateCSV_.super.createDPdialogPicker();
            }
        }, 0L);
    }

    @Override
    public void createProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GenerateCSV_.super.createProgressDialog();
            }
        }, 0L);
    }

    @Override
    void openGeneratedFile(final String filename, final String groupName) {
        // generateCsv calls this from the background thread; posting it runs the mail chooser on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GenerateCSV_.super.openGeneratedFile(filename, groupName);
            }
        }, 0L);
    }

    @Override
    void generateCsv() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GenerateCSV_.super.generateCsv();
                } catch (Throwable e) {
                    // Any throwable from the background work goes to the default uncaught handler
                    // instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
