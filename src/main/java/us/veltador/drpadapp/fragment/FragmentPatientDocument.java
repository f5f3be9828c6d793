/*
 * Shows one patient's document: a note text, plus a grid of media records (images, audio clips and
 * text notes) read from Realm through RealmHelper. onActivityCreated takes the patient id from
 * FragmentPersonalInfo, binds the views and calls fillData, which loads the document and its media
 * and builds a fresh grid adapter. The upload and audio buttons open DialogDocument with value 1
 * or 2, and it calls back OnDocumentMediaTitleUpdate. That leads to the image picker or the
 * recording dialog. Picked or captured images come back through onActivityResult, and finished
 * recordings through the Finish button; both store a DocumentMediaRealm and create the
 * PatientDocumentRealm first if none exists yet. A local "closeDialog" broadcast and the note
 * callback both reload the data.
 */
package us.veltador.drpadapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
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
import us.veltador.drpadapp.adapter.AdapterDocumentMediaGrid;
import us.veltador.drpadapp.dialogs.DialogDocument;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.DocumentMediaRealm;
import us.veltador.drpadapp.realm.model.PatientDocumentRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.AudioRecording;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.ScrollableGridView;
import us.veltador.drpadapp.utils.Utility;

/**
 * The fragment passes itself as all three DialogDocument listeners, both to
 * DialogDocument.newInstance and to the grid adapter, so note, media and title results all return
 * to the methods below.
 */
public class FragmentPatientDocument extends Fragment implements DialogDocument.OnDocumentMediaUpdate, DialogDocument.OnDocumentNoteUpdate, DialogDocument.OnDocumentMediaTitleUpdate {

    LinearLayout documentsLayout;
    ScrollableGridView mediaGrid;
    TextView titleText, documentText;
    ImageView uploadButton, audioButton, editButton, toggleImage;
    String patientId;
    VeltadorSharedPreference preferences = null;
    ProgressDialog progressDialog;
    MyTypeFace typeFace = null;
    RealmHelper realmHelper;
    /**
     * Starts empty so the size check in fillData is safe before any document is loaded; fillData
     * and both quota checks replace it with a fresh Realm query.
     */
    List<DocumentMediaRealm> mediaList = new ArrayList<>();
    /**
     * Stays null until fillData finds a stored document; the audio Finish handler and
     * saveAndUploadIamge create and save one on first use.
     */
    PatientDocumentRealm patientDocument = null;
    AdapterDocumentMediaGrid mediaAdapter;
    CountDownTimer recordTimer;
    AudioRecording audioRecorder;
    /**
     * Both the camera's target file and the re-encoded JPEG copy are created in this directory.
     */
    String mediaDirectory = AppConstant.DIR_MEDIA_PROFILE;
    Runnable pendingTask;
    /**
     * Shared by the Start/Stop button and the dismiss listener, so closing the dialog can stop a
     * recording still in progress.
     */
    boolean isRecording;
    private static final int PIC_CROP = 3;
    private final int REQUEST_CODE_ASK_PERMISSIONS_AUDIO_CONTENT_CONTROL = 106;
    /**
     * Set by setImageUri before the camera launches, kept across recreation by
     * onSaveInstanceState, and read again by onActivityResult and saveToFile.
     */
    private Uri CameraImageUri = null;
    private Uri selectedImageURI = null;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 125;
    private final int REQUEST_CODE_ASK_PERMISSIONS_MEDIA_CONTENT_CONTROL = 126;
    /**
     * Request codes for onActivityResult: 1 is a gallery pick, 2 is a camera capture.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private static int RESULT_LOAD_CAM = 2;
    private String selectedImagePath;
    Integer initialValue;
    /**
     * Counts timer ticks, one per second, for the current recording; onTick formats it as mm:ss.
     */
    int elapsedSeconds;
    /**
     * Set from the title dialog just before the image picker opens, then copied into the image
     * record by saveAndUploadIamge.
     */
    String mediaTitle = "";
    /**
     * Set on the first onResume so later resumes don't register the receiver again.
     */
    public boolean ismMessageReceiverReg;



