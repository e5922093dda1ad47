// Stand-in for io.realm.Case (Realm Java), a small working replacement for this project; see README.
package io.realm;

/** Whether string conditions of a RealmQuery compare case-sensitively. */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
