// Stand-in for io.realm.RealmMigration (Realm Java), a small working replacement for this project; see README.
package io.realm;

/**
 * Called once when a database file with a lower schema version than the configuration's is
 * opened. Objects are plain Java objects here, so the schema calls it makes are only recorded.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
