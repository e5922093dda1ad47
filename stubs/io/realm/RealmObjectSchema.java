// Stand-in for io.realm.RealmObjectSchema (Realm Java), a small working replacement for this project; see README.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** A record of the fields a migration adds to one class; the methods chain. */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema elementSchema) {
        fields.put(fieldName, elementSchema);
        return this;
    }
}
