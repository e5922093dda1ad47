// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java), a small working replacement for this project; see README.
package io.realm.exceptions;

/** Thrown by Realm.createObject(Class, Object) when the primary key value is already taken. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
