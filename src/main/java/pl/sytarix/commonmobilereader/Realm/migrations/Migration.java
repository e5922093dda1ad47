/*
 * Upgrades a stored Realm schema one version at a time by adding fields to the Gazmodem class and
 * creating a Raport class. Each block handles exactly one old version and then increments
 * oldVersion so that the next block runs in the same call. For example, a database at version 0
 * passes through all five blocks, while one at version 3 runs only the last two.
 */
package pl.sytarix.commonmobilereader.Realm.migrations;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

            // Each step upgrades by one schema version, so the steps are applied in sequence
            if (oldVersion == 0) {
                schema.get("Gazmodem").addField("zdIndex", int.class);

                oldVersion++;
            }

            if (oldVersion == 1) {
                // Raport has to be created before the Gazmodem list field below refers to it.
                RealmObjectSchema raportsSchema = schema.create("Raport")
                        .addField("readingTime", Date.class)
                        .addField("lastDateInDatabase", Date.class)
                        .addField("lastDateInGM", Date.class)
                        .addField("lastIndexInDatabase", int.class)
                        .addField("lastIndexInGM", int.class);

                schema.get("Gazmodem").addRealmListField("raports", raportsSchema);

                oldVersion++;
            }

        if (oldVersion == 2) {
                schema.get("Gazmodem").addField("phoneNumber", String.class);
                oldVersion++;
            }

        if (oldVersion == 3) {
                schema.get("Gazmodem").addField("resetMessage", String.class);
                oldVersion++;
            }

        // Final step, and oldVersion is not advanced after it, so any step added later needs an
        // increment here to be reached.
        if (oldVersion == 4) {
                schema.get("Gazmodem").addField("connectionTimeout", int.class)
                        .addField("connectionRepeats", int.class);
            }

    }
}
