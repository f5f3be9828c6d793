/*
 * Plays an intro pager with a page indicator, then after a two second delay records launch
 * statistics and opens MainActivity. Flow runs onCreate → init → insertdefaultFormates, which may
 * delete the logged-in user's templates and then posts mHidePart2Runnable. If no user is logged
 * in, the runnable calls generateGuestUser, which ensures local guest records with id "0" exist
 * and writes the guest identity to preferences. The shared realmHelper is closed on both exits,
 * just before the screen starts MainActivity and finishes.
 */
package us.veltador.drpadapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import us.veltador.drpadapp.adapter.AdapterIntroscreen;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Intro Screen
 *
 */
public class IntroScreen extends AppCompatActivity {

    /**
     * splash screen time out
     */
    private static final long SPLASH_SCREEN_TIME_OUT = 2000;

    /**
     * Handler for the delayed runnable
     */
    private final Handler mHideHandler = new Handler();

    /**
     * view pager
     */
    ViewPager viewPager;

    /**
     * Adapter
     */
    AdapterIntroscreen introAdapter;

    /**
     * Resources
     */
    TypedArray mResources;

    /**
     * Indicator
     */
    PageIndicator indicator;

    /**
     * SharedPrefsData
     */
    VeltadorSharedPreference preferences;

    /**
     * RealmHelper
     */
    RealmHelper realmHelper;

    /**
     * Initializes helpers and the intro pager
     */
    private void init() {
        // Opened here and used by insertdefaultFormates, the runnable and generateGuestUser; it is
        // closed only on the paths that leave this screen.
        realmHelper = new RealmHelper();

        /**
         * SharedPrefsData
         */
        preferences = new VeltadorSharedPreference();

        // The "intro" typed array supplies each page's resources to the adapter.
        mResources = getResources().obtainTypedArray(R.array.intro);
        viewPager = (ViewPager) findViewById(R.id.pager);

        introAdapter = new AdapterIntroscreen(this, mResources);
        viewPager.setAdapter(introAdapter);

        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // The pager opens on index 1, the second page, not the first.
        viewPager.setCurrentItem(1);

        /**
         * Clean up templates if needed and schedule the next screen
         */
        insertdefaultFormates();
    }

    /**
     * Removes the user's templates for subscribed users of subscription type "2",
     * then schedules the launch runnable
     */
    private void insertdefaultFormates() {
        UserPreference preference, tempPref;
        // Id "0" is the guest id that generateGuestUser stores, so a guest skips the database
        // lookup and the template removal.
        if (!preferences.getUserId().equals("0")) {
            preference = realmHelper.getUserById(preferences.getUserId());


            if (null != preference) {
                // Both must hold: the stored subscribed flag equals 1 and the stored user's
                // subscription type is "2"; then every template of that user id is removed.
                if (preferences.getIsSubscribedUser() == 1 && preference.getSubscription_type().equals("2")) {
                    realmHelper.removeTemplateByUserId(preferences.getUserId());

                }
            }
        }
        // Runs on the main thread after 2000 ms whether or not templates were removed; onDestroy
        // cancels it if the screen goes away first.
        mHideHandler.postDelayed(mHidePart2Runnable, SPLASH_SCREEN_TIME_OUT);
    }

    /**
     * Updates the launch count and opens the main screen
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            /**
             * CHECK THE APP LAUNCH COUNT
             */
            if (preferences.getAppLaunchCount() == 0) {
                // A stored count of 0 marks the first run, so the fresh-install flag is set and
                // the current epoch milliseconds become the first launch date; any later run
                // clears the flag.
                preferences.setIsFreshInstall(true);
                Long firstLaunchDate = System.currentTimeMillis();
                preferences.setAppFirstLaunchDate(firstLaunchDate);
            } else
                preferences.setIsFreshInstall(false);

            // The increment follows the check, e.g. first run reads 0 and stores 1, second run
            // reads 1, is not fresh, and stores 2.
            preferences.setAppLaunchCount(preferences.getAppLaunchCount() + 1);

            // A logged-in user goes straight on, so the helper must be closed here because
            // generateGuestUser, which closes it otherwise, is skipped.
            if (preferences.getIsUserLoggedIn()) {
                if (realmHelper != null)
                    realmHelper.close();
                startActivity(new Intent(IntroScreen.this, MainActivity.class));
                finish();
            } else {
                generateGuestUser();
            }
        }
    };


    /**
     * Generate Guest User each time if not already logged in
     */
    private void generateGuestUser() {

        try {

            // The default clinic is written only when absent, so repeated guest launches never
            // overwrite it.
            if (realmHelper.getClinicsById("0") == null) {
                Clinics clinics = new Clinics();
                clinics.setClinic_id("0");
                clinics.setUser_id("0");
                clinics.setName("My Clinics");
                // Realm requires an open write transaction around copyToRealmOrUpdate, hence begin
                // and commit around each write.
                realmHelper.realm.beginTransaction();
                realmHelper.realm.copyToRealmOrUpdate(clinics);
                realmHelper.realm.commitTransaction();
            }

            // The guest user record "Guest User" with id "0" is likewise created once.
            if (realmHelper.getUserById("0") == null) {
                UserPreference user = new UserPreference();
                user.setUser_id("0");
                user.setFirst_name("Guest");
                user.setLast_name("User");
                realmHelper.realm.beginTransaction();
                realmHelper.realm.copyToRealmOrUpdate(user);
                realmHelper.realm.commitTransaction();
            }

        } catch (Exception e) {
            // Errors are printed and swallowed; the preferences below are still written and
            // MainActivity still opens.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the helper after both success and failure.
            if (realmHelper != null)
                realmHelper.close();
        }

        // The guest identity in preferences uses id "0" to match the records above and marks the
        // user as not subscribed.
        preferences.setUserName("Guest");
        preferences.setUserId("0");
        preferences.setIsSubscribedUser(0);
        preferences.setClinicId("0");
        preferences.setClinicName("My Clinic");

        startActivity(new Intent(IntroScreen.this, MainActivity.class));
        finish();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource boolean picks the orientation; without portrait-only the screen is forced
        // landscape and true is passed to VeltaDor.setIsTablet.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            VeltaDor.setIsTablet(true);
        }
        setContentView(R.layout.activity_intro_screen);
        init();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops it from touching preferences or Realm, or starting
        // MainActivity, after the activity is destroyed.
        mHideHandler.removeCallbacks(mHidePart2Runnable);
        super.onDestroy();
    }


}
