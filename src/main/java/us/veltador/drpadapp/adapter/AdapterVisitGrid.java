/*
 * Backs a grid of clinical media for a visit. Each ClinicalMedia in the adapter's list becomes an
 * image row (type "1" and any unrecognised type), a text-note row (type "3") or an audio row (type
 * "2"). Rows use the view-holder pattern, and their taps open a full-screen viewer, play audio
 * through one MediaPlayer shared by every row, or open a popup to open the file in another app,
 * edit a note, or delete the item. Files are found on disk by media name: images in the profile
 * media directory under the name as stored, and audio in the audio directory with ".m4a" appended.
 * Callers fill the grid with addData, and deletion marks the Realm record while removing it from
 * the list in place.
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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import us.veltador.drpadapp.dialogs.DialogClinicNote;
import us.veltador.drpadapp.fragment.FragmentVisitNotes;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.Utility;
import us.veltador.drpadapp.utils.ZoomImageView;

public class AdapterVisitGrid extends BaseAdapter {

    private static final String TAG = "AdapterVisitGrid";
    private Context mContext;
    private LayoutInflater infalter;
    RealmHelper realmHelper;
    /**
     * Rows are bound from this list, and addData replaces its whole contents.
     */
    List<ClinicalMedia> mediaList = new ArrayList<>();
    /**
     * A single player serves all audio rows, so starting one row resets whatever another row was
     * playing, and any stop button stops it.
     */
    MediaPlayer mediaPlayer;
    MyTypeFace typeFace;
    FragmentVisitNotes visitNotesFragment;
    String profileDir = AppConstant.DIR_MEDIA_PROFILE;
    String audioDir = AppConstant.DIR_MEDIA_AUDIO;
    /**
     * Set only when the viewer opens an image; the viewer's share button reads it later, so it
     * always points at the image most recently opened.
     */
    File currentImageFile = null;
    /**
     * Only the longer constructor sets this field and the two listeners. With the short
     * constructor they stay null, and the "Edit" popup action needs them.
     */
    ClinicalNoteRealm clinicalNote;
    DialogClinicNote.OnClinicNoteUpdate noteUpdateListener;
    DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener;

    public AdapterVisitGrid(Context context, FragmentVisitNotes parent, ClinicalNoteRealm clinicalNote, DialogClinicNote.OnClinicNoteMediaUpdate mediaUpdateListener, DialogClinicNote.OnClinicNoteUpdate noteUpdateListener, RealmHelper realmHelper) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.typeFace = new MyTypeFace(context);
        this.visitNotesFragment = parent;
        this.realmHelper = realmHelper;
        mediaPlayer = new MediaPlayer();
        this.clinicalNote = clinicalNote;
        this.mediaUpdateListener = mediaUpdateListener;
        this.noteUpdateListener = noteUpdateListener;
    }

    /**
     * Leaves the fragment, the clinical note and both listeners null.
     */
    public AdapterVisitGrid(Context context, RealmHelper realmHelper) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.typeFace = new MyTypeFace(context);
        this.realmHelper = realmHelper;
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Image files are looked up by the media name exactly as stored, with no extension added. If
     * the file is missing, the view shows the gray placeholder.
     */
    private void DisplayProfile(String filename, ImageView profileImage) {
        // The directory is created if it is missing, so later lookups see an empty folder rather
        // than a missing path.
        File dir = new File(profileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = new File(dir.getAbsolutePath() + File.separator + filename);
        if (imageFile.exists()) {
            Uri imageUri = Uri.fromFile(imageFile);
            // Uri.fromFile percent-encodes characters such as spaces ("my scan.jpg" becomes
            // "my%20scan.jpg"), and decode turns them back before the string goes to ImageLoader.
            String uri = Uri.decode(imageUri.toString());
            ImageLoader.getInstance().displayImage(uri, profileImage, Utility.options);
        } else {
            // Rows are recycled, so any load still pending for this ImageView is cancelled first;
            // otherwise an earlier item's image could land on top of the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(profileImage);
            profileImage.setImageResource(R.drawable.box_gray);
        }
    }

    private void PlayAudio(String filename) {
        try {
            File dir = new File(audioDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Audio is stored by media name plus extension: the name "visit1" resolves to
            // audioDir/visit1.m4a.
            filename = filename + ".m4a";
            File audioFile = new File(dir.getAbsolutePath() + File.separator + filename);
            // A missing file plays nothing and gives no message.
            if (audioFile.exists()) {
                // reset returns the shared player to its idle state, which setDataSource needs
                // even after an earlier track has played. prepare runs synchronously before start.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // Any error, including an unreadable file, is only logged.
            Debug.e(TAG, e.toString());
        }
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show until addData is called again.
     */
    public void addData(List<ClinicalMedia> dataModel) {
        try {
            mediaList.clear();
            mediaList.addAll(dataModel);
            this.notifyDataSetChanged();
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
        // Returns the index itself, not the ClinicalMedia at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns only 1, 2 or 3, which stay below this count as the recycler
        // requires.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the stored type string to a row kind: "1" gives 1, "2" gives 2, "3" gives 3, and
        // anything else falls back to 1, the image row. A null type throws here, outside any try
        // block.
        if (mediaList.get(position).getType().equals("1")) {
            return 1;
        } else if (mediaList.get(position).getType().equals("2")) {
            return 2;
        } else if (mediaList.get(position).getType().equals("3")) {
            return 3;
        }
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        final ViewHolder holder;
        int type = getItemViewType(position);
        if (view == null) {
            holder = new ViewHolder();
            // Image rows and text-note rows share one layout, which holds both the image views and
            // the note text. Audio rows use a separate layout with play and stop buttons.
            if (type == 1 || type == 3) {
                view = infalter.inflate(R.layout.row_visit_image, null);
                holder.xrayImage = (ImageView) view.findViewById(R.id.img_xray);
                holder.tv_notes = (TextView) view.findViewById(R.id.tv_notes);
                holder.optionButton = (ImageView) view.findViewById(R.id.img_option);
                holder.txt_image_name = (TextView) view.findViewById(R.id.txt_image_name);
                holder.txt_image_name.setTypeface(typeFace.getFont_Regular());
                holder.itemLayout = (RelativeLayout) view.findViewById(
                        R.id.rv_item);
            } else {
                // In audio rows the holder's image, name and note fields stay null, and in image
                // rows the play and stop fields stay null. The bind branches below touch only the
                // fields of their own layout.
                view = infalter.inflate(R.layout.row_visit_audio, null);
                holder.playButton = (ImageView) view.findViewById(R.id.img_play);
                holder.stopButton = (ImageView) view.findViewById(R.id.img_stop);
                holder.optionButton = (ImageView) view.findViewById(R.id.img_option);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            final ClinicalMedia media = mediaList.get(position);
            // Every type other than "2" and "3" is bound as an image, matching the fallback in
            // getItemViewType.
            if (!media.getType().equals("2") && !media.getType().equals("3")) {
                // A status of exactly 1 shows the completion icon beside the name. A null or any
                // other status clears the icons, which also wipes any icon left on a recycled row.
                if (media.getStatus() != null && media.getStatus() == 1) {
                    holder.txt_image_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_complete_ico, 0, 0, 0);
                } else {
                    holder.txt_image_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                holder.txt_image_name.setText(media.getName());

                DisplayProfile(media.getName(), holder.xrayImage);

                holder.xrayImage.setOnClickListener(v -> dialogImageView(media.getName(), "1"));

                holder.optionButton.setOnClickListener(v -> openPopup(holder.optionButton, media, ""));
            } else if (media.getType().equals("3")) {
                // A text note reuses the image layout but hides the picture and the name, and
                // shows the note text, which is stored in the media name.
                holder.xrayImage.setVisibility(View.GONE);
                holder.txt_image_name.setVisibility(View.GONE);
                holder.tv_notes.setVisibility(View.VISIBLE);
                holder.tv_notes.setText(media.getName());
                holder.tv_notes.setOnClickListener(v -> dialogImageView(media.getName(), "3"));
                // The text passed to the popup is read from the view when the menu is clicked, so
                // it is the note as shown on the row.
                holder.optionButton.setOnClickListener(v -> openPopup(holder.optionButton, media, holder.tv_notes.getText().toString()));
            } else {
                holder.playButton.setOnClickListener(v -> {
                    try {
                        PlayAudio(media.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                holder.stopButton.setOnClickListener(v -> {
                    try {
                        mediaPlayer.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                holder.optionButton.setOnClickListener(v -> openPopup(holder.optionButton, media, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Holds the child views of one row so a recycled row can be rebound without repeated
     * findViewById calls.
     */
    public class ViewHolder {
        ImageView playButton, stopButton, xrayImage, optionButton;
        private TextView txt_image_name, tv_notes;
        RelativeLayout itemLayout;
    }

    private void dialogImageView(final String imageName, final String type) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the viewer, but the back key does, and so does the back
        // icon.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zoom_imageview);

        ImageView img_back = (ImageView) dialog.findViewById(R.id.img_back);
        ImageView img_share = (ImageView) dialog.findViewById(R.id.img_share);
        ImageView img_option = (ImageView) dialog.findViewById(R.id.img_option);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        ZoomImageView img_zoom = (ZoomImageView) dialog.findViewById(R.id.img_zoom);
        TextView tv_big_note = (TextView) dialog.findViewById(R.id.tv_big_note);

        // Type "3" shows the note text in large type with no image and no share button. Other
        // types load the stored image into the zoom view.
        if (type.equals("3")) {
            tv_big_note.setVisibility(View.VISIBLE);
            img_zoom.setVisibility(View.GONE);
            img_share.setVisibility(View.GONE);
            tv_big_note.setText(imageName);
        } else {
            tv_big_note.setVisibility(View.GONE);
            img_zoom.setVisibility(View.VISIBLE);
            img_share.setVisibility(View.VISIBLE);
            try {
                File dir = new File(profileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The image is looked up by its name exactly as stored, with no extension added.
                // If the file is missing, the zoom view stays empty while the title still shows
                // the name.
                currentImageFile = new File(dir.getAbsolutePath() + File.separator + imageName);
                if (currentImageFile.exists()) {
                    Uri imageUri = Uri.fromFile(currentImageFile);
                    String uri = Uri.decode(imageUri.toString());
                    ImageLoader.getInstance().displayImage(uri, img_zoom, Utility.options);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        img_back.setOnClickListener(v -> dialog.dismiss());

        img_share.setOnClickListener(v -> {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Uses the file recorded when the viewer loaded its image.
                File imageFile = new File(currentImageFile.getAbsolutePath());

                share.setDataAndType(Uri.fromFile(imageFile), "image/jpeg");
                // setType clears the data set on the line above, so the image reaches the
                // receiving app through EXTRA_STREAM.
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                share.putExtra(Intent.EXTRA_EMAIL, new String[]{"user@example.com"});
                share.putExtra("address", "");

                // The send intent goes straight to startActivity without a chooser. Failures are
                // caught and shown as a toast.
                mContext.startActivity(share);

            } catch (Exception e) {
                Debug.e(TAG, e.toString());
                Toast.makeText(mContext, "Unable to share image", Toast.LENGTH_SHORT).show();
            }
        });

        img_option.setOnClickListener(v -> {

        });
        txt_title.setText(imageName);

        // Assumes the context is a MainActivity; any other context throws a ClassCastException
        // here.
        Display display = ((MainActivity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        //This makes the dialog take up the full width and height
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        // A transparent window background lets the dialog layout draw the full screen itself.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

    }

    private void openPopup(ImageView imgView, ClinicalMedia media, String note) {

        PopupMenu popupMenu = new PopupMenu(mContext, imgView);
        popupMenu.getMenuInflater().inflate(R.menu.medianote_popup_menu, popupMenu.getMenu());
        // Only text notes can be edited, so the Edit item is visible only for type "3".
        if (media.getType().equals("3")) {
            popupMenu.getMenu().findItem(R.id.edit).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.edit).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(menuItem -> {

            // Actions are chosen by the menu item's visible title, so changing a title in the menu
            // resource means changing the matching case label here.
            switch (menuItem.getTitle().toString()) {
                case "Open with external app":
                    // Type "1" images are opened by their raw name from the profile directory.
                    // Every other type is looked up in the audio directory with ".m4a" appended,
                    // and if the file is missing nothing happens.
                    if (media.getType().equals("1")) {
                        File dir = new File(profileDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File mediaFile = new File(dir.getAbsolutePath() + File.separator + media.getName());
                        if (mediaFile.exists()) {
                            try {
                                Intent share = new Intent(Intent.ACTION_VIEW);
                                File imageFile = new File(mediaFile.getAbsolutePath());

                                // check if file has some extension at end
                                String urlString = Uri.fromFile(imageFile).toString();
                                // The MIME type is taken from the file name's extension:
                                // "scan.png" gives "png" and then "image/png". A name with no
                                // extension gives a null type, which is passed on as it is.
                                String extension = MimeTypeMap.getFileExtensionFromUrl(urlString);
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                                share.setDataAndType(Uri.fromFile(imageFile), mimeType);
                                mContext.startActivity(share);
                            } catch (Exception e) {
                                Debug.e(TAG, e.toString());
                                // Shown for any failure to start the viewer, including when no
                                // installed app handles the intent.
                                Toast.makeText(mContext, "No app can open this file", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        File dir = new File(audioDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String filename = media.getName() + ".m4a";
                        File mediaFile = new File(dir.getAbsolutePath() + File.separator + filename);
                        if (mediaFile.exists()) {
                            try {
                                Intent share = new Intent(Intent.ACTION_VIEW);
                                File imageFile = new File(mediaFile.getAbsolutePath());

                                // check if file has some extension at end
                                String urlString = Uri.fromFile(imageFile).toString();
                                String extension = MimeTypeMap.getFileExtensionFromUrl(urlString);
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                                share.setDataAndType(Uri.fromFile(imageFile), mimeType);
                                mContext.startActivity(share);
                            } catch (Exception e) {
                                Debug.e(TAG, e.toString());
                                Toast.makeText(mContext, "No app can open this file", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case "Edit":
                    // Builds the editor with the adapter's clinical note, its appointment and
                    // patient ids, and the note text read from the row. This needs the longer
                    // constructor, and the context must be a MainActivity.
                    Toast.makeText(mContext, "text edit", Toast.LENGTH_SHORT).show();
                    ((MainActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .add(R.id.fl_container, DialogClinicNote.newInstance(mediaUpdateListener, noteUpdateListener, false, media, clinicalNote, clinicalNote.getAppointment_id(), clinicalNote.getPatient_id(), note), AppConstant.FRAGMENT_DIALOG)
                            .addToBackStack(FragmentVisitNotes.class.getName()).commit();
                    // marks the note editor as the current fragment
                    MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_CLINIC_NOTE;
                    break;
                case "Delete":
                    deleteMedia(media);
                    break;
            }
            return true;
        });
        popupMenu.show();

    }

    private void deleteMedia(ClinicalMedia media) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Dr.Pad");
        alertDialog.setMessage("Delete media ?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    dialog.dismiss();
                    // The item is removed from the adapter at once. The Realm record is not
                    // deleted but flagged: is_delete is set to 1, the modified time is set to the
                    // current UTC time, and sync is set to true.
                    mediaList.remove(media);
                    // Realm allows changes to a managed object only inside a write transaction, so
                    // the three setters must stay between begin and commit.
                    realmHelper.realm.beginTransaction();
                    media.setIs_delete(1);
                    media.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    media.setSync(true);
                    realmHelper.realm.commitTransaction();
                    // Redraws the grid without the removed item.
                    notifyDataSetChanged();
                })
                .setNegativeButton("No", (dialog, id) -> dialog.cancel());

        AlertDialog alert = alertDialog.create();
        alert.show();

    }
}
