/*
 * Application subclass that builds the process-wide objects in onCreate and exposes each through
 * statics: the application context, the AmazonClientManager, the ImageLoader configuration and the
 * Realm configuration. Screens read them afterwards. isTablet is false until setIsTablet is
 * called.
 */
package us.veltador.drpadapp;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import us.veltador.drpadapp.DynamoDB.AmazonClientManager;
import us.veltador.drpadapp.realm.Migration;
import us.veltador.drpadapp.utils.AppConstant;

/**
 * The application: keeps the process-wide context and the device flag that the screens read.
 */
public class VeltaDor extends Application {

    private static Context context;
    private static boolean isTablet;
    public static AmazonClientManager clientManager;
    public static RealmConfiguration realmConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null if it is called before this line runs.
        context = getApplicationContext();
        clientManager = new AmazonClientManager(context);
        // ImageLoader.displayImage (with Utility.options) needs a configuration before first use.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        // Realm.init must run before the configuration is built. The schema version and Migration
        // let an existing database file be upgraded.
        Realm.init(this);
        realmConfiguration = new RealmConfiguration.Builder()
                .name(AppConstant.VELTADOR_DB)
                .schemaVersion(AppConstant.DRPADDB_VERSION)
                .migration(new Migration())
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isTablet() {
        return isTablet;
    }

    public static void setIsTablet(boolean isTablet) {
        VeltaDor.isTablet = isTablet;
    }
}
