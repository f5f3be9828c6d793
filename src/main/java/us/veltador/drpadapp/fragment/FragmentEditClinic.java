/*
 * Lets the signed-in user edit their name, the clinic's details and their profile picture, keeping
 * Realm, shared preferences and a remote DynamoDB copy in step. onActivityCreated binds the views
 * and listeners, then fills the fields from shared preferences. Save validates the fields and
 * writes the clinic and user rows in one Realm transaction. It then copies the values into
 * preferences and starts an UPDATE_CLINIC task, whose callback chains an UPDATE_LOGIN task, whose
 * own callback closes the progress dialog. A picked image is handed to the cropper, and a bitmap
 * delivered through the Picture_croped local broadcast is saved as a JPEG and recorded by file
 * name on the user row.
 */
package us.veltador.drpadapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.ImageHelper.Image;
import us.veltador.drpadapp.ImageHelper.ImagePickerActivity;
import us.veltador.drpadapp.ImageHelper.cropimage.Crop;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.RoundedImageView;
import us.veltador.drpadapp.utils.Utility;

public class FragmentEditClinic extends Fragment implements DynamoDBTaskResult {

    RoundedImageView profileImage;
    EditText editUserName, editClinicName, editPhoneNumber, editAddress;
    TextView titleText, userNameLabel, clinicNameLabel, specialityLabel, phoneLabel, addressLabel;
    AutoCompleteTextView editSpeciality;
    Button saveButton;
    ImageView clinicIcon;
    MyTypeFace typeFace;
    VeltadorSharedPreference preferences;
    RealmHelper realmHelper;
    /**
     * Static, so shared by every instance; this class never assigns them and only reads them when
     * the success dialog's OK button reloads the previous screen.
     */
    public static int backFragment, backposition;
    /**
     * Set to true just before returning from the success dialog; this class never reads it.
     */
    public static boolean openDrawer;
    private static int RESULT_LOAD_IMAGE = 1;
    UserPreference userPreference;

    /**
     * Request code for the camera intent built by getIntents and started from OpenCamera.
     */
    private static int RESULT_LOAD_CAM = 2;


    /**
     * Target path taken from the crop broadcast's "imagePath" extra; the decoded bitmap is written
     * there.
     */
    private String selectediagepath;
    /**
     * Last selection from the image picker, sent back to the picker so it can show what was chosen
     * before.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();
    Loadingdialog loadingDialog = null;
    /**
     * Guards onResume so the crop receiver is registered at most once per instance.
     */
    public boolean isOnPictureCroppedReg;
    String profileDir = AppConstant.DIR_MEDIA_PROFILE;

    /**
     * Holds the file URI made by the most recent setImageUri call; beginCrop and getIntents both
     * overwrite it.
     */
    private Uri CameraImageUri = null;
    private Uri selectedImageURI = null;
    /**
     * Matched in onActivityResult to recognise the image picker's result.
     */
    private int REQUEST_CODE_PICKER = 2000;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 125;
    private final int REQUEST_CODE_ASK_PERMISSIONS_MEDIA_CONTENT_CONTROL = 126;

    /**
     * Shows a profile image by file name, preferring a local copy under profileDir and creating
     * that directory if needed.
     */
    private void DisplayProfile(String imageName) {
        File mediaImage = new File(profileDir);
        if (!mediaImage.exists()) {
            mediaImage.mkdirs();
        }
        File imageFile = new File(mediaImage.getAbsolutePath() + File.separator + imageName);
        // With no local file, the bare name itself is passed to ImageLoader as the image address;
        // load errors are only printed.
        if (!imageFile.exists()) {
            try {

                ImageLoader.getInstance().displayImage(imageName, profileImage, Utility.options);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Uri.decode undoes percent-encoding from Uri.fromFile, so a file "my pic.jpg" is
            // passed as "...my pic.jpg" rather than "...my%20pic.jpg".
            Uri uri = Uri.fromFile(imageFile);
            String url = Uri.decode(uri.toString());
            ImageLoader.getInstance().displayImage(url, profileImage, Utility.options);
        }
    }

    private void OpenCamera() {

        // Permission is requested only when both CAMERA and MEDIA_CONTENT_CONTROL are missing; if
        // either is granted the camera starts directly.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
        } else {
            startActivityForResult(getIntents(), RESULT_LOAD_CAM);
        }


    }
    /**
     * Checks fields in a fixed order and stops at the first empty one, so the validator reports a
     * single field at a time. The phone number is not checked.
     */
    private boolean Validation() {
        InputValidator inputValidator = new InputValidator(getActivity());

        if (!inputValidator.validateStringPresence(editClinicName)) {
            return false;
        }

        if (!inputValidator.validateStringPresence(editAddress)) {
            return false;
        }

        if (!inputValidator.validateStringPresence(editSpeciality)) {
            return false;
        }

        if (!inputValidator.validateStringPresence(editUserName)) {
            return false;
        }

        return true;
    }

