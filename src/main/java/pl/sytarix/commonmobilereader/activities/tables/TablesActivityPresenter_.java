/*
 * Subclass of TablesActivityPresenter that creates the GMDownload instance from a context and runs
 * both downloads as BackgroundExecutor tasks. As a result, downloadZD and downloadDP return at
 * once, and the base bodies, including their view calls, run on the task's thread. Instances come
 * from the getInstance_ factories, and each constructor and rebind call init_, which builds a new
 * GMDownload from the current context.
 */
package pl.sytarix.commonmobilereader.activities.tables;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

import pl.sytarix.commonmobilereader.background.GMDownload_;

public final class TablesActivityPresenter_ extends TablesActivityPresenter {
    private Context context_;
    private Object rootFragment_;

    private TablesActivityPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private TablesActivityPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TablesActivityPresenter_ getInstance_(Context context) {
        return new TablesActivityPresenter_(context);
    }

    public static TablesActivityPresenter_ getInstance_(Context context, Object rootFragment) {
        return new TablesActivityPresenter_(context, rootFragment);
    }

    private void init_() {
        gmDownload = GMDownload_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void downloadZD(final int readingStep) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // readingStep is declared final so the anonymous task can capture it. Any
                    // Throwable from the base body is passed to the current thread's default
                    // uncaught-exception handler, and downloadDP does the same.
                    TablesActivityPresenter_.super.downloadZD(readingStep);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler(

                    ).uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void downloadDP(final int readingStep) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TablesActivityPresenter_.super.downloadDP(readingStep);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler(

                    ).uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
