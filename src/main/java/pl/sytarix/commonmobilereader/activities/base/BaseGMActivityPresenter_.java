/*
 * Runs the blocking flows of BaseGMActivityPresenter as BackgroundExecutor tasks. Each override
 * wraps the matching superclass call in a task with no delay and returns at once. Both
 * constructors are private, so instances come only from the two getInstance_ factories; rebind
 * swaps the context and fetches the collaborators again. Anything a task throws past the base
 * flow's own handling goes to the default uncaught exception handler of the worker thread.
 */
package pl.sytarix.commonmobilereader.activities.base;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;

import org.androidannotations.api.BackgroundExecutor;

import pl.sytarix.commonmobilereader.Realm.GazmodemDatabase_;
import pl.sytarix.commonmobilereader.Realm.Models.Gazmodem;
import pl.sytarix.commonmobilereader.Realm.RealmFunctions_;
import pl.sytarix.commonmobilereader.background.GMDownload_;

/**
 * Runs each connect and add flow as a BackgroundExecutor task and takes its collaborators from the
 * context. The add flows and disconnectFromDevice share one serial, so the disconnect that follows
 * an add in the same click waits for it. add and changeGazmodemPosition run on the caller's thread.
 */
public final class BaseGMActivityPresenter_
        extends BaseGMActivityPresenter {

    /**
     * The context the collaborators are looked up with; rebind replaces it.
     */
    private Context context_;
    private Object rootFragment_;

    private BaseGMActivityPresenter_(Context context) {
        context_ = context;
        init_();
    }

    private BaseGMActivityPresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call builds a new presenter, so a view attached to one instance is not seen by another.
     */
    public static BaseGMActivityPresenter_ getInstance_(Context context) {
        return new BaseGMActivityPresenter_(context);
    }

    public static BaseGMActivityPresenter_ getInstance_(Context context, Object rootFragment) {
        return new BaseGMActivityPresenter_(context, rootFragment);
    }

    /**
     * Overwrites all three collaborator fields on each call, so after rebind the presenter uses
     * the ones obtained for the new context.
     */
    private void init_() {
        gmDownload = GMDownload_.getInstance_(context_);
        gazmodemDatabase = GazmodemDatabase_.getInstance_(context_);
        realmFunctions = RealmFunctions_.getInstance_(context_);
    }

    /**
     * The attached view stays as it was; only the context and the collaborators change.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void connectTCP(final int gazmodemPk, final String ip, final int port, final int gmAddress, final String myAddress) {
        // Empty id, 0 ms delay and empty serial mean the task starts at once and is not ordered
        // against other tasks, so two connects can overlap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Outer.super is needed inside the anonymous task to reach the base flow
                    // instead of recursing into this override.
                    BaseGMActivityPresenter_.super.connectTCP(gazmodemPk, ip, port, gmAddress, myAddress);
                } catch (Throwable e) {
                    // The base flows catch Exception themselves, so this only sees what escapes
                    // them, such as an Error or a throw from inside their catch blocks.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectUDP(final int gazmodemPk, final String ip, final int port, final int gmAddress, final String myAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.connectUDP(gazmodemPk, ip, port, gmAddress, myAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectBT(final Activity activity, final int gazmodemPk, final String bluetoothName, final String blutetoothAddress, final int gmAddress, final String myAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.connectBT(activity, gazmodemPk, bluetoothName, blutetoothAddress, gmAddress, myAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectUSB(final Activity activity, final int gazmodemPk, final int bauRate, final UsbDevice device, final int gmAddress, final String myAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.connectUSB(activity, gazmodemPk, bauRate, device, gmAddress, myAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void synchGMTime(final int gazmodemPk, final boolean isSetTime) {
        // Called with the answer to the time dialog. The clock write and nameplate download it
        // leads to run in this task, outside the add serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.synchGMTime(gazmodemPk, isSetTime);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void addTCP(final Gazmodem gazmodem, final Boolean is2GOfflineChecked, final int groupPK, final String myAddress) {
        // Tasks sharing the "add" serial run one at a time in submission order, so two quick add
        // clicks cannot interleave their links.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "add") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.addTCP(gazmodem, is2GOfflineChecked, groupPK, myAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void addUSB(final Activity activity, final Gazmodem gazmodem, final Boolean is2GOfflineChecked, final int groupPK, final UsbDevice device, final String myAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "add") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.addUSB(activity, gazmodem, is2GOfflineChecked, groupPK, device, myAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void addUDP(final Gazmodem gazmodem, final Boolean is2GOfflineChecked, final int groupPK, final String myAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "add") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.addUDP(gazmodem, is2GOfflineChecked, groupPK, myAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void addBluetooth(final Activity activity, final Gazmodem gazmodem, final Boolean is2GOfflineChecked, final int groupPK, final String myAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "add") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.addBluetooth(activity, gazmodem, is2GOfflineChecked, groupPK, myAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void disconnectFromDevice() {
        // Being on the "add" serial, a disconnect waits only for add tasks; connect and
        // synchGMTime tasks are not ordered against it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "add") {

            @Override
            public void execute() {
                try {
                    BaseGMActivityPresenter_.super.disconnectFromDevice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