    /**
     * Starts the cropper for the chosen image, writing a 250 x 200 result to a destination URI.
     */
    private void beginCrop(Uri source) {
        Uri destination;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File newfile = new File(setImageUri().getPath());
            destination = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",
                    newfile);
        } else {

            // Older versions reuse one fixed "cropped" file in the app cache directory, so each
            // crop overwrites the previous one.
            destination = Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
        }
        // The crop is started against the host activity rather than this fragment.
        new Crop(source).output(destination).withFixedSize(250, 200).start(getActivity());
    }

    /**
     * Populates the form from shared preferences; init must have run first so preferences is set,
     * and the user name there has just been refreshed from Realm.
     */
    private void fillData() {
        editUserName.setText(preferences.getUserName());
        editClinicName.setText(preferences.getClinicName());
        editSpeciality.setText(preferences.getSpeciality());
        editPhoneNumber.setText(preferences.getCliniPhone());
        editAddress.setText(preferences.getClinicAddress());

    }


    public static FragmentEditClinic getInstance() {

        return new FragmentEditClinic();
    }

    /**
     * Builds an image-capture intent that tells the camera to write to a new unique file under
     * profileDir.
     */
    private Intent getIntents() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri profileuri;
        // From N, the camera app gets a FileProvider URI plus read permission; earlier versions
        // receive the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File newfile1 = new File(setImageUri().getPath());
            profileuri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",
                    newfile1);
        } else {
            profileuri = setImageUri();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, profileuri);
        return intent;
    }

    /**
     * Returns the text after the last "/", e.g. "/sdcard/profile/abc.jpg" gives "abc.jpg". A path
     * with no slash gives lastIndexOf -1, start 0, so the whole string comes back.
     */
    private String getRealImageNameFromPath(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Makes a fresh "<uniqueId>.jpg" path in profileDir, creating the directory first; returns
     * null if anything throws.
     */
    private String getfilepath() {
        try {
            File mediaStorageDir = new File(profileDir);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            String uniquefileStr = Utility.getProfileUniqueId();
            uniquefileStr = uniquefileStr + ".jpg";
            return new File(mediaStorageDir, uniquefileStr).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Binds views and fonts, configures speciality suggestions, and loads the current user row
     * from Realm. Labels use the bold font on tablets and the regular one elsewhere.
     */
    private void init(View view) {
        typeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();
        // Kept if already present so a second init does not open another RealmHelper.
        if (realmHelper == null)
            realmHelper = new RealmHelper();

        profileImage = (RoundedImageView) view.findViewById(R.id.edt_profile);
        editUserName = (EditText) view.findViewById(R.id.edt_user_name);
        editClinicName = (EditText) view.findViewById(R.id.edt_clinic_name);
        editPhoneNumber = (EditText) view.findViewById(R.id.edt_phone_number);
        editAddress = (EditText) view.findViewById(R.id.edt_address);
        editSpeciality = (AutoCompleteTextView) view.findViewById(R.id.actSpeciality);


        titleText = (TextView) view.findViewById(R.id.txt_title);
        userNameLabel = (TextView) view.findViewById(R.id.txt_user_name);
        clinicNameLabel = (TextView) view.findViewById(R.id.txt_clinic_name);
        phoneLabel = (TextView) view.findViewById(R.id.txt_user_phone_number);
        addressLabel = (TextView) view.findViewById(R.id.txt_addressc);
        specialityLabel = (TextView) view.findViewById(R.id.txt_speciality);
        clinicIcon = (ImageView) view.findViewById(R.id.ic_clinic);


        saveButton = (Button) view.findViewById(R.id.btn_save);

        titleText.setTypeface(typeFace.getFont_bold());
        userNameLabel.setTypeface(typeFace.getFont_Regular());
        clinicNameLabel.setTypeface(typeFace.getFont_Regular());
        phoneLabel.setTypeface(typeFace.getFont_Regular());
        addressLabel.setTypeface(typeFace.getFont_Regular());
        specialityLabel.setTypeface(typeFace.getFont_Regular());

        editUserName.setTypeface(typeFace.getFont_bold());
        editClinicName.setTypeface(typeFace.getFont_bold());
        editPhoneNumber.setTypeface(typeFace.getFont_bold());
        editAddress.setTypeface(typeFace.getFont_bold());
        editSpeciality.setTypeface(typeFace.getFont_bold());

        if (VeltaDor.isTablet()) {
            userNameLabel.setTypeface(typeFace.getFont_bold());
            clinicNameLabel.setTypeface(typeFace.getFont_bold());
            phoneLabel.setTypeface(typeFace.getFont_bold());
            addressLabel.setTypeface(typeFace.getFont_bold());
            specialityLabel.setTypeface(typeFace.getFont_bold());
        }

        String[] dr_speciality = getResources().getStringArray(R.array.dr_speciality);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, dr_speciality);

        // A threshold of 1 shows speciality suggestions after the first typed character.
        editSpeciality.setThreshold(1);
        editSpeciality.setAdapter(adapter1);
        // userPreference is the managed Realm row that the save button later edits and
        // UPDATE_CLINIC's callback sends.
        userPreference = realmHelper.getUserById(preferences.getUserId());

        // Copies the Realm first name into preferences before fillData reads it, so the name field
        // shows the stored value.
        preferences.setUserName(userPreference.getFirst_name());
        try {
            if (userPreference.getUser_profile() != null)
                DisplayProfile(userPreference.getUser_profile());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Records a saved image on the current user row by file name only, marks it for sync,
     * refreshes the side menu and redisplays the picture.
     */
    private void saveAndUploadIamge(String file) {

        String iamgeName = getRealImageNameFromPath(file);
        try {
            // The update is committed manually; if any step throws, the open transaction is
            // cancelled below so Realm is not left mid-write.
            realmHelper.realm.beginTransaction();
            UserPreference userPreference = realmHelper.getUserById(preferences.getUserId());
            userPreference.setUser_profile(iamgeName);
            userPreference.setSync(true);
            userPreference.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            realmHelper.realm.copyToRealmOrUpdate(userPreference);
            realmHelper.realm.commitTransaction();
            preferences.setUserProfile(iamgeName);
            ((MainActivity) getActivity()).initsliderview();

            DisplayProfile(iamgeName);


        } catch (Exception e) {
            if (realmHelper.realm.isInTransaction()) {
                realmHelper.realm.cancelTransaction();
            }
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, returning false and logging if opening,
     * compressing or closing fails.
     */
    private Boolean saveToFile(String filepathfile, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(filepathfile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            Debug.e("GroupInfoActivity", e.toString());
            return false;
        }
    }

    /**
     * Creates profileDir and returns a file URI for a new "<uniqueId>.jpg" there. The file is not
     * created, and CameraImageUri is updated as a side effect.
     */
    private Uri setImageUri() {
        File file = new File(profileDir);
        file.mkdirs();
        String uniquefileStr = Utility.getProfileUniqueId();
        uniquefileStr = uniquefileStr + ".jpg";
        File newFile = new File(file, uniquefileStr);
        CameraImageUri = Uri.fromFile(newFile);
        return CameraImageUri;
    }

    /**
     * Handles the local "Picture_croped" broadcast: reads the target path and the image bytes,
     * then updates the profile only if the file write succeeds.
     */
    private BroadcastReceiver OnPictureCropped = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {


            // "imageUri" carries raw image bytes, not a URI; they are decoded into a Bitmap before
            // saving.
            selectediagepath = intent.getStringExtra("imagePath");
            byte[] byteArray = intent.getByteArrayExtra("imageUri");
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            if (saveToFile(selectediagepath, bitmap)) {
                saveAndUploadIamge(selectediagepath);
            }

        }

    };

    private void setOnClickListener() {

        // The clinic icon and the title both hide the keyboard and open the main activity's
        // sliding layer over a black overlay.
        clinicIcon.setOnClickListener(view -> {

            Utility.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);


        });

        titleText.setOnClickListener(view -> {

            Utility.hideKeyboard(getActivity());
            ((MainActivity) getActivity()).mSlidingLayer.openLayer(true);
            ((MainActivity) getActivity()).mSlidingLayer.setBackgroundResource(R.color.black_overlay);


        });


        // Save flow: validate, update Realm, mirror into preferences, refresh the menu, then start
        // the remote update chain behind a progress dialog.
        saveButton.setOnClickListener(view -> {
            Utility.hideKeyboard(getActivity());
            if (Validation()) {
                try {

                    // Clinic and user changes share one transaction, so either both rows are
                    // updated or neither is.
                    realmHelper.realm.executeTransaction(realm -> {
                        Clinics clinics = realmHelper.getClinicsById(preferences.getClinicId());
                        clinics.setAddress(editAddress.getText().toString());
                        clinics.setName(editClinicName.getText().toString());
                        clinics.setPhone(editPhoneNumber.getText().toString());
                        clinics.setSpeciality(editSpeciality.getText().toString());
                        clinics.setSync(true);
                        clinics.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        realmHelper.realm.copyToRealmOrUpdate(clinics);


                        userPreference.setFirst_name(editUserName.getText().toString());
                        userPreference.setSync(true);
                        userPreference.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        realmHelper.realm.copyToRealmOrUpdate(userPreference);


                    });


                    // Preferences are written only after the transaction succeeds, because an
                    // exception jumps to the catch and skips them.
                    preferences.setUserName(editUserName.getText().toString());
                    preferences.setClinicName(editClinicName.getText().toString());
                    preferences.setSpeciality(editSpeciality.getText().toString());
                    preferences.setCliniPhone(editPhoneNumber.getText().toString());
                    preferences.setClinicAddress(editAddress.getText().toString());


                    ((MainActivity) getActivity()).initsliderview();

                    showProgress();
                    // copyFromRealm gives the background task a detached copy, as managed Realm
                    // objects are bound to the thread that read them.
                    Clinics clinics = realmHelper.realm.copyFromRealm(realmHelper.getClinicsById(preferences.getClinicId()));
                    // Only UPDATE_CLINIC starts here; UPDATE_LOGIN follows from onDeynamoDBResult
                    // once this task reports back.
                    new DynamoDBManagerTask(getActivity(), this, clinics).execute(DynamoDBManagerType.UPDATE_CLINIC);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // Opens the image picker in mode 1 with the camera option enabled, a limit of 10 and the
        // previous selection preselected.
        profileImage.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
            intent.putExtra("folderMode", true);
            intent.putExtra("mode", 1);
            intent.putExtra("limit", 10);
            intent.putExtra("showCamera", true);
            intent.putExtra("selectedImages", selectedImages);
            intent.putExtra("folderTitle", "Album");
            intent.putExtra("imageTitle", "Tap to select images");
            intent.putExtra("imageDirectory", "Camera");
            intent.putExtra("imageForHeader", false);
            startActivityForResult(intent, REQUEST_CODE_PICKER);

        });
    }

    /**
     * Dismisses the dialog if shown and clears the field so showProgress can create a new one.
     */
    public void hideProgress() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();

            }
            loadingDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init sets preferences and the views that setOnClickListener and fillData
        // use.
        init(getView());
        setOnClickListener();
        fillData();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected paths are joined with "\n" and the newlines then removed, so a single
        // selection ["/a/x.jpg"] becomes "/a/x.jpg\n" and then "/a/x.jpg".
        if (requestCode == REQUEST_CODE_PICKER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedImages = data.getParcelableArrayListExtra("selectedImages");
                StringBuilder sb = new StringBuilder();
                for (int i = 0, l = selectedImages.size(); i < l; i++) {
                    sb.append(selectedImages.get(i).getPath() + "\n");
                }
                Uri uri;
                // The N+ branch turns the path into a file URI and back to a File before wrapping
                // it in a FileProvider content URI for the cropper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File signuri = new File(Uri.fromFile(new File(sb.toString().replace("\n", ""))).getPath());
                    uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider",
                            signuri);
                } else {
                    uri = Uri.fromFile(new File(sb.toString().replace("\n", "")));
                }
                beginCrop(uri);


            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_clinic, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the crop receiver and closes Realm. realmHelper is set to null so a late
        // DynamoDB callback skips the UPDATE_LOGIN chain.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OnPictureCropped);
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        preferences = null;
    }

    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler dbResponceHandler) {
        // UPDATE_LOGIN is the last step of the save chain: it ends the progress dialog and asks
        // the user to confirm before returning to backFragment at backposition.
        if (result.getTaskType() == DynamoDBManagerType.UPDATE_LOGIN) {
            hideProgress();

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage(getResources().getString(R.string.strProfileUpdate));
            AlertDialog myQuittingDialogBox = builder.setPositiveButton("OK", (dialog, which) -> {
                openDrawer = true;
                ((MainActivity) getActivity()).loadFragmentInContainer(backFragment, backposition, false);
            }).create();
            // TYPE_APPLICATION gives the dialog an ordinary application window type.
            myQuittingDialogBox.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            myQuittingDialogBox.show();
        } else if (result.getTaskType() == DynamoDBManagerType.UPDATE_CLINIC && realmHelper != null) {
            // UPDATE_CLINIC finishing starts UPDATE_LOGIN with a detached copy of the user row. It
            // is skipped once onDestroy has cleared realmHelper.
            new DynamoDBManagerTask(getActivity(), this, realmHelper.realm.copyFromRealm(userPreference)).execute(DynamoDBManagerType.UPDATE_LOGIN);

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag stops re-registration on every resume; the receiver stays registered until
        // onDestroy.
        if (!isOnPictureCroppedReg) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(OnPictureCropped, new IntentFilter("Picture_croped"));
            isOnPictureCroppedReg = true;
        }

    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls do not stack dialogs.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new Loadingdialog(getActivity());
            loadingDialog.show();
        }
    }

}
