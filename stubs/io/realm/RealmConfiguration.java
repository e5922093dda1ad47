// Stand-in for io.realm.RealmConfiguration (Realm Java), a small working replacement for this project; see README.
package io.realm;

import java.io.File;

/**
 * Where the database file lives (directory + name, by default filesDir/default.realm), its schema
 * version and the migration to run when an older file is opened.
 */
public class RealmConfiguration {
    private final File directory;
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder, File directory) {
        this.directory = directory;
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        /** Defaults to the files directory given to Realm.init. */
        public Builder directory(File directory) {
            if (directory == null) throw new IllegalArgumentException("Non-null 'directory' required.");
            this.directory = directory;
            return this;
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            // Realm.init is checked only here in build(). Realm Java checks it earlier, when the
            // Builder is constructed, and throws IllegalStateException there.
            File dir = directory != null ? directory : Realm.filesDir();
            if (dir == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            return new RealmConfiguration(this, dir);
        }
    }
}
