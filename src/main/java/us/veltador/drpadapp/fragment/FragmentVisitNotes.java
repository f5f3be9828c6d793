/*
 * Shows and edits the clinical note and its attached media for the current visit, and adds new
 * photos and audio clips to that note. The appointment and patient ids come from static fields of
 * sibling fragments, and fillData rebuilds the grid adapter from the database each time a change
 * is saved. Camera or gallery results come back through onActivityResult, are written out as a
 * JPEG, and stored as media type "1". Recorded clips are stored as type "2", and media handed back
 * by the note dialog is stored as type "3". Each save path first creates and stores a note for the
 * appointment if none exists yet.
 */
package us.veltador.drpadapp.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterVisitGrid;
import us.veltador.drpadapp.dialogs.DialogClinicNote;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.AudioRecording;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.ScrollableGridView;
import us.veltador.drpadapp.utils.Utility;

/**
 * Also serves as the callback target for the note dialog, which calls back when the note text or
 * its media change.
 */
public class FragmentVisitNotes extends Fragment implements DialogClinicNote.OnClinicNoteUpdate, DialogClinicNote.OnClinicNoteMediaUpdate {

    ScrollableGridView gridView;

    ProgressDialog progressDialog;

    LinearLayout clinicalNotesLayout;

    TextView titleClinicalNotes;

    TextView clinicalNotesText;

    ImageView uploadImageView;

    ImageView audioImageView;

    ImageView editImageView;

    ImageView openCloseImageView;

    String patientId;
    String appointmentId;

    AdapterVisitGrid visitGridAdapter;

    /**
     * Replaced by each fillData and by the subscription checks, which re-query it to count the
     * media already attached.
     */
    List<ClinicalMedia> clinicalMediaList = new ArrayList<ClinicalMedia>();

    /**
     * Stays null until a note exists for the appointment; the recording and save paths create one
     * on demand, so later media attach to the same note id.
     */
    ClinicalNoteRealm clinicalNote = null;
    VeltadorSharedPreference preferences = null;
    MyTypeFace typeFace = null;
    RealmHelper realmHelper;

    /**
     * Directory that both the camera target file and the re-encoded JPEG copy are written into.
     */
    String mediaProfileDir = AppConstant.DIR_MEDIA_PROFILE;

    AudioRecording audioRecording;


    public boolean isOnClinicNoteMediaUpdatemReg,isOnClinicNoteUpdateReg;

    /**
     * Request codes that onActivityResult uses to tell gallery picks (1) from camera captures (2);
     * 3 is the code the crop intent is started with.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private static int RESULT_LOAD_CAM = 2;
    private static final int PIC_CROP = 3;

    /**
     * Set by setImageUri before the camera starts and kept across recreation through
     * onSaveInstanceState, so the capture can still be found when the result arrives.
     */
    private Uri CameraImageUri = null;
    private Uri selectedImageURI = null;
    private String selectediagepath;

    /**
     * Codes passed with the permission requests for camera, gallery and audio respectively.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 125;
    private final int REQUEST_CODE_ASK_PERMISSIONS_MEDIA_CONTENT_CONTROL = 126;
    private final int REQUEST_CODE_ASK_PERMISSIONS_AUDIO_CONTENT_CONTROL = 106;

    public FragmentVisitNotes() {
    }

    /**
     * Builds a fragment with no arguments; it reads its ids from other fragments' static fields
     * instead of a bundle.
     */
    public static FragmentVisitNotes getInstance() {
        FragmentVisitNotes fragmentVisitNotes = new FragmentVisitNotes();
        return fragmentVisitNotes;
    }

