/*
 * Wraps one named SharedPreferences file that holds user and clinic details, subscription flags,
 * launch and reminder values, and a few settings. Each instance opens the file through the
 * application context and keeps one Editor. Every setter writes one key and commits synchronously.
 * Every getter returns a fixed default when its key is absent: an empty string, 0, 0L or false.
 * All instances open the same file name, so a value written by one is read by the others, and
 * removePrefrence wipes every key at once.
 */
package us.veltador.drpadapp.utils;

import android.content.SharedPreferences;

import us.veltador.drpadapp.VeltaDor;

public class VeltadorSharedPreference {

    private final String PREF_NAME = "Veltador_Preference";
    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    int privateMode = 0;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Each String field below holds a stored key name, not a value. The clinic name, address and
     * phone use the plain keys "name", "address" and "phone", which getPreString with the same
     * text also reaches.
     */
    private String appVersionForGcm = "appVersionForGcm";
    private String userId = "user_id";
    private String email = "email";
    private String mobile = "mobile";
    private String userProfile = "userProfile";
    private String isSubscribedUser = "isSubscribedUser";
    private String isYearlySubscribedUser = "isYearlySubscribedUser";
    private String identifier = "identifier";
    private String userName = "user_name";
    private String clinicId = "clinic_id";
    private String clinicUserId = "clinic_user_id";
    private String clinicName = "name";
    private String speciality = "speciality";
    private String clinicAddress = "address";
    private String cliniPhone = "phone";
    private String isUserLoggedIn = "isUserLoggedIn";
    private String isUserRemember = "isUserRemember";
    private String stringDefaultValue = "null";
    private String syncTime = "alarmTime";
    private String selectedCategory = "selectedCategory";  //Main catagory selected by user
    private String isRemindMeLater = "isRemindMeLater";  //When user select Remind Me Later
    private String appLaunchCount = "launch_count";  //App Launch Count
    private String appFirstLaunchDate = "date_firstlaunch";  //App first Lunch Date
    private String reminderSetTime = "ReminderSetTime";   //Remind me later started date(RMB)
    private String DontShowAgain = "dontshowagain";  //If user select Don't show again
    private String isFreshInstall = "isFreshInstall";

    /**
     * VeltaDor.getContext() must already return a context here, because the file is opened during
     * construction.
     */
    public VeltadorSharedPreference() {
        preferences = VeltaDor.getContext().getSharedPreferences(PREF_NAME,
                privateMode);
        // Every setter reuses this single Editor, and commit() writes each change to disk on the
        // calling thread before returning.
        editor = preferences.edit();
    }


    /**
     * Reads any key and returns "" when it is absent. Note that setPreString takes the value first
     * and the key second.
     */
    public String getPreString(String key) {
        return preferences.getString(key, "");
    }

    public void setPreString(String value, String Key) {
        editor.putString(Key, value).commit();
    }

    /**
     * To identify user as free user or Subscribed user
     **/

    public int getIsSubscribedUser() {
        return preferences.getInt(isSubscribedUser, 0);
    }

    /**
     * Stores the given int under the isSubscribedUser key; getIsSubscribedUser returns 0 until
     * something is stored.
     */
    public void setIsSubscribedUser(int appVersion) {
        editor.putInt(isSubscribedUser, appVersion).commit();
    }

    /**
     * To identify user as subscribed user(yearly)
     **/

    public int getIsYearlySubscribedUser() {
        return preferences.getInt(isYearlySubscribedUser, 0);
    }

    public void setIsYearlySubscribedUser(int appVersion) {
        editor.putInt(isYearlySubscribedUser, appVersion).commit();
    }

    /**
     * Template category selected by user
     * Default = 0
     **/

    public int getSelectedCategory() {
        return preferences.getInt(selectedCategory, 0);
    }

    public void setSelectedCategory(int category) {
        editor.putInt(selectedCategory, category).commit();
    }



    /*-----------------------------App Firist Launch Preference---------------------------*/

    public Integer getAppLaunchCount() {
        return preferences.getInt(appLaunchCount,0);
    }

    /**
     * Boxed parameters are unboxed when stored, so passing null here, or to the other Long or
     * Boolean setters, throws NullPointerException.
     */
    public void setAppLaunchCount(Integer launchCount) {
        editor.putInt(appLaunchCount, launchCount).commit();
    }

