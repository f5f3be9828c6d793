// Stand-in for Realm Java's io.realm.RealmConfiguration: the file (in the app's files directory), schema version and migration.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    final File file;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.directory, builder.name);
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        /** Needs Realm.init(Context) first. */
        public Builder() {
            this(Realm.context());
        }

        public Builder(Context context) {
            directory = context.getFilesDir();
        }

        public Builder name(String name) {
            // A null or empty name is accepted here, while Realm throws IllegalArgumentException
            // for it.
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is accepted here, while Realm throws IllegalArgumentException for
            // it.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
