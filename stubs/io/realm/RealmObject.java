// Stand-in for io.realm.RealmObject (Realm Java), a small working replacement for this project; see README.
package io.realm;

import java.util.Collections;

/**
 * Base class of the models. It keeps no instance state (store membership lives in the Store),
 * so Gson sees only the model's own fields.
 */
public abstract class RealmObject {

    /**
     * Deletes this object (inside a transaction). Links to it become null and it leaves every
     * RealmList; objects it links to are not deleted.
     */
    public final void deleteFromRealm() {
        Store store = Store.owner(this);
        if (store == null) throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        store.delete(Collections.singletonList(this));
    }
}