    public Long getAppFirstLaunchDate() {
        // Defaults to 0L, so a missing first-launch value reads as the epoch start.
        return preferences.getLong(appFirstLaunchDate,Long.parseLong("0"));
    }

    public void setAppFirstLaunchDate(Long launchDate) {
        editor.putLong(appFirstLaunchDate, launchDate).commit();
    }

    public boolean getDontShowAgain() {
        return preferences.getBoolean(DontShowAgain,false);
    }

    public void setDontShowAgain(boolean value) {
        editor.putBoolean(DontShowAgain, value).commit();
    }

    public boolean getIsRemindMeLater() {
        return preferences.getBoolean(isRemindMeLater,false);
    }

    public void setIsRemindMeLater(boolean value) {
        editor.putBoolean(isRemindMeLater, value).commit();
    }


    public Long getReminderSetTime() {
        return preferences.getLong(reminderSetTime,Long.parseLong("0"));
    }

    public void setReminderSetTime(Long setTime) {
        editor.putLong(reminderSetTime, setTime).commit();
    }


    public boolean getIsFreshInstall() {
        return preferences.getBoolean(isFreshInstall,false);
    }

    public void setIsFreshInstall(boolean value) {
        editor.putBoolean(isFreshInstall, value).commit();
    }

    public String getIdentifier() {
        return preferences.getString(identifier, "");
    }

    public void setIdentifier(String value) {
        editor.putString(identifier, value).commit();
    }

    public String getSyncTime() {
        return preferences.getString(syncTime, "");
    }

    public void setSyncTime(String value) {
        editor.putString(syncTime, value).commit();
    }

    /**
     * Clears every key in the file, including the launch, reminder and subscription values as well
     * as the user and clinic details.
     */
    public void removePrefrence() {
        editor.clear();
        editor.commit();
    }

    /**
     * Doctor user Details
     **/

    public String getUserId() {
        return preferences.getString(userId, "");
    }

    public void setUserId(String value) {
        editor.putString(userId, value).commit();
    }

    public String getEmail() {
        return preferences.getString(email, "");
    }

    public void setEmail(String value) {
        editor.putString(email, value).commit();
    }

    public String getUserProfile() {
        return preferences.getString(userProfile, "");
    }

    public void setUserProfile(String value) {
        editor.putString(userProfile, value).commit();
    }

    public String getUserName() {
        return preferences.getString(userName, "");
    }

    public void setUserName(String value) {
        editor.putString(userName, value).commit();
    }

    public String getSpeciality() {
        return preferences.getString(speciality, "");
    }


    /**
     * The value is stored under the key "clinic_user_id" and shared by all instances.
     */
    public String getClinicUserId() {
        return preferences.getString(clinicUserId, "");
    }

    public void setClinicUserId(String clinicUserId) {
        // The parameter shadows the field, so this.clinicUserId is the key and the bare name is
        // the value being stored.
        editor.putString(this.clinicUserId, clinicUserId).commit();
    }

    public void setSpeciality(String value) {
        editor.putString(speciality, value).commit();
    }

    /**
     * Clinic Details
     **/
    public String getClinicId() {
        return preferences.getString(clinicId, "");
    }

    public void setClinicId(String value) {
        editor.putString(clinicId, value).commit();
    }

    public String getClinicName() {
        return preferences.getString(clinicName, "");
    }

    public void setClinicName(String value) {
        editor.putString(clinicName, value).commit();
    }

    public String getClinicAddress() {
        return preferences.getString(clinicAddress, "");
    }

    public void setClinicAddress(String value) {
        editor.putString(clinicAddress, value).commit();
    }

    public String getCliniPhone() {
        return preferences.getString(cliniPhone, "");
    }

    public void setCliniPhone(String value) {
        editor.putString(cliniPhone, value).commit();
    }

    /**
     * Returns a boxed Boolean that is false until a value is set.
     */
    public Boolean getIsUserLoggedIn() {
        return preferences.getBoolean(isUserLoggedIn, false);
    }

    public void setIsUserLoggedIn(Boolean flag) {
        editor.putBoolean(isUserLoggedIn, flag).commit();
    }

    public Boolean getIsUserRemember() {
        return preferences.getBoolean(isUserRemember, false);
    }

    public void setIsUserRemember(Boolean isLoggedIn) {
        editor.putBoolean(isUserRemember, isLoggedIn).commit();
    }

    public String getMobile() {
        return preferences.getString(mobile, "");
    }

    public void setMobile(String value) {
        editor.putString(mobile, value).commit();
    }

}
