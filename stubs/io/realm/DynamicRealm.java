// Stand-in for io.realm.DynamicRealm (Realm Java), a small working replacement for this project; see README.
package io.realm;

/** The handle a RealmMigration receives; it only gives access to the schema record. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
