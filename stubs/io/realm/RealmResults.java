// Stand-in for io.realm.RealmResults (Realm Java), a small working replacement for this project; see README.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The read-only result of a query. It is live: after any change to the database or to the
 * queried list it re-runs its query on next access. Iterators walk the elements present when
 * they were created, so deleting while iterating is safe.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> cache;
    private long cacheVersion;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    long version() {
        return query.version();
    }

    synchronized List<E> data() {
        long v = query.version();
        if (cache == null || v != cacheVersion) {
            cache = Collections.unmodifiableList(query.evaluate());
            cacheVersion = v;
        }
        return cache;
    }

    @Override
    public E get(int index) {
        return data().get(index);
    }

    @Override
    public int size() {
        return data().size();
    }

    @Override
    public Iterator<E> iterator() {
        return data().iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return data().listIterator(index);
    }

    /** A query over these results, keeping their order. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, null, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(query.withSort(fieldName, sortOrder));
    }

    public E first() {
        List<E> d = data();
        if (d.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return d.get(0);
    }

    public E last() {
        List<E> d = data();
        if (d.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return d.get(d.size() - 1);
    }

    /** Deletes every object in these results from the database (inside a transaction). */
    public boolean deleteAllFromRealm() {
        List<E> d = data();
        if (d.isEmpty()) return false;
        Store.deleteEverywhere(new ArrayList<>(d));
        return true;
    }
}