    /**
     * The value is stored straight in a field, not in the arguments Bundle.
     */
    public static FragmentPatientDocument getInstance(Integer initialValue) {
        FragmentPatientDocument fragmentPatientDocument = new FragmentPatientDocument();
        fragmentPatientDocument.initialValue = initialValue;
        return fragmentPatientDocument;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restoring the capture Uri lets a camera result that arrives after the fragment was
        // recreated still find the image file.
        Uri savedCameraUri = savedInstanceState != null ? savedInstanceState.getParcelable("CameraImageUri") : null;
        if (savedCameraUri != null) {
            CameraImageUri = savedCameraUri;
        }
        // Read from a static field of FragmentPersonalInfo, so that fragment must have set it
        // before this point.
        patientId = FragmentPersonalInfo.patientId;
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        init(getView());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (CameraImageUri != null) {
            outState.putParcelable("CameraImageUri", CameraImageUri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm helper opened in init. Nulling it lets a later init create a new one.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patient_document, container,
                false);
    }

    private void init(View fragmentView) {
        // Reuses an existing helper so repeated init calls don't open a second one.
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        typeFace = new MyTypeFace(getActivity());

        preferences = new VeltadorSharedPreference();
        documentsLayout = (LinearLayout) fragmentView.findViewById(R.id.lv_documents);
        titleText = (TextView) fragmentView.findViewById(R.id.txt_title_document);
        documentText = (TextView) fragmentView.findViewById(R.id.txt_document);
        mediaGrid = (ScrollableGridView) fragmentView.findViewById(R.id.gridview_document_media);
        uploadButton = (ImageView) fragmentView.findViewById(R.id.img_upload);
        audioButton = (ImageView) fragmentView.findViewById(R.id.img_audio);
        editButton = (ImageView) fragmentView.findViewById(R.id.img_edt);
        toggleImage = (ImageView) fragmentView.findViewById(R.id.img_open_close);
        titleText.setTypeface(typeFace.getFont_bold());
        documentText.setTypeface(typeFace.getFont_Regular());
        // Listeners are attached before fillData runs, so the buttons work even when no document
        // is stored yet.
        setOnclickListener();
        fillData();
    }

    /**
     * Runs on first init, after each save, on the note callback and on the "closeDialog"
     * broadcast. Every call with a stored document builds a new adapter, so the grid always
     * reflects what Realm holds now.
     */
    public void fillData() {
        patientDocument = realmHelper.getAllDocumentNotesByPatient(patientId);
        if (patientDocument != null) {
            // The literal text "(null)" is treated as no note, and in that case the text view
            // keeps whatever it showed before.
            if (patientDocument.getNotes() != null && !patientDocument.getNotes().equals("(null)"))
                documentText.setText(patientDocument.getNotes());
            mediaList = realmHelper.getAllDocumentMedia(patientDocument.getDocument_id());
            // The adapter shares this fragment's realmHelper instead of opening its own.
            mediaAdapter = new AdapterDocumentMediaGrid(getActivity(), this, patientDocument, this, this, this, realmHelper);
            mediaGrid.setAdapter(mediaAdapter);
        }
        if (mediaList.size() > 0) {
            mediaAdapter.addData(mediaList);
        }
    }

    /**
     * On API 23 and above, permissions are requested only when both checks fail, and the recording
     * dialog is not opened in that branch. Below API 23 the dialog opens directly.
     */
    private void openAudioRecording(final String title) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionRecord = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
            int permissionWriteTExternal = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL);

