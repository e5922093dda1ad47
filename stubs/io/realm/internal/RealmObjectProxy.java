// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java), a small working replacement for this project; see README.
package io.realm.internal;

/**
 * Marker the model constructors test for. Objects here are never proxies (the store holds the
 * model objects themselves), so no class implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
