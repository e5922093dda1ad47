/*
 * Subclass of DownloadDialog kept as one process-wide instance; its gmDownload is filled from
 * GMDownload_ when that instance is first created. Every interface method except create is posted
 * to the UI thread with an empty id and no delay, and the task then calls the parent's version. A
 * caller on a background thread therefore returns before the UI change happens. Because the id is
 * empty, UiThreadExecutor.cancelAll("cancellable_task_ui") in the cancel handler does not remove
 * these queued calls.
 */
package pl.sytarix.commonmobilereader.dialogs;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.sytarix.commonmobilereader.background.GMDownload_;

public final class DownloadDialog_
        extends DownloadDialog
{

    /**
     * Static, so every caller shares one dialog state, including progressDialog, the units and the
     * stored activity.
     */
    private static DownloadDialog_ instance_;
    private Context context_;
    private Object rootFragment_;

    private DownloadDialog_(Context context) {
        context_ = context;
    }

    private DownloadDialog_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DownloadDialog_ getInstance_(Context context) {
        // Only the first call builds the instance; later calls return it and ignore their context
        // argument.
        if (instance_ == null) {
            // Construction runs with no active view-change notifier, and the caller's notifier is
            // put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The singleton keeps the application context rather than the caller's activity;
            // create still has to supply an Activity.
            instance_ = new DownloadDialog_(context.getApplicationContext() );
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // This sets the gmDownload reference that the parent's cancel handlers use to stop
        // reading.
        gmDownload = GMDownload_.getInstance_(context_);
    }

    @Override
    public void showDownloadDialog(final boolean isShowSecondBar, final String gazmodemPhoneNumber, final String gazmodemResetMessage) {
        // Calls made right after this one from the same thread are queued behind it, so they run
        // once progressDialog exists.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.showDownloadDialog(isShowSecondBar, gazmodemPhoneNumber,gazmodemResetMessage);
            }
        }
        , 0);
    }

    @Override
    public void setMaxFirstProgressDownloadDialog(final int maxValue) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setMaxFirstProgressDownloadDialog(maxValue);
            }
        }
        , 0);
    }

    @Override
    public void setMaxSecondProgressDownloadDialog(final int maxValue) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setMaxSecondProgressDownloadDialog(maxValue);
            }
        }
        , 0);
    }

    @Override
    public void updateFirstProgressDownloadDialog(final int value) {
        // Each progress update posts its own task, so frequent updates add one queued task per
        // call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.updateFirstProgressDownloadDialog(value);
            }
        }
        , 0);
    }

    @Override
    public void updateSecondProgressDownloadDialog(final int value) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.updateSecondProgressDownloadDialog(value);
            }
        }
        , 0);
    }

    @Override
    public void setKWDBInformation(final int sizeOfKWDB) {
        // The posted task calls a parent method whose body is empty.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setKWDBInformation(sizeOfKWDB);
            }
        }
        , 0);
    }

    @Override
    public void updateDialogTitle(final String title) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.updateDialogTitle(title);
            }
        }
        , 0);
    }

    @Override
    public void updateDialogMessgae(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.updateDialogMessgae(message);
            }
        }
        , 0);
    }

    @Override
    public void closeDownloadDialog() {
        // The dialog disappears only when the main thread reaches this task, after any updates
        // queued earlier.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.closeDownloadDialog();
            }
        }
        , 0);
    }

    @Override
    public void showErrorDialog() {
        // The alert is built from the activity stored by create.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.showErrorDialog();
            }
        }
        , 0);
    }

    @Override
    public void showUserCancelReadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.showUserCancelReadingDialog();
            }
        }
        , 0);
    }

    @Override
    public void setRegistrationDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setRegistrationDialog();
            }
        }
        , 0);
    }

    @Override
    public void setCurrentDataDialog() {
        // The phase setters below each post the matching parent setter, which switches title,
        // message, bars and units on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setCurrentDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setCountersDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setCountersDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setRecordedDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setRecordedDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setEventsDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setEventsDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setSaveMacDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setSaveMacDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setSaveLogDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setSaveLogDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setSaveToFileDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setSaveToFileDialog();
            }
        }
        , 0);
    }

    @Override
    public void setRemoveMacDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setRemoveMacDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setRemovingOldDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setRemovingOldDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setLoadLogDataDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setLoadLogDataDialog();
            }
        }
        , 0);
    }

    @Override
    public void setDPDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setDPDialog();
            }
        }
        , 0);
    }

    @Override
    public void setZDDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setZDDialog();
            }
        }
        , 0);
    }

    @Override
    public void setKWDBDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setKWDBDialog();
            }
        }
        , 0);
    }

    @Override
    public void setShiftIndexDialog() {
        // Like the other setters, this queues the change; an update posted before it still uses
        // the previous unit.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadDialog_.super.setShiftIndexDialog();
            }
        }
        , 0);
    }
}