            if (permissionRecord != PackageManager.PERMISSION_GRANTED && permissionWriteTExternal != PackageManager.PERMISSION_GRANTED) {

                // This is called on the activity rather than the fragment, so the result goes to
                // the activity's permission callback.
                getActivity().requestPermissions(
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MEDIA_CONTENT_CONTROL},
                        REQUEST_CODE_ASK_PERMISSIONS_AUDIO_CONTENT_CONTROL);
            } else {

                DialogAudioRecording(title);
            }
        } else {
            DialogAudioRecording(title);
        }

    }

    /**
     * Builds the recording dialog. Start/Stop toggles a recording, Reset discards the stopped
     * clip, Cancel closes the dialog, and Finish stores the clip under the title passed in. The
     * title is captured by the closures here, not taken from mediaTitle.
     */
    private void DialogAudioRecording(final String title) {

        isRecording = false;
        audioRecorder = new AudioRecording(getActivity());
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_audio);
        final TextView txtSec = (TextView) dialog.findViewById(R.id.txt_sec);
        final Button btnStartStop = (Button) dialog.findViewById(R.id.btn_start_stop);

        final Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        final Button btnReset = (Button) dialog.findViewById(R.id.btn_reset);
        final Button btnFinish = (Button) dialog.findViewById(R.id.btn_finish);

        // Finish and Reset become usable only after a recording has been stopped.
        btnFinish.setEnabled(false);
        btnReset.setEnabled(false);
        btnStartStop.setOnClickListener((View view) -> {

            if (isRecording) {
                audioRecorder.Stoprecord();
                isRecording = false;
                // recordTimer is assigned further down, before dialog.show(), so it already exists
                // by the time any button can be pressed.
                recordTimer.cancel();
                btnStartStop.setText("Record");
                btnFinish.setEnabled(true);
                btnReset.setEnabled(true);
            } else {
                // Each start uses a new recorder, so stopping and starting again begins a separate
                // recording.
                audioRecorder = new AudioRecording(getActivity());
                audioRecorder.RecordAudio();
                isRecording = true;
                // The counter starts from zero on every new recording. Cancel, Reset and Finish
                // also zero it, so the next start shows 00:01 on its first tick.
                elapsedSeconds = 0;
                recordTimer.start();
                btnStartStop.setText("Stop");
                btnFinish.setEnabled(false);
                btnReset.setEnabled(false);
            }
        });

        // Fires on every close path (Cancel, Finish, back key), so nothing keeps recording or
        // counting after the dialog is gone.
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (isRecording) {
                audioRecorder.Stoprecord();
                isRecording = false;
            }
            recordTimer.cancel();
        });

        btnCancel.setOnClickListener((View view) -> {
            dialog.dismiss();
            elapsedSeconds = 0;
        });

        // The Stoprecord result is dropped here, so the discarded clip is never stored as a media
        // record.
        btnReset.setOnClickListener((View view) -> {
            elapsedSeconds = 0;
            recordTimer.cancel();
            txtSec.setText("00:00");
            audioRecorder.Stoprecord();
            audioRecorder = new AudioRecording(getActivity());
            btnFinish.setEnabled(false);
            btnReset.setEnabled(false);
        });

        btnFinish.setOnClickListener((View view) -> {

            // Stoprecord returns the saved file name. A null or empty name stores nothing, but the
            // dialog still closes and the counter resets.
            String fileName = audioRecorder.Stoprecord();
            if (fileName != null && !fileName.equals("")) {
                // The document record is created lazily, with the same fields that
                // saveAndUploadIamge sets, so the new media has a document id to point at.
                if (patientDocument == null) {
                    patientDocument = new PatientDocumentRealm();
                    patientDocument.setNotes_date(Utility.getCurrentdDate());
                    patientDocument.setIs_delete(0);
                    patientDocument.setDocument_id(Utility.getRandonPatientId());
                    patientDocument.setClinic_id(preferences.getClinicId());
                    patientDocument.setPatient_id(patientId);
                    patientDocument.setNote_status(0);
                    patientDocument.setCreated_date(new Date());
                    patientDocument.setIs_sync(true);
                    patientDocument.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    realmHelper.savePatientDocument(patientDocument);
                }
                DocumentMediaRealm documentMediaRealm = new DocumentMediaRealm();
                documentMediaRealm.setDoc_media_id(Utility.getRandonPatientId());
                documentMediaRealm.setDocument_id(patientDocument.getDocument_id());
                documentMediaRealm.setPatient_id(patientId);
                documentMediaRealm.setFile_name(fileName);
                documentMediaRealm.setTitle(title);
                // Audio is stored as media type 2. Images use 1 and text notes use 3, as
                // saveAndUploadIamge is called.
                documentMediaRealm.setMedia_type(2);
                documentMediaRealm.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                documentMediaRealm.setIs_sync(true);
                documentMediaRealm.setIs_delete(0);
                documentMediaRealm.setClinic_id(preferences.getClinicId());
                documentMediaRealm.setCreated_date(Utility.getCurrentdDate());
                realmHelper.saveDocumentMedia(documentMediaRealm);
                // Only notifyDataSetChanged depends on this if. fillData and the grid changes
                // below run in every case.
                if (mediaAdapter != null)
                    mediaAdapter.notifyDataSetChanged();

                    // fillData rebuilds the adapter from Realm so the new clip appears, and the
                    // grid is expanded with the matching toggle icon.
                    fillData();
                    mediaGrid.setVisibility(View.VISIBLE);
                    toggleImage.setImageResource(R.drawable.negetive_ico);

            }
            dialog.dismiss();
            elapsedSeconds = 0;
        });

        // Ticks every 1000 ms. The total length only bounds the timer; the display comes from
        // elapsedSeconds, not from the remaining time.
        recordTimer = new CountDownTimer(10 * 60 * 200000, 1000) {
            @Override
            public void onTick(long l) {
                elapsedSeconds++;
                // format the textview to show the easily readable format
                long minutes = elapsedSeconds / 60;
                // Minutes wrap every hour. For example, 3725 seconds gives 62 % 60 = 2 minutes and
                // 3725 % 60 = 5 seconds, shown as 02:05.
                minutes = minutes % 60;
                // the shown value is taken from the elapsed total
                long shownSeconds = elapsedSeconds % 60;

                txtSec.setText(String.format("%02d:%02d", minutes, shownSeconds));
            }

            @Override
            public void onFinish() {

            }
        };

        // On phones the dialog is 93% of screen width, for example 1080 px gives
        // (int)(1080 - 75.6) = 1004 px. Tablets wrap content.
        Display display1 = getActivity().getWindowManager().getDefaultDisplay();
        Point size1 = new Point();
        display1.getSize(size1);
        int width1 = size1.x;
        WindowManager.LayoutParams wmlp1 = new WindowManager.LayoutParams();
        // Copying the current window attributes first means only width, height and gravity change.
        wmlp1.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet()) {
            wmlp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else
            wmlp1.width = (int) ((double) width1 - (0.07 * (double) width1));

        wmlp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp1.gravity = Gravity.CENTER;
        Window window1 = dialog.getWindow();
        window1.setAttributes(wmlp1);
        window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Wires the note area, the edit icon, the grid toggle, and the audio and upload buttons.
     */
    private void setOnclickListener() {
        documentsLayout.setOnClickListener((View v) -> {
            // Records the note dialog in MainActivity's static current-fragment field before
            // opening it.
            MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_DOCUMENT_NOTE;
            openDocumentNoteDialog(false);
        });

        editButton.setOnClickListener((View v) -> {
            MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_DOCUMENT_NOTE;
            openDocumentNoteDialog(true);
        });

        // Collapses or expands the media grid and swaps the icon to match. The save paths force it
        // back to expanded.
        toggleImage.setOnClickListener((View v) -> {
            if (mediaGrid.getVisibility() == View.VISIBLE) {
                mediaGrid.setVisibility(View.GONE);
                toggleImage.setImageResource(R.drawable.arrow_down);
            } else {
                mediaGrid.setVisibility(View.VISIBLE);
                toggleImage.setImageResource(R.drawable.negetive_ico);

            }
        });
        // Subscribed users, or users of a subscribed clinic, always get the title dialog with
        // value 2 (audio). Others are limited to two media items for an existing document. At two
        // or more they get the upgrade prompt instead.
        audioButton.setOnClickListener((View v) -> {
            if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                getActivity().getSupportFragmentManager().beginTransaction().
                        add(R.id.fl_container, DialogDocument.newInstance(this, this, this, false, null, patientDocument, patientId, documentText.getText().toString(), true, 2), AppConstant.FRAGMENT_DIALOG)
                        .addToBackStack(FragmentPatientDocument.class
                                .getName()).commit();
            } else {
                if (patientDocument != null) {
                    // The media count is re-queried from Realm on every click and covers every
                    // media type. For example, one image plus one note already makes 2 and shows
                    // the prompt.
                    mediaList = realmHelper.getAllDocumentMedia(patientDocument.getDocument_id());
                    if (mediaList.size() >= 2) {
                        View.OnClickListener onClickListener = (View view) -> {
                            AlertPopUP.dismissDialog();
                            // The tag "positive" marks the UPGRADE button, which loads the
                            // medical-ID fragment; any other button only closes the popup.
                            if (view.getTag().equals("positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                            }
                        };
                        AlertPopUP.showAlertCustom(
                                getActivity(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strUploadmeidailes),
                                "UPGRADE",
                                getActivity().getResources().getString(R.string.ALT_CANCEL),
                                true, onClickListener);
                    } else {
                        getActivity().getSupportFragmentManager().beginTransaction().
                                add(R.id.fl_container, DialogDocument.newInstance(this, this, this, false, null, patientDocument, patientId, documentText.getText().toString(), true, 2), AppConstant.FRAGMENT_DIALOG)
                                .addToBackStack(FragmentPatientDocument.class
                                        .getName()).commit();
                    }
                } else {
                    // Without a stored document there are no media records, so the title dialog
                    // opens with no limit check.
                    getActivity().getSupportFragmentManager().beginTransaction().
                            add(R.id.fl_container, DialogDocument.newInstance(this, this, this, false, null, patientDocument, patientId, documentText.getText().toString(), true, 2), AppConstant.FRAGMENT_DIALOG)
                            .addToBackStack(FragmentPatientDocument.class
                                    .getName()).commit();
                }
            }
        });
        uploadButton.setOnClickListener((View v) -> {
            // The same quota rule as the audio button, written as an early return; past this check
            // the title dialog opens with value 1 (image).
            if (preferences.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                if (patientDocument != null) {
                    mediaList = realmHelper.getAllDocumentMedia(patientDocument.getDocument_id());
                    if (mediaList.size() >= 2) {
                        View.OnClickListener onClickListener = (View view) -> {
                            AlertPopUP.dismissDialog();
                            if (view.getTag().equals("positive")) {
                                ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                            }
                        };
                        AlertPopUP.showAlertCustom(
                                getActivity(),
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.strUploadmeidailes),
                                "UPGRADE",
                                getActivity().getResources().getString(R.string.ALT_CANCEL),
                                true, onClickListener);
                        return;
                    }
                }
            }
            getActivity().getSupportFragmentManager().beginTransaction().
                    add(R.id.fl_container, DialogDocument.newInstance(this, this, this, false, null, patientDocument, patientId, documentText.getText().toString(), true, 1), AppConstant.FRAGMENT_DIALOG)
                    .addToBackStack(FragmentPatientDocument.class
                            .getName()).commit();
        });
    }

    /**
     * Edit mode passes true, an empty text, false and 3. View mode passes the current note text,
     * false and 0. Both open the dialog inside fl_container and add it to the back stack.
     */
    public void openDocumentNoteDialog(boolean isEdit) {
        if (isEdit) {
            getActivity().getSupportFragmentManager().beginTransaction().
                    add(R.id.fl_container, DialogDocument.newInstance(this, this, this, true, null, patientDocument, patientId, "", false, 3), AppConstant.FRAGMENT_DIALOG)
                    .addToBackStack(FragmentPatientDocument.class
                            .getName()).commit();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().
                    add(R.id.fl_container, DialogDocument.newInstance(this, this, this, false, null, patientDocument, patientId, documentText.getText().toString(), false, 0), AppConstant.FRAGMENT_DIALOG)
                    .addToBackStack(FragmentPatientDocument.class
                            .getName()).commit();
        }
    }

    @Override
    public void OnDocumentMediaUpdate(String documentId, String filePath) {

        // A text note from DialogDocument is saved as media type 3. The note text arrives in
        // filePath and documentId is used as the media id; an empty id makes saveAndUploadIamge
        // generate a new one.
        saveAndUploadIamge(filePath, 3, documentId);
    }

    @Override
    public void OnDocumentNoteUpdate() {
        fillData();
    }

    /**
     * Reloads the document whenever a local "closeDialog" broadcast arrives while this receiver is
     * registered.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registers only once per fragment instance; onDestroy unregisters it.
        if (!ismMessageReceiverReg) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                    new IntentFilter("closeDialog"));
            ismMessageReceiverReg = true;
        }
    }

    private BroadcastReceiver OnDocumentNoteUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };


    private BroadcastReceiver OnDocumentMediaUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            saveAndUploadIamge(intent.getStringExtra("DocumentMediaText"), 3, intent.getStringExtra("DocumentMediaId"));
        }
    };

    /**
     * Ensures a document exists, then stores one media record. For type 1 it keeps only the file
     * name and mediaTitle; for any other type it keeps filePath as sub_note with an empty name and
     * title. Afterwards it refreshes the grid. Any exception is printed and swallowed, so a failed
     * save leaves the UI unchanged.
     */
    private void saveAndUploadIamge(String filePath, Integer mediaType, String mediaId) {
        try {
            if (patientDocument == null) {
                patientDocument = new PatientDocumentRealm();
                patientDocument.setNotes_date(Utility.getCurrentdDate());
                patientDocument.setIs_delete(0);
                patientDocument.setDocument_id(Utility.getRandonPatientId());
                patientDocument.setClinic_id(preferences.getClinicId());
                patientDocument.setPatient_id(patientId);
                patientDocument.setNote_status(0);
                patientDocument.setIs_sync(true);
                patientDocument.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                patientDocument.setCreated_date(new Date());
                realmHelper.savePatientDocument(patientDocument);
            }
            DocumentMediaRealm documentMediaRealm = new DocumentMediaRealm();
            // An empty id gets a newly generated one; any other id is used as given.
            documentMediaRealm.setDoc_media_id((mediaId.equals("") ? Utility.getRandonPatientId() : mediaId));
            if (mediaType == 1) {
                documentMediaRealm.setFile_name(getRealImageNameFromPath(filePath));
                documentMediaRealm.setTitle(mediaTitle);
                documentMediaRealm.setSub_note("");
            } else {
                documentMediaRealm.setFile_name("");
                documentMediaRealm.setTitle("");
                documentMediaRealm.setSub_note(filePath);
            }

            documentMediaRealm.setDocument_id(patientDocument.getDocument_id());
            documentMediaRealm.setMedia_type(mediaType);
            documentMediaRealm.setPatient_id(patientId);
            documentMediaRealm.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            documentMediaRealm.setIs_sync(true);
            documentMediaRealm.setClinic_id(preferences.getClinicId());
            documentMediaRealm.setCreated_date(Utility.getCurrentdDate());
            documentMediaRealm.setIs_delete(0);
            realmHelper.saveDocumentMedia(documentMediaRealm);
            if (progressDialog != null)
                progressDialog.dismiss();
            // Reloading from Realm picks up the just-saved record before the grid is shown.
            fillData();
            mediaGrid.setVisibility(View.VISIBLE);
            toggleImage.setImageResource(R.drawable.negetive_ico);
            mediaAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet with camera and gallery choices. The title was already stored in
     * mediaTitle by OnDocumentMediaTitleUpdate.
     */
    public void uploadImage() {
        new BottomSheet.Builder(getActivity()).title("Select Picture from").sheet(R.menu.selectimage).listener((dialog, which) -> {
            switch (which) {

                case R.id.camera:
                    OpenCamera();
                    break;

                case R.id.gallary:

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Same pattern as the audio check: permissions are requested only when
                        // both are denied, and no picker opens in that branch.
                        int permissonCamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        int permissionWriteTExternal = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL);

                        if (permissonCamera != PackageManager.PERMISSION_GRANTED && permissionWriteTExternal != PackageManager.PERMISSION_GRANTED) {

                            getActivity().requestPermissions(
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MEDIA_CONTENT_CONTROL},
                                    REQUEST_CODE_ASK_PERMISSIONS_MEDIA_CONTENT_CONTROL);
                        } else {

                            // The pick result comes back to this fragment's onActivityResult with
                            // code 1.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE);
                    }

                    break;
            }

        }).show();
    }

    private String getRealImageNameFromPath(String path) {

        // Keeps only the part after the last slash, e.g. "/a/b/x.jpg" gives "x.jpg". A path with
        // no slash is returned whole, since lastIndexOf gives -1 and the substring starts at 0.
        return path.substring(path.lastIndexOf("/") + 1);
    }


    private void OpenCamera() {

        // Unlike the other checks, this uses the fragment's own requestPermissions. The camera is
        // launched only from the else branch.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.MEDIA_CONTENT_CONTROL) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.MEDIA_CONTENT_CONTROL
            }, REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
        }

        else
        {
            // getIntents creates the target file and sets CameraImageUri before the camera starts.
            startActivityForResult(getIntents(), RESULT_LOAD_CAM);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // -1 is Activity.RESULT_OK. A cancelled pick or capture sets no Uri here, so nothing
            // is saved.
            selectedImageURI = null;
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {

                selectedImageURI = data.getData();

            }

            else if (requestCode == RESULT_LOAD_CAM && resultCode == Activity.RESULT_OK && CameraImageUri != null) {
              selectedImageURI = CameraImageUri;
            }


                if(selectedImageURI != null)
                {
                 // The picked or captured image is decoded and re-encoded as a JPEG at quality 100
                 // into a new file under mediaDirectory. The progress dialog is dismissed once
                 // the save is done.
                 Bitmap   mBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageURI);
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("updating... ");
                    progressDialog.show();
                    // A fresh unique name is used for each save. If getfilepath returns null,
                    // saveToFile fails inside its catch and returns false, so nothing is stored.
                    selectedImagePath = getfilepath();
                    if (saveToFile(selectedImagePath, mBitmap))
                        saveAndUploadIamge(selectedImagePath, 1, "");
                    // saveAndUploadIamge already dismisses the same dialog, so this covers the
                    // case where saveToFile returned false.
                    progressDialog.dismiss();
                }




        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    private Intent getIntents() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setImageUri still runs on this path, so CameraImageUri keeps the plain file Uri used
            // later for decoding and deleting.
            File imageFile = new File(setImageUri().getPath());
            uri = FileProvider.getUriForFile(
                    getActivity().getApplicationContext(),
                    getActivity().getApplicationContext()
                            .getPackageName() + ".provider", imageFile);

        } else {
            uri = setImageUri();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        return intent;

    }

    /**
     * Creates the media directory if needed and names a new .jpg from Utility.getProfileUniqueId.
     * It stores the file Uri in CameraImageUri as a side effect; the file itself is written by the
     * camera.
     */
    private Uri setImageUri() {
        File filePath = new File(mediaDirectory);
        filePath.mkdirs();
        String name = Utility.getProfileUniqueId() + ".jpg";
        File file = new File(filePath, name);

        CameraImageUri = Uri.fromFile(file);
        return CameraImageUri;
    }

    /**
     * Same naming scheme as setImageUri, but returns an absolute path and leaves CameraImageUri
     * untouched; it returns null if anything throws.
     */
    private String getfilepath() {
        String path;
        try {
            File filePath = new File(mediaDirectory);

            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            String name = Utility.getProfileUniqueId() + ".jpg";
            File file = new File(filePath, name);
            path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        return path;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. Any exception, including a null path, is logged
     * and turns into false.
     */
    private Boolean saveToFile(String filePath, Bitmap imageBitmap) {

        try {

            FileOutputStream out = new FileOutputStream(filePath);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // After a camera capture has been re-encoded, the original capture file is deleted, so
            // only the new copy stays in mediaDirectory.
            if (CameraImageUri != null) {
                File file = new File(CameraImageUri.getPath());
                file.delete();
            }
            return true;
        } catch (Exception e) {
            Debug.e("GroupInfoActivity", e.toString());
            return false;
        }
    }


    @Override
    public void OnDocumentMediaTitleUpdate(String title, Integer value) {
        if (value == 1) {
            mediaTitle = title;
            uploadImage();
        }
        else
        {
            openAudioRecording(title);
        }
    }
}
