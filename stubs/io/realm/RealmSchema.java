// Stand-in for io.realm.RealmSchema (Realm Java), a small working replacement for this project; see README.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record of class schemas touched by a migration. Stored objects are the model classes
 * themselves, so nothing here changes stored data; unknown classes are created on demand.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        return schema != null ? schema : create(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
