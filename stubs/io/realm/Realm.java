// Stand-in for io.realm.Realm (Realm Java), a small working replacement for this project; see README.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmFileException;

import java.io.Closeable;
import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A database handle. Each thread gets one cached, reference-counted instance per file:
 * getDefaultInstance() raises the count and close() lowers it. All instances share one Store
 * holding the model objects themselves, so writes are visible at once everywhere. When the last
 * instance of a file is closed the in-memory data is dropped and the next open reads the file.
 */
public class Realm implements Closeable {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static ExecutorService asyncExecutor;

    private final RealmConfiguration configuration;
    private final Store store;
    private final Map<String, Realm> threadInstances;
    private int refCount; // guarded by Realm.class

    private Realm(RealmConfiguration configuration, Store store, Map<String, Realm> threadInstances) {
        this.configuration = configuration;
        this.store = store;
        this.threadInstances = threadInstances;
    }

    /** A transaction body; see executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    // ---- setup ----

    /** Remembers the app's files directory, the default location of database files. */
    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        filesDir = context.getFilesDir();
    }

    static synchronized File filesDir() {
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                if (filesDir == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    /** This thread's instance for the configuration's file; opening the file first if needed. */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        String path = configuration.getPath();
        Map<String, Realm> mine = THREAD_INSTANCES.get();
        Realm realm = mine.get(path);
        if (realm == null) {
            Store store = Store.OPEN.get(path);
            if (store == null) {
                store = new Store(configuration);
                Store.OPEN.put(path, store);
            }
            store.openCount++;
            realm = new Realm(configuration, store, mine);
            mine.put(path, realm);
        }
        realm.store.reloadIfFileChanged();
        realm.refCount++;
        return realm;
    }

    /** Lowers this thread instance's count; at zero the instance is closed. */
    @Override
    public void close() {
        synchronized (Realm.class) {
            if (refCount == 0 || --refCount > 0) return;
            threadInstances.remove(configuration.getPath());
            if (--store.openCount == 0) Store.OPEN.remove(configuration.getPath());
        }
    }

    public boolean isClosed() {
        synchronized (Realm.class) {
            return refCount == 0;
        }
    }

    private void checkOpen() {
        if (isClosed()) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    // ---- transactions ----

    /**
     * Runs the body in a write transaction. Transactions on a file run one at a time. If the body
     * throws, every change it made is undone and the exception is rethrown; otherwise the whole
     * database is saved to the file.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        checkOpen();
        store.begin();
        boolean committed = false;
        try {
            transaction.execute(this);
            store.commit();
            committed = true;
        } finally {
            if (!committed) store.rollback();
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        if (onSuccess == null) throw new IllegalArgumentException("onSuccess callback can't be null");
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Runs the transaction on a worker thread, where getDefaultInstance() returns that thread's
     * instance. The callbacks are posted to the calling thread's Looper.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        checkOpen();
        final Handler handler;
        if (onSuccess != null || onError != null) {
            Looper looper = Looper.myLooper();
            if (looper == null) throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction callbacks need a Looper.");
            handler = new Handler(looper);
        } else {
            handler = null;
        }
        final RealmConfiguration config = configuration;
        final Future<?> future = executor().submit(() -> {
            Throwable failure = null;
            Realm background = Realm.getInstance(config);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable t) {
                failure = t;
            } finally {
                background.close();
            }
            final Throwable error = failure;
            if (error != null && onError == null) {
                System.err.println("Realm: async transaction failed: " + error);
                error.printStackTrace();
            }
            if (handler == null || Thread.currentThread().isInterrupted()) return;
            handler.post(() -> {
                if (error == null && onSuccess != null) onSuccess.onSuccess();
                if (error != null && onError != null) onError.onError(error);
            });
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                future.cancel(true);
            }

            @Override
            public boolean isCancelled() {
                return future.isCancelled();
            }
        };
    }

    private static synchronized ExecutorService executor() {
        if (asyncExecutor == null) {
            asyncExecutor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "realm-async");
                t.setDaemon(true);
                return t;
            });
        }
        return asyncExecutor;
    }

    // ---- objects ----

    /** A new stored object for a class without primary key; its list fields start empty. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        return store.create(clazz, false, null);
    }

    /** A new stored object whose @PrimaryKey field is set to primaryKeyValue, which must be unused. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return store.create(clazz, true, primaryKeyValue);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz, null);
    }

    /** A detached deep copy of a stored object; linked objects and lists are copied too. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null || !store.contains(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) Store.deepCopy(realmObject, new IdentityHashMap<Object, Object>());
    }

    /** Deletes every stored object (inside a transaction). */
    public void deleteAll() {
        checkOpen();
        store.deleteAll();
    }

    /** Writes the whole database, in the same format as the database file, to a new file. */
    public void writeCopyTo(File destination) {
        if (destination == null) throw new IllegalArgumentException("The destination argument cannot be null");
        checkOpen();
        if (destination.exists()) throw new RealmFileException("File already exists: " + destination.getAbsolutePath());
        store.write(destination);
    }
}
