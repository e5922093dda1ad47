// Stand-in for io.realm.RealmAsyncTask (Realm Java), a small working replacement for this project; see README.
package io.realm;

/** Handle of a transaction started with Realm.executeTransactionAsync. */
public interface RealmAsyncTask {
    /** Stops the transaction if it has not started yet; callbacks are then not called. */
    void cancel();

    boolean isCancelled();
}