    /**
     * Re-reads the note and media from the database when a note-updated broadcast arrives.
     */
    private BroadcastReceiver OnClinicNoteUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };

    private BroadcastReceiver OnClinicNoteMediaUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Saves the media id and text carried in the intent extras as a type "3" media row,
            // the same path OnClinicNoteMediaUpdate takes.
            saveAndUploadIamge(intent.getStringExtra("ClinikMediaText"), "3", intent.getStringExtra("ClinikMediaId"));
        }
    };

    /**
     * State shared by the recording dialog's button handlers and its timer; it is reset each time
     * a dialog is opened or a take is started.
     */
    boolean isRecording = false;
    Runnable pendingAction = null;
    /**
     * Total seconds of the current take; divided by 60 to get the minutes shown.
     */
    int elapsedSeconds;
    /**
     * Seconds part of the display, wrapping from 59 back to 0 so it never needs a modulo.
     */
    int secondCounter;
    CountDownTimer recordTimer=null;

    /**
     * Builds and shows the record dialog with Record/Stop, Reset, Finish and Cancel buttons.
     * Finish and Reset stay disabled until a take has been stopped, so only a completed take can
     * be saved or discarded.
     */
    private void DialogAudioRecording() {
        isRecording = false;
        // Created up front so the dismiss handler and Reset always have an object to stop, even
        // before the first take.
        audioRecording = new AudioRecording(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Handles every way the dialog can close, including back press, since the dialog is
        // cancelable.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // A take still running when the dialog closes is stopped without being saved.
                if (isRecording) {
                    audioRecording.Stoprecord();
                    isRecording = false;
                    recordTimer.cancel();
                }
            }
        });
        // The content view must be set before the findViewById calls below, which search this
        // layout.
        dialog.setContentView(R.layout.dialog_audio);


        final TextView secondsText = (TextView) dialog.findViewById(R.id.txt_sec);


        final Button startStopBtn = (Button) dialog.findViewById(R.id.btn_start_stop);
        final Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);
        final Button btnReset = (Button) dialog.findViewById(R.id.btn_reset);
        final Button btnfinish = (Button) dialog.findViewById(R.id.btn_finish);

        btnfinish.setEnabled(false);
        btnReset.setEnabled(false);


        startStopBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The same button toggles between stopping the current take and starting a new
                // one, tracked by isRecording.
                if (isRecording) {
                    audioRecording.Stoprecord();
                    isRecording = false;
                    recordTimer.cancel();
                    startStopBtn.setText("Record");
                    btnfinish.setEnabled(true);
                    btnReset.setEnabled(true);

                } else {

                    // A fresh recorder is made for each take, so a new start never reuses a
                    // stopped recorder.
                    audioRecording = new AudioRecording(getActivity());
                    audioRecording.RecordAudio();
                    isRecording = true;
                    elapsedSeconds = 0;
                    secondCounter = 0;
                    recordTimer.start();
                    startStopBtn.setText("Stop");
                    btnfinish.setEnabled(false);
                    btnReset.setEnabled(false);
                }

            }
        });

        // Closing the dialog goes through the dismiss listener, which stops any take still in
        // progress without saving it.
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                elapsedSeconds = 0;
                secondCounter = 0;
            }
        });
        // Discards the stopped take: clears the counters and display, stops the recorder and swaps
        // in a new one, then disables Finish and Reset until another take is stopped.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                elapsedSeconds = 0;
                secondCounter = 0;
                recordTimer.cancel();
                secondsText.setText("00:00");
                audioRecording.Stoprecord();
                audioRecording = new AudioRecording(getActivity());
                btnfinish.setEnabled(false);
                btnReset.setEnabled(false);
            }
        });

        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value returned by Stoprecord is used as the media name; a null or empty
                // result skips saving and only closes the dialog.
                String str = audioRecording.Stoprecord();
                if (str != null && !str.equals("")) {
                    // Creates and stores a note for this appointment first, so the clip has a note
                    // id to attach to.
                    if(clinicalNote==null){
                        clinicalNote = new ClinicalNoteRealm();
                        clinicalNote.setCreated_date(Utility.getCurrentdDate());
                        clinicalNote.setIs_delete(0);
                        clinicalNote.setClinical_note_id(Utility.getRandonPatientId());
                        clinicalNote.setClinic_id(preferences.getClinicId());
                        clinicalNote.setPatient_id(patientId);
                        clinicalNote.setIs_testdata(AppConstant.isTestData);
                        clinicalNote.setAppointment_id(appointmentId);
                        clinicalNote.setNote_status("");
                        clinicalNote.setNotes_date(new Date());
                        clinicalNote.setSync(true);
                        clinicalNote.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        realmHelper.saveClinicalNotes(clinicalNote);
                    }

                    ClinicalMedia clinicalMedia = new ClinicalMedia();
                    clinicalMedia.setMedia_note_id(Utility.getRandonPatientId());
                    clinicalMedia.setIs_testdata(AppConstant.isTestData);
                    clinicalMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
                    clinicalMedia.setName(str);
                    // Type "2" marks the row as an audio clip, as opposed to "1" for images and
                    // "3" for media from the note dialog.
                    clinicalMedia.setType("2");
                    clinicalMedia.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    clinicalMedia.setSync(true);
                    clinicalMedia.setClinic_id(preferences.getClinicId());
                    clinicalMedia.setCreated_date(new Date());
                    clinicalMedia.setStatus(0);


                    realmHelper.saveClinicalMedia(clinicalMedia);

                    // fillData then replaces the adapter with a fresh one loaded from the
                    // database, so the new clip appears in the grid.
                    if (visitGridAdapter != null) visitGridAdapter.notifyDataSetChanged();
                    fillData();

                    gridView.setVisibility(View.VISIBLE);
                    openCloseImageView.setImageResource(R.drawable.negetive_ico);
                }
                dialog.dismiss();
                elapsedSeconds = 0;
                secondCounter = 0;
            }
        });

        // The timer is assigned after the click handlers are set but before show(), so it already
        // exists when any handler runs. It ticks once a second, and its 120,000,000 ms length
        // (about 33 hours) only bounds how long the counter keeps running.
        recordTimer = new CountDownTimer(120000000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                elapsedSeconds++;

                // Example: after 75 ticks, elapsedSeconds is 75, so minutes are 75/60 = 1;
                // secondCounter reached 60 at tick 60, was reset to 0, and is now 15, so the text
                // reads "01:15".
                int elapsedMinutes = elapsedSeconds/60;
                int shownMinutes = elapsedMinutes%60;

                String secDisplay = "00:00";
                secondCounter++;
                if(secondCounter == 60)
                    secondCounter = 0;
                secDisplay = String.format("%02d:%02d",shownMinutes,secondCounter);

                secondsText.setText(secDisplay);

            }

            @Override
            public void onFinish()
            {
            }
        };

        // Sizes the dialog to the screen: content width on tablets, and 93% of the screen width on
        // phones.
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        if (VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            // For a 1080 px wide screen this gives 1080 - 75.6 = 1004.4, truncated to 1004 px.
            lp.width = (int) (width - (0.07 * width));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        // A transparent window background lets the layout's own background and shape show, instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Asks for camera access when the check fails; otherwise it launches the camera with a file
     * target prepared by getIntents.
     */
    private void OpenCamera() {

        // The request goes through the fragment's requestPermissions, and the camera is not
        // started in the same call when permission is requested.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL}, REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
        } else {
            startActivityForResult(getIntents(), RESULT_LOAD_CAM);
        }

    }

    /**
     * Builds the capture intent with EXTRA_OUTPUT set, so the camera writes the full image to a
     * file rather than returning a thumbnail.
     */
    private Intent getIntents() {
        Intent cameraIntents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri camPathUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntents.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setImageUri also stores the target in CameraImageUri; that field, not the content
            // URI, is read back in onActivityResult.
            File newFile = new File(setImageUri().getPath());
            camPathUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getApplicationContext().getPackageName() + ".provider", newFile);
        } else {
            camPathUri = setImageUri();
        }
        cameraIntents.putExtra(MediaStore.EXTRA_OUTPUT, camPathUri);
        return cameraIntents;
    }

    /**
     * Keeps only the text after the last '/', e.g. "/media/profile/abc.jpg" becomes "abc.jpg"; a
     * path with no '/' is returned whole.
     */
    private String getRealImageNameFromPath(String selectediagepath) {
        return selectediagepath
                .substring(selectediagepath.lastIndexOf("/") + 1);
    }

    /**
     * Returns an absolute path for a new JPEG in the media directory, named by a unique id,
     * creating the directory if needed; it returns null if anything throws.
     */
    private String getfilepath() {

        try {
            File profileFile = new File(mediaProfileDir);

            // create the storage directory if it does not exist
            if (!profileFile.exists()) {
                profileFile.mkdirs();
            }

            // create a media file name
            String timeStamp = Utility.getProfileUniqueId();
            String mImageName = timeStamp + ".jpg";
            File mediaFile = new File(profileFile, mImageName);
            return mediaFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Binds the views, applies fonts and loads any existing note for the appointment. It must run
     * before setOnclickListener and fillData, which use these fields.
     */
    private void init(View view) {

        // Keeps an existing helper, and makes a new one after onDestroy has closed and cleared it.
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        typeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();

        gridView = (ScrollableGridView) view.findViewById(R.id.gridview_visitnotes);
        clinicalNotesLayout = (LinearLayout) view.findViewById(R.id.lv_clinicalnotes);
        titleClinicalNotes = (TextView) view.findViewById(R.id.txt_title_clinical_notes);
        clinicalNotesText = (TextView) view.findViewById(R.id.txt_clinicalnotes);
        uploadImageView = (ImageView) view.findViewById(R.id.img_upload);
        audioImageView = (ImageView) view.findViewById(R.id.img_audio);
        editImageView = (ImageView) view.findViewById(R.id.img_edt);
        openCloseImageView = (ImageView) view.findViewById(R.id.img_open_close);

        titleClinicalNotes.setTypeface(typeFace.getFont_bold());
        clinicalNotesText.setTypeface(typeFace.getFont_Regular());

        // May return null when the appointment has no note yet, which the save paths handle by
        // creating one.
        clinicalNote = realmHelper.getAllClinicalNotesByAppointment(FragmentVisit.AppointmnetId);

    }

    /**
     * On Android M and later it asks for microphone access through the activity and returns
     * without opening the dialog; on older versions, or once granted, it opens the recording
     * dialog directly.
     */
    private void openAudioRecording() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MEDIA_CONTENT_CONTROL}, REQUEST_CODE_ASK_PERMISSIONS_AUDIO_CONTENT_CONTROL);
                return;
            }
        }
        DialogAudioRecording();
    }

    /**
     * Called by the note dialog; stores the given media id and text as a type "3" media row.
     */
    @Override
    public void OnClinicNoteMediaUpdate(String clinikMediaId, String clinikMediaText) {
        saveAndUploadIamge(clinikMediaText, "3", clinikMediaId);
    }

    /**
     * Called by the note dialog after the note text is saved, so the text and grid are reloaded.
     */
    @Override
    public void OnClinicNoteUpdate() {
        fillData();
    }

    /**
     * Reloads the note for the appointment and rebuilds the grid from the database. A new adapter
     * is created on every call, so callers can refresh by calling this after a save.
     */
    public void fillData() {

        clinicalNote = realmHelper.getAllClinicalNotesByAppointment(FragmentVisit.AppointmnetId);

        if (clinicalNote != null) {
            // The literal text "(null)" is treated the same as a missing note and leaves the text
            // view unchanged.
            if (clinicalNote.getNotes() != null && !clinicalNote.getNotes().equals("(null)")) {
                clinicalNotesText.setText(clinicalNote.getNotes());
            }
            // The list is replaced only when a note exists; otherwise the previous list is kept.
            clinicalMediaList = realmHelper.getAllClinicalMedia(clinicalNote.getClinical_note_id());

            // The fragment is passed in three roles, as host and as both dialog callbacks, so the
            // grid items can open the same dialogs and updates.
            visitGridAdapter = new AdapterVisitGrid(getActivity(), this, clinicalNote, this, this, realmHelper);
            gridView.setAdapter(visitGridAdapter);
        }
        if (clinicalMediaList.size() > 0)
            visitGridAdapter.addData(clinicalMediaList);

    }

    /**
     * Restores the pending camera URI before anything else, so a capture result that arrives after
     * the activity was recreated can still find its file.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Uri savedCameraUri = savedInstanceState != null ? savedInstanceState.getParcelable("CameraImageUri") : null;
        if (savedCameraUri != null) {
            CameraImageUri = savedCameraUri;
        }

        // Ids are copied from static fields set by other fragments and must be in place before
        // init and fillData use them.
        patientId = FragmentPersonalInfo.patientId;
        appointmentId = FragmentVisit.AppointmnetId;

        init(getView());
        setOnclickListener();
        fillData();
    }

    /**
     * Saves the pending camera target so it survives the activity being recreated while the camera
     * app is open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (CameraImageUri != null) {
            outState.putParcelable("CameraImageUri", CameraImageUri);
        }
    }


    /**
     * Turns a gallery pick or camera capture into a JPEG in the media directory, then records it
     * as a type "1" media row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Cleared on every result, so a cancelled or unrelated result never reuses an image
            // from an earlier call.
            selectedImageURI = null;
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == getActivity().RESULT_OK
                    && null != data) {
                selectedImageURI = data.getData();
            } else if (requestCode == RESULT_LOAD_CAM && resultCode == getActivity().RESULT_OK && null != CameraImageUri) {
                selectedImageURI = CameraImageUri;
            }


            if (selectedImageURI != null) {
                // The image is decoded and re-encoded rather than copied, so gallery and camera
                // images both end up as a new JPEG file.
                Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageURI);
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("updating... ");
                progressDialog.show();
                // saveAndUploadIamge dismisses the progress dialog on success; on a failed write
                // it is dismissed here.
                selectediagepath = getfilepath();
                if (saveToFile(selectediagepath, selectedImage)) {

                    saveAndUploadIamge(selectediagepath, "1", "");
                } else {
                    progressDialog.dismiss();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns true; any exception, including a null
     * path, is logged and returns false.
     */
    private Boolean saveToFile(String mImageName, Bitmap bitmap) {

        try {
            FileOutputStream fos = new FileOutputStream(mImageName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // Once the copy is written, the file behind any held camera URI is deleted, so only
            // the re-encoded copy remains.
            if (CameraImageUri != null) {
                File file = new File(CameraImageUri.getPath());
                if (file != null) {
                    file.delete();
                }
            }
            return true;

        } catch (Exception e) {
            Debug.e("GroupInfoActivity", e.toString());
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_visit_notes, container, false);
    }

    /**
     * Closes the database helper and clears it, so a later init creates a new one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(realmHelper!=null) {
            realmHelper.close();
            realmHelper = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Opens the note dialog as a fragment in the activity's container and puts it on the back
     * stack, so back returns here. Edit mode passes false and an empty text; the other mode passes
     * true and the currently shown note text.
     */
    public void openClinicalNoteDialog(boolean isEdit) {

        Fragment dialog = null;
        FragmentTransaction ft = null;
        if (isEdit) {

            ft = getActivity().getSupportFragmentManager().beginTransaction();
            dialog = DialogClinicNote.newInstance(FragmentVisitNotes.this, FragmentVisitNotes.this, false, null, clinicalNote, appointmentId, patientId, "");
            ft.add(R.id.fl_container, dialog, AppConstant.FRAGMENT_DIALOG);
            ft.addToBackStack(FragmentVisitNotes.class.getName());
            ft.commit();
        } else {
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            dialog = DialogClinicNote.newInstance(FragmentVisitNotes.this, FragmentVisitNotes.this, true, null, clinicalNote, appointmentId, patientId, clinicalNotesText.getText().toString());
            ft.add(R.id.fl_container, dialog, AppConstant.FRAGMENT_DIALOG);
            ft.addToBackStack(FragmentVisitNotes.class.getName());
            ft.commit();
        }
    }

    /**
     * Shows a bottom sheet with camera and gallery choices from the selectimage menu; each choice
     * ends in startActivityForResult, whose result reaches onActivityResult.
     */
    public void uploadImage() {
        new BottomSheet.Builder(getActivity()).title("Select Picture from").sheet(R.menu.selectimage).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent n;
                switch (which) {
                    case R.id.camera:
                        OpenCamera();
                        break;
                    case R.id.gallary:
                        // On Android M and later, a failed storage permission check sends a
                        // request through the activity and returns without opening the picker.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
                                getActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL}, REQUEST_CODE_ASK_PERMISSIONS_MEDIA_CONTENT_CONTROL);
                                return;
                            } else {
                                n = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }
                        } else {
                            n = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                        startActivityForResult(n, RESULT_LOAD_IMAGE);
                        break;
                }
            }
        }).show();
    }


    /**
     * Creates the media directory if needed, picks a unique .jpg name in it, and stores the file
     * URI in CameraImageUri as a side effect.
     */
    private Uri setImageUri() {
        File profileFile = new File(mediaProfileDir);
        // create the storage directory if it does not exist
        profileFile.mkdirs();
        // create a media file name
        String timeStamp = Utility.getProfileUniqueId();
        String mImageName = timeStamp + ".jpg";
        File mediaFile = new File(profileFile, mImageName);
        CameraImageUri = Uri.fromFile(mediaFile);
        return CameraImageUri;
    }

    //********************** Perform Crop **********************//

    private void performCrop(Uri photoUri) {
        // take care of exceptions
        try {
            // Asks an external crop activity for a 1.5:1 crop scaled to 250x200, with the cropped
            // image returned in the result data. A device with no such activity gets a toast
            // instead.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            cropIntent.setDataAndType(photoUri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1.5);
            cropIntent.putExtra("aspectY", 1);
            // retrieve data on return
            cropIntent.putExtra("outputX", 250);
            cropIntent.putExtra("outputY", 200);
            cropIntent.putExtra("return-data", true);
            // start the activity
            startActivityForResult(cropIntent, PIC_CROP);
        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            // display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Stores one media row for the note and refreshes the grid. For type "1" the path is cut to
     * its file name; for other types it is stored as given.
     */
    private void saveAndUploadIamge(String path, String type, String id) {

        if (type.equals("1"))
            path = getRealImageNameFromPath(path);

        try {

            // Creates and stores a note for this appointment when none exists, with the same
            // fields the audio path sets, so the media row has a note id.
            if(clinicalNote==null){
                clinicalNote = new ClinicalNoteRealm();
                clinicalNote.setCreated_date(Utility.getCurrentdDate());
                clinicalNote.setIs_delete(0);
                clinicalNote.setClinical_note_id(Utility.getRandonPatientId());
                clinicalNote.setClinic_id(preferences.getClinicId());
                clinicalNote.setPatient_id(patientId);
                clinicalNote.setIs_testdata(AppConstant.isTestData);
                clinicalNote.setAppointment_id(appointmentId);
                clinicalNote.setNote_status("");
                clinicalNote.setSync(true);
                clinicalNote.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                clinicalNote.setNotes_date(new Date());
                realmHelper.saveClinicalNotes(clinicalNote);
            }

            ClinicalMedia clinicalMedia = new ClinicalMedia();
            // An empty id means new media and gets a generated id; a non-empty id from the note
            // dialog is reused.
            clinicalMedia.setMedia_note_id(id.equals("") ? Utility.getRandonPatientId() : id);
            clinicalMedia.setClinical_note_id(clinicalNote.getClinical_note_id());
            clinicalMedia.setName(path);
            clinicalMedia.setType(type);
            clinicalMedia.setIs_testdata(AppConstant.isTestData);
            clinicalMedia.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            clinicalMedia.setSync(true);
            clinicalMedia.setClinic_id(preferences.getClinicId());
            clinicalMedia.setCreated_date(new Date());
            clinicalMedia.setStatus(0);


            // Saving comes before fillData, because fillData reloads the list from the database.
            realmHelper.saveClinicalMedia(clinicalMedia);

            if (progressDialog != null)
                progressDialog.dismiss();

            // fillData replaces visitGridAdapter, so the notify call below acts on the new
            // adapter.
            fillData();

            gridView.setVisibility(View.VISIBLE);
            openCloseImageView.setImageResource(R.drawable.negetive_ico);
            visitGridAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires the note area, expand/collapse, audio, upload and edit views; it needs the views bound
     * by init first.
     */
    private void setOnclickListener() {

        clinicalNotesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the note dialog as the current screen in MainActivity before opening it.
                MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_CLINIC_NOTE;
                openClinicalNoteDialog(false);
            }
        });

        // Toggles the media grid, showing the collapse icon while it is open and the down arrow
        // while it is closed.
        openCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridView.getVisibility() == View.VISIBLE) {
                    gridView.setVisibility(View.GONE);
                    openCloseImageView.setImageResource(R.drawable.arrow_down);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    openCloseImageView.setImageResource(R.drawable.negetive_ico);
                }
            }
        });

        // Gate for adding audio: subscribed users or clinics always pass. Others pass while there
        // is no note or the note has fewer than 2 media; with 2 or more they get an upgrade
        // prompt.
        audioImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clinic check uses realmHelper, so this handler relies on init having run.
                if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(),realmHelper,preferences.getClinicId())) {
                    openAudioRecording();
                } else {
                    if (clinicalNote == null) {
                        openAudioRecording();
                    } else {
                        clinicalMediaList = realmHelper.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        // The count covers all media on the note, images and audio alike; e.g. one
                        // photo and one clip already give 2 and block a third.
                        if (clinicalMediaList.size() < 2) {
                            openAudioRecording();
                        } else {

                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertPopUP.dismissDialog();
                                    // The positive button opens the screen loaded by
                                    // FRAGMENT_MEDICAL_ID; the other button only closes the alert.
                                    if (v.getTag().equals("positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                                    }
                                }
                            };

                            AlertPopUP.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUploadmeidailes), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, onClickListener);
                        }
                    }
                }
            }
        });

        // Applies the same subscription and two-media limit to images as the audio button does,
        // then opens the picture source sheet.
        uploadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(),realmHelper,preferences.getClinicId())) {
                    uploadImage();
                } else {
                    if (clinicalNote == null) {
                        uploadImage();
                    } else {
                        clinicalMediaList = realmHelper.getAllClinicalMedia(clinicalNote.getClinical_note_id());
                        if (clinicalMediaList.size() < 2) {
                            uploadImage();
                        } else {

                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertPopUP.dismissDialog();
                                    if (v.getTag().equals("positive")) {
                                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                                    }
                                }
                            };

                            AlertPopUP.showAlertCustom(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.strUploadmeidailes), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, onClickListener);
                        }
                    }
                }
            }
        });

        // Opens the note dialog in edit mode, which passes no preset text.
        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_CLINIC_NOTE;
                openClinicalNoteDialog(true);
            }
        });
    }
}
