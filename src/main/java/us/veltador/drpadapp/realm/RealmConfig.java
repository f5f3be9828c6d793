/*
 * Opens the app's Realm database file named by AppConstant.VELTADOR_DB, using the application
 * context from VeltaDor, the schema version AppConstant.DRPADDB_VERSION and a Migration; if that
 * open throws, it logs and retries with a configuration that has no migration.
 */
package us.veltador.drpadapp.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.Debug;

public class RealmConfig {

    private static final String TAG = RealmConfig.class.getSimpleName();
    
    /**
     * Each call hands back a Realm instance that the caller must close when done.
     */
    public static Realm getInstance() {

        Context context = VeltaDor.getContext();
        int currentDBVersion = context.getSharedPreferences(AppConstant.VELTADOR_DB, 0).getInt("DRPADDB_VERSION", 0);
        RealmConfiguration realmConfig = new RealmConfiguration.Builder(context)
                .name(AppConstant.VELTADOR_DB)
                .schemaVersion(AppConstant.DRPADDB_VERSION)
                .migration(new Migration())
                .build();
        Realm realm;
        try {
            // Realm runs Migration when the file's stored schema version is lower than the
            // configured one.
            realm = Realm.getInstance(realmConfig);
        }catch(Exception e){
            Debug.e(TAG, "REALM GET INSTANCE EXCEPTION");
            // The same AppConstant.VELTADOR_DB file is opened again here; the schema version is
            // read from preferences, 0 if never stored.
            RealmConfiguration configuration = new RealmConfiguration.Builder(context)
                    .name(AppConstant.VELTADOR_DB)
                    .schemaVersion(context.getSharedPreferences(AppConstant.VELTADOR_DB, 0).getInt("DRPADDB_VERSION", 0))
                    .build();
            // A failure on this retry is not caught and reaches the caller.
            realm = Realm.getInstance(configuration);
        }
        return realm;
    }
}
