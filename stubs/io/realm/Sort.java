// Stand-in for io.realm.Sort (Realm Java), a small working replacement for this project; see README.
package io.realm;

/** Sort direction for RealmQuery, RealmResults and RealmList sorting. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
