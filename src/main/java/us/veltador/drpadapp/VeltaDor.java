package us.veltador.drpadapp;

import android.app.Application;
import android.content.Context;

import us.veltador.drpadapp.DynamoDB.AmazonClientManager;

/**
 * The application: keeps the process-wide context and the device flag that the screens read.
 */
public class VeltaDor extends Application {

    private static Context context;
    private static boolean isTablet;
    public static AmazonClientManager clientManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        clientManager = new AmazonClientManager(context);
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
