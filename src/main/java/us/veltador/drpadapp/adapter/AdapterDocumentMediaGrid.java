/*
 * Backs a grid of a patient document's media entries, where media_type 1 is an image, 2 is an
 * audio recording and 3 is a text note. addData replaces the list, and getView picks one of two
 * row layouts by type and wires each row's taps. Tapping an image opens a full-screen zoom dialog,
 * tapping a note opens the same dialog in text mode, and audio rows play and stop through one
 * MediaPlayer shared by the whole adapter. Each row's option button opens a popup that can hand
 * the file to an external app, open a DialogDocument editor for a note, or mark the entry deleted
 * in Realm. Image files resolve by file name under the profile media directory, audio files under
 * the audio directory with ".m4a" appended, and the zoom dialog and Edit action cast the Context
 * to MainActivity.
 */
package us.veltador.drpadapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.dialogs.DialogDocument;
import us.veltador.drpadapp.fragment.FragmentPatientDocument;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.DocumentMediaRealm;
import us.veltador.drpadapp.realm.model.PatientDocumentRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.Utility;
import us.veltador.drpadapp.utils.ZoomImageView;

public class AdapterDocumentMediaGrid extends BaseAdapter {
    private static final String TAG = AdapterVisitGrid.class.getSimpleName();
    /**
     * Rows currently shown, in display order; addData replaces the whole content and deleteMedia
     * removes single entries.
     */
    List<DocumentMediaRealm> mediaList = new ArrayList<>();
    private LayoutInflater infalter;
    private Context mContext;
    String profileDir = AppConstant.DIR_MEDIA_PROFILE;
    String audioDir = AppConstant.DIR_MEDIA_AUDIO;
    /**
     * Kept as a field rather than a local because the share button's listener runs later and reads
     * the file that dialogImageView resolved.
     */
    File imageFile = null;
    /**
     * One player for every audio row: starting any row resets whatever was playing, and any row's
     * stop button stops it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set only by the long constructor; the Edit popup action reads its patient id.
     */
    PatientDocumentRealm patientDocument;
    FragmentPatientDocument fragment;
    MyTypeFace typeFace;
    DialogDocument.OnDocumentMediaUpdate mediaUpdateListener;
    DialogDocument.OnDocumentNoteUpdate noteUpdateListener;
    DialogDocument.OnDocumentMediaTitleUpdate mediaTitleUpdateListener;
    RealmHelper realmHelper;

    /**
     * Full constructor; the three DialogDocument listeners are stored only to be passed on to
     * DialogDocument.newInstance when a note is edited.
     */
    public AdapterDocumentMediaGrid(Context context, FragmentPatientDocument patientDocument,
                                    PatientDocumentRealm patientDocument1,
                                    DialogDocument.OnDocumentMediaUpdate onDocumentUpdate,
                                    DialogDocument.OnDocumentNoteUpdate onDocumentNoteUpdate,
                                    DialogDocument.OnDocumentMediaTitleUpdate mediaTitleUpdate,
                                    RealmHelper realmHelper
    ) {
        this.infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        typeFace = new MyTypeFace(mContext);
        this.fragment = patientDocument;
        this.realmHelper = realmHelper;
        mediaPlayer = new MediaPlayer();
        this.patientDocument = patientDocument1;
        this.mediaUpdateListener = onDocumentUpdate;
        this.mediaTitleUpdateListener = mediaTitleUpdate;
        this.noteUpdateListener = onDocumentNoteUpdate;

    }

    /**
     * Leaves fragment, patientDocument and the three listeners null, so the Edit action, which
     * reads patientDocument, needs the long constructor.
     */
    public AdapterDocumentMediaGrid(Context context, RealmHelper realmHelper) {
        this.infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        typeFace = new MyTypeFace(mContext);
        this.realmHelper = realmHelper;
        mediaPlayer = new MediaPlayer();
    }


