// Stand-in for io.realm.RealmList (Realm Java), a small working replacement for this project; see README.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A plain ArrayList. A list stored in a model field is the model's list itself, so changes are
 * visible at once; deleted objects are removed from every stored list.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    RealmList(Collection<? extends E> elements, boolean copy) {
        super(elements);
    }

    /** Counts structural changes; RealmResults over this list re-run their query when it moved. */
    long changeCount() {
        return modCount;
    }

    @Override
    public E set(int index, E element) {
        modCount++;
        return super.set(index, element);
    }

    /** A query over this list's elements, keeping list order. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, null, this);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("The list is empty.");
        return get(size() - 1);
    }

    /** Deletes every element from the database (inside a transaction) and empties the list. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) return false;
        Store.deleteEverywhere(new ArrayList<>(this));
        clear();
        return true;
    }
}
