// Stand-in for io.realm.exceptions.RealmFileException (Realm Java), a small working replacement for this project; see README.
package io.realm.exceptions;

/** Thrown when a database file cannot be read or written, or a copy target already exists. */
public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }

    public RealmFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
