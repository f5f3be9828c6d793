package us.veltador.drpadapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import us.veltador.drpadapp.utils.Utility;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Daily alarm set from the sync-time setting (FragmentSetting). While a sync time is stored, it
 * starts the sync of changed records for a signed-in user of a subscribed clinic when online, as
 * the sync buttons do.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VeltadorSharedPreference preferences = new VeltadorSharedPreference();
        // Clearing the sync time leaves the alarm set, so the stored time is checked here.
        if (!preferences.getIsUserLoggedIn() || preferences.getSyncTime().isEmpty()
                || !Utility.isConnected(context)) {
            return;
        }
        // A null helper: the check opens and closes its own Realm.
        if (Utility.isSubcribedClinic(context, null, preferences.getClinicId())) {
            context.startService(new Intent(context, SyncService.class).putExtra("isSync", true));
        }
    }
}