    /**
     * Resolves filepath inside profileDir, creating the directory if it is absent. If the file
     * does not exist, any pending load for iv is cancelled and iv shows the gray placeholder.
     */
    private void DisplayProfile(String filepath, ImageView iv) {
        File fileDirectory = new File(profileDir);
        // mkdirs also creates any missing parent directories.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        File imageFile = new File(fileDirectory.getAbsolutePath() + File.separator + filepath);
        if (imageFile.exists()) {
            Uri uri = Uri.fromFile(imageFile);
            // Uri.fromFile percent-encodes the path, for example a space becomes %20; decoding
            // turns it back into the literal characters before handing the string to the loader.
            String decodeStr_path = Uri.decode(uri.toString());
            ImageLoader.getInstance().displayImage(decodeStr_path, iv, Utility.options);
        } else {
            // A recycled ImageView may still have a load pending from the row it showed before;
            // cancelling stops that image from landing on top of the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(iv);
            iv.setImageResource(R.drawable.box_gray);
        }

    }

    /**
     * Plays the recording named filepath + ".m4a" from the audio directory; a missing file does
     * nothing, and any exception is logged instead of thrown.
     */
    private void PlayAudio(String filepath) {
        try {
            File fileDirectory = new File(audioDir);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
            String fileName = filepath + ".m4a";
            File audioFile = new File(fileDirectory.getAbsolutePath() + File.separator + fileName);

            if (audioFile.exists()) {
                // reset returns the shared player to its idle state, which setDataSource requires
                // whether the player is fresh, playing or stopped.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                // prepare is synchronous and blocks the calling thread until the file is ready to
                // play.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            Debug.e(TAG, e.toString());
        }
    }

    /**
     * Asks for confirmation, then marks the entry deleted in Realm instead of removing the record.
     */
    private void deleteMedia(DocumentMediaRealm realm) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Dr.Pad");
        builder.setMessage("Delete media ?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    // The entry leaves the grid at once, while the Realm record stays with
                    // is_delete 1, a fresh UTC modified date and is_sync set to true.
                    mediaList.remove(realm);
                    // Fields of a managed Realm object can only be changed between
                    // beginTransaction and commitTransaction.
                    realmHelper.realm.beginTransaction();
                    realm.setIs_delete(1);
                    realm.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    realm.setIs_sync(true);
                    realmHelper.realm.commitTransaction();
                    // Redraws the grid so the removed entry disappears.
                    notifyDataSetChanged();
                })
                .setNegativeButton("No", (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * For type 3 the filepath argument carries the note text itself; for any other type it is a
     * file name inside the profile directory, and the title shows that string either way.
     */
    private void dialogImageView(String filepath, Integer type) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zoom_imageview);

        ImageView backButton = (ImageView) dialog.findViewById(R.id.img_back);
        ImageView shareButton = (ImageView) dialog.findViewById(R.id.img_share);
        ImageView optionButton = (ImageView) dialog.findViewById(R.id.img_option);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        ZoomImageView imageView = (ZoomImageView) dialog.findViewById(R.id.img_zoom);
        TextView tvBigNote = (TextView) dialog.findViewById(R.id.tv_big_note);

        // Note mode hides the image view and the share button and shows the text full size.
        if (type == 3) {
            tvBigNote.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            tvBigNote.setText(filepath);
        } else {
            tvBigNote.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            try {
                File fileDirectory = new File(profileDir);
                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs();
                }
                imageFile = new File(fileDirectory.getAbsolutePath() + File.separator + filepath);
                // If the file is missing nothing is loaded, and the zoom view keeps whatever its
                // layout shows.
                if (imageFile.exists()) {
                    Uri uri = Uri.fromFile(imageFile);
                    String decodeStr_path = Uri.decode(uri.toString());
                    ImageLoader.getInstance().displayImage(decodeStr_path, imageView, Utility.options);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        backButton.setOnClickListener(v -> dialog.dismiss());

        // The file reaches the receiving app through EXTRA_STREAM; any exception, such as no app
        // accepting the intent, ends in a short toast.
        shareButton.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                File imageFileToShare = new File(imageFile.getAbsolutePath());
                Uri uri_path = Uri.fromFile(imageFileToShare);

                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri_path.toString());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

                intent.setDataAndType(uri_path, "image/jpeg");
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri_path);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"user@example.com"});
                intent.putExtra("address", "");
                mContext.startActivity(intent);
            } catch (Exception e) {
                Debug.e(TAG, e.toString());
                Toast.makeText(mContext, "Unable to share image", Toast.LENGTH_SHORT).show();
            }
        });

        optionButton.setOnClickListener(view -> {

        });

        txtTitle.setText(filepath);
        Point point = new Point();
        // This cast needs the adapter's Context to be a MainActivity.
        Display display = ((MainActivity) mContext).getWindowManager()
                .getDefaultDisplay();
        display.getSize(point);
        int width_display = point.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // MATCH_PARENT in both directions plus the transparent background below let the dialog
        // layout fill the whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Builds the per-row options menu; the Edit item is shown only for notes (type 3).
     */
    private void openPopup(ImageView button, DocumentMediaRealm mediaRealm, String noteText) {

        PopupMenu popup = new PopupMenu(mContext, button);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.medianote_popup_menu, popup.getMenu());

        if (mediaRealm.getMedia_type() == 3) {
            popup.getMenu().findItem(R.id.edit).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.edit).setVisible(false);
        }

        popup.setOnMenuItemClickListener(menuItem -> {
            // Items are matched by their displayed title, so a title that differs from these
            // literals matches no case and the tap does nothing.
            switch (menuItem.getTitle()
                    .toString()) {
                case "Open with external app":
                    // Images resolve in the profile directory by their plain file name; every
                    // other type takes the branch below and resolves in the audio directory with
                    // ".m4a" appended.
                    if (mediaRealm.getMedia_type() == 1) {
                        File fileDirectory = new File(profileDir);
                        if (!fileDirectory.exists()) {
                            fileDirectory.mkdirs();
                        }
                        File mediaFile = new File(fileDirectory.getAbsolutePath() + File.separator + mediaRealm.getFile_name());
                        if (mediaFile.exists()) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                File file = new File(mediaFile.getAbsolutePath());

                                Uri uri = Uri.fromFile(file);
                                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                                // The MIME type comes from the file extension, for example
                                // "scan.jpg" gives "image/jpeg"; an unknown extension gives null.
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                                intent.setDataAndType(uri, mimeType);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                Debug.e(TAG, e.toString());
                                Toast.makeText(mContext, "No app can open this file", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // Same steps as the image branch, but audio files are stored without an
                        // extension in their name, so ".m4a" is added first.
                        File fileDirectory = new File(audioDir);
                        if (!fileDirectory.exists()) {
                            fileDirectory.mkdirs();
                        }
                        String fileName = mediaRealm.getFile_name() + ".m4a";
                        File mediaFile = new File(fileDirectory.getAbsolutePath() + File.separator + fileName);
                        if (mediaFile.exists()) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                File file = new File(mediaFile.getAbsolutePath());

                                Uri uri = Uri.fromFile(file);
                                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                                intent.setDataAndType(uri, mimeType);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                Debug.e(TAG, e.toString());
                                Toast.makeText(mContext, "No app can open this file", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case "Edit":
                    Toast.makeText(mContext, "text edit", Toast.LENGTH_SHORT)
                            .show();
                    // Adds the note editor on top of fl_container and puts it on the back stack,
                    // so Back returns to the document screen.
                    FragmentTransaction fragmentTransaction = ((MainActivity) mContext).getSupportFragmentManager()
                            .beginTransaction();
                    fragmentTransaction.add(R.id.fl_container,
                            DialogDocument.newInstance( mediaUpdateListener,noteUpdateListener,mediaTitleUpdateListener, true,mediaRealm,patientDocument,patientDocument.getPatient_id(),noteText,false,0),
                            AppConstant.FRAGMENT_DIALOG)
                            .addToBackStack(FragmentPatientDocument.class.getName())
                            .commit();
                    // Records in MainActivity's static field which screen is now on top.
                    MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_CLINIC_NOTE;
                    break;

                case "Delete":
                    // deleteMedia shows its own confirmation before changing anything.
                    deleteMedia(mediaRealm);
                    break;
            }
            return true;
        });

        popup.show();
    }

    /**
     * Copies the caller's entries into mediaList rather than keeping the caller's list, then
     * redraws the grid.
     */
    public void addData(List<DocumentMediaRealm> mView_achiveRealms) {
        try {
            mediaList.clear();
            mediaList.addAll(mView_achiveRealms);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the DocumentMediaRealm; the entries are read from
        // mediaList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps media_type 2 to 2, 3 to 3, and 1 or any other value to 1, so unknown types render as
     * images.
     */
    @Override
    public int getItemViewType(int position) {
        int TYPE_IMAGE = 1;
        int TYPE_AUDIO = 2;
        int TYPE_NOTE = 3;
        int viewType = TYPE_IMAGE;

        if (mediaList.get(position)
                .getMedia_type() != 1) {
            if (mediaList.get(position)
                    .getMedia_type() == 2) {
                viewType = TYPE_AUDIO;
            } else if (mediaList.get(position)
                    .getMedia_type() == 3) {
                viewType = TYPE_NOTE;
            }
        } else {
            viewType = TYPE_IMAGE;
        }
        return viewType;
    }

    /**
     * Which fields are filled depends on the layout: image and note rows fill thumbnail, tv_notes,
     * txt_image_name and itemLayout, audio rows fill playButton, stopButton and txtTitle, and both
     * fill optionButton.
     */
    public class ViewHolder {
        ImageView thumbnail;
        ImageView playButton;
        ImageView optionButton;
        ImageView stopButton;
        RelativeLayout itemLayout;
        private TextView txtTitle;
        private TextView txt_image_name;
        private TextView tv_notes;


    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        ViewHolder holder;

        // A recycled convertView already carries its holder in its tag; the grid hands back only
        // views created for the same view type.
        if (convertView == null) {
            holder = new ViewHolder();
            // Images and notes share the row_visit_image layout; a note hides the thumbnail and
            // name and shows tv_notes instead.
            if (viewType == 1 || viewType == 3) {
                convertView = infalter.inflate(R.layout.row_visit_image, null);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_xray);
                holder.tv_notes = (TextView) convertView.findViewById(R.id.tv_notes);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
                holder.txt_image_name = (TextView) convertView.findViewById(R.id.txt_image_name);
                holder.txt_image_name.setTypeface(typeFace.getFont_Regular());
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rv_item);
            } else {
                convertView = infalter.inflate(R.layout.row_visit_audio, null);
                holder.playButton = (ImageView) convertView.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) convertView.findViewById(R.id.img_stop);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.lblTitle);
                holder.optionButton = (ImageView) convertView.findViewById(R.id.img_option);
            }
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Any exception while binding, such as a view missing from the layout, is printed and the
        // row is still returned.
        try {
            DocumentMediaRealm realmObj = mediaList.get(position);
            // Every type other than 2 and 3 is bound as an image.
            if (realmObj.getMedia_type() != 2 && realmObj.getMedia_type() != 3) {
                holder.txt_image_name.setText(realmObj.getTitle());
                DisplayProfile(realmObj.getFile_name(), holder.thumbnail);
                holder.thumbnail.setOnClickListener(v -> {
                    dialogImageView(realmObj.getFile_name(), 1);
                });
                holder.optionButton.setOnClickListener(view1 -> openPopup(holder.optionButton, realmObj, ""));
            } else if (realmObj.getMedia_type() == 3) {
                holder.thumbnail.setVisibility(View.GONE);
                holder.txt_image_name.setVisibility(View.GONE);
                holder.tv_notes.setVisibility(View.VISIBLE);
                holder.tv_notes.setText(realmObj.getSub_note());
                holder.tv_notes.setOnClickListener(v -> {
                    dialogImageView(realmObj.getSub_note(), 3);
                });
                // The editor receives the note text as currently shown in the row.
                holder.optionButton.setOnClickListener(view1 -> openPopup(holder.optionButton, realmObj, holder.tv_notes.getText()
                        .toString()));
            } else {
                holder.txtTitle.setText(realmObj.getTitle());
                holder.playButton.setOnClickListener(view1 -> {
                    try {
                        // PlayAudio catches its own exceptions, so this catch is an extra guard.
                        PlayAudio(realmObj.getFile_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Stops the shared player no matter which row started it; any exception stop
                // throws is caught and printed.
                holder.stopButton.setOnClickListener(view1 -> {
                    try {
                        mediaPlayer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                holder.optionButton.setOnClickListener(view1 -> openPopup(holder.optionButton, realmObj, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every value getItemViewType returns; those values are 1 to 3, so 4
        // keeps type 3 in range.
        return 4;
    }
}
