/*
 * Wraps GMActivityPresenter so that each overridden call moves onto the right thread before the
 * parent's own method runs. The factories build an instance around an Android Context and an
 * optional root fragment, and init_ fills the five collaborator fields the parent relies on. Calls
 * that change the progress and nameplate dialogs are posted to the UI thread, while file, database
 * and download work is queued on BackgroundExecutor. Every override returns at once, so a caller
 * gets no result and cannot assume the work is done when the call returns.
 */
package pl.sytarix.commonmobilereader.activities.gm;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;
import pl.sytarix.commonmobilereader.background.GMDownload_;
import pl.sytarix.commonmobilereader.background.GMLog_;
import pl.sytarix.commonmobilereader.background.GMMacData_;
import pl.sytarix.commonmobilereader.dialogs.DownloadDialog_;

public final class GMActivityPresenter_
  extends GMActivityPresenter
{
  private Context context_;
  /**
   * Left null by the one-argument factory, in which case init_ passes null to GMMacData_ and
   * GMLog_ as their root fragment.
   */
  private Object rootFragment_;
  
  /**
   * Both constructors are private, so instances come only from getInstance_. init_ runs last so
   * that it sees the context and root fragment already stored.
   */
  private GMActivityPresenter_(Context context) {
    this.context_ = context;
    init_();
  }
  
  private GMActivityPresenter_(Context context, Object rootFragment) {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
    init_();
  }
  
  public static GMActivityPresenter_ getInstance_(Context context) {
    return new GMActivityPresenter_(context);
  }
  
  public static GMActivityPresenter_ getInstance_(Context context, Object rootFragment) {
    return new GMActivityPresenter_(context, rootFragment);
  }
  
  private void init_() {
    this.gmDownload = GMDownload_.getInstance_(this.context_);
    this.gmMacData = GMMacData_.getInstance_(this.context_, this.rootFragment_);
    this.downloadDialog = DownloadDialog_.getInstance_(this.context_);
    this.gmLog = GMLog_.getInstance_(this.context_, this.rootFragment_);
    this.gazmodemDatabase = GazmodemDatabase_.getInstance_(this.context_);
  }
  
  /**
   * Replaces the context and runs init_ again, so all five collaborator fields are reassigned from
   * their getInstance_ factories with the new context. rootFragment_ is not changed, so GMMacData_
   * and GMLog_ still receive the fragment given at construction.
   */
  public void rebind(Context context) {
    this.context_ = context;
    init_();
  }
  
  /**
   * Posts the parent's handler to the UI thread with no delay, so background download code can
   * resize the progress dialog. The call returns before the parent's method has run. The next
   * three overrides and showNameplateDialog follow the same pattern.
   */
  public void onSetMaxFirstProgressDialogValue(final int maxValue) {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        GMActivityPresenter_.super.onSetMaxFirstProgressDialogValue(maxValue);
      }
    }
    , 0L);
  }
  
  public void onSetMaxSecondProgressDialogValue(final int maxValue) {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        GMActivityPresenter_.super.onSetMaxSecondProgressDialogValue(maxValue);
      }
    }
    , 0L);
  }
  
  public void onUpdateFirstProgressDialogValue(final int value) {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        GMActivityPresenter_.super.onUpdateFirstProgressDialogValue(value);
      }
    }
    , 0L);
  }
  
  public void onUpdateSecondProgressDialogValue(final int value) {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        GMActivityPresenter_.super.onUpdateSecondProgressDialogValue(value);
      }
    }
    , 0L);
  }
  
  /**
   * An override cannot narrow access, so the parent's method is package-private too, and only code
   * in this package can open the nameplate dialog. pk reaches the UI-thread call unchanged.
   */
  void showNameplateDialog(final int pk) {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        GMActivityPresenter_.super.showNameplateDialog(pk);
      }
    }
    , 0L);
  }
  
  /**
   * Queues the parent's export on BackgroundExecutor with no delay, so it runs off the UI thread.
   * Any Throwable goes to the default uncaught exception handler on the worker thread, so a
   * failure surfaces as an uncaught error instead of vanishing inside the executor. The remaining
   * overrides wrap their parent methods the same way.
   */
  public void exportConverterToFile() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.exportConverterToFile();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void saveConverter() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.saveConverter();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void loadConverter() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.loadConverter();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void saveMacFiles() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.saveMacFiles();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void regenerateMacFiles() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.regenerateMacFiles();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void downloadInitialData(final boolean isNewDp, final boolean isNewZd, final int readStep, final int defaultGazmodemHour) {
    // Tagged cancellable_task_1 so this download can be cancelled by that id. downloadRecordedData
    // uses the same id, so cancelling it stops whichever of the two is queued or running.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task_1", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.downloadInitialData(isNewDp, isNewZd, readStep, defaultGazmodemHour);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void shiftDatabaseIndex(final int readstep, final int gazmodemId, final int shift) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.shiftDatabaseIndex(readstep, gazmodemId, shift);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void downloadCurrentData() {
    // Ids cancellable_task_2 through cancellable_task_5 are each used once, by
    // downloadCurrentData, downloadCountersData, downloadEvents and downloadAllData. Any one of
    // these can therefore be cancelled without touching the others.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task_2", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.downloadCurrentData();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void downloadCountersData() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task_3", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.downloadCountersData();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void downloadEvents(final int readStep, final int eventsNumber) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task_4", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.downloadEvents(readStep, eventsNumber);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void downloadAllData(final int readStep) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task_5", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.downloadAllData(readStep);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void downloadRecordedData(final String dateToRead, final int readStep, final boolean isAllData, final boolean isMisreadData, final boolean isMismatchData) {
    // Shares cancellable_task_1 with downloadInitialData. dateToRead and the three flags reach the
    // parent unchanged.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task_1", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.downloadRecordedData(dateToRead, readStep, isAllData, isMisreadData, isMismatchData);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
  
  public void downloadNameplate(final int pk) {
    // The unnumbered id cancellable_task differs from every numbered id above, so cancelling a
    // data download leaves a nameplate download running.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("cancellable_task", 0L, "") {
      public void execute() {
        try {
          GMActivityPresenter_.super.downloadNameplate(pk);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }
}
