/*
 * Lets the user choose one image, either from the MediaStore's images grouped into albums or by
 * taking a new photo with a camera app, and returns it to the caller. onCreate reads the extras
 * and loads the albums once read permission is granted or has been answered; loadImages fills
 * folders and shows the album grid. One PickerAdapter serves two modes: shownImages null means
 * albums, otherwise one album's images. A tap on an album switches to image mode, and a tap on an
 * image finishes. The camera path keeps its target file in cameraFile and finishes from
 * onActivityResult.
 */
package us.veltador.drpadapp.ImageHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.utils.Utility;

/**
 * Picks one image from the device's gallery, or takes one with the camera.
 * Shows the albums first, titled "folderTitle", then an album's images, titled "imageTitle"; the
 * tapped image is returned. Extras besides those: "imageDirectory" (the Pictures sub-folder a
 * camera photo goes to) and "imageForHeader" (echoed back). The result is RESULT_OK with
 * "selectedImages", an ArrayList&lt;Image&gt; holding the image, and "imageForHeader".
 */
public class ImagePickerActivity extends AppCompatActivity {
    /**
     * Request codes that separate the camera result in onActivityResult from the permission answer
     * in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_PERMISSION = 2002;

    private String folderTitle;
    private String imageTitle;
    private String imageDirectory;
    private boolean imageForHeader;

    /**
     * Maps an album name to its images, newest first. LinkedHashMap keeps albums in the order they
     * were first met, so the newest image's album comes first, and grid positions index this
     * order.
     */
    private final Map<String, List<Image>> folders = new LinkedHashMap<>();
    /**
     * The images on screen, or null while the albums are shown.
     */
    private List<Image> shownImages;
    /**
     * Target file of the photo being taken. It is saved in onSaveInstanceState so the camera
     * result can still be matched if the activity is recreated while the camera app runs.
     */
    private File cameraFile;

    private TextView titleView;
    private TextView emptyView;
    private GridView gridView;
    private PickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_picker_activity);
        // The camera target is restored first, since onActivityResult for REQUEST_CAMERA can
        // arrive on a recreated activity.
        String savedCameraPath = savedInstanceState != null ? savedInstanceState.getString("cameraFile") : null;
        if (savedCameraPath != null) {
            cameraFile = new File(savedCameraPath);
        }

        Intent intent = getIntent();
        folderTitle = intent.getStringExtra("folderTitle");
        imageTitle = intent.getStringExtra("imageTitle");
        imageDirectory = intent.getStringExtra("imageDirectory");
        imageForHeader = intent.getBooleanExtra("imageForHeader", false);

        titleView = (TextView) findViewById(R.id.picker_title);
        emptyView = (TextView) findViewById(R.id.picker_empty);
        gridView = (GridView) findViewById(R.id.picker_grid);
        Button cameraButton = (Button) findViewById(R.id.picker_camera);

        cameraButton.setOnClickListener(v -> takePicture());

        adapter = new PickerAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(position));

        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Loads at once when the permission is already granted; otherwise loading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loading runs whatever the answer. If nothing can be read, folders stays empty and the
        // empty message shows.
        if (requestCode == REQUEST_PERMISSION) {
            // Without the permission only the camera can give an image.
            loadImages();
        }
    }

    /**
     * Reads every image file the MediaStore knows, newest first, grouped by album.
     */
    private void loadImages() {
        // Clearing first lets a repeated load rebuild the albums instead of appending duplicates.
        folders.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorted by DATE_ADDED descending, so both the album order and each album's list run
        // newest first. Try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists are skipped, so the grid never shows a missing
                // file.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // Without an album name, the parent directory's name is used; for example,
                // /sdcard/Pictures/Trips/a.jpg goes to Trips.
                String folder = cursor.getString(1) != null ? cursor.getString(1) : new File(path).getParentFile().getName();
                Image image = new Image(path);
                // An album's list is created only together with its first image, so no list in
                // folders is ever empty. getView relies on that when it takes the cover image.
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<>());
                }
                folders.get(folder).add(image);
            }
        } catch (Exception e) {
            // A read error is printed, and the albums read up to that point are still shown.
            e.printStackTrace();
        }
        showFolders();
    }

    private void showFolders() {
        // Null marks album mode for getCount, getView, onItemClicked and onBackPressed.
        shownImages = null;
        titleView.setText(folderTitle);
        emptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void showImages(List<Image> images) {
        shownImages = images;
        titleView.setText(imageTitle);
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void onItemClicked(int position) {
        if (shownImages == null) {
            // In album mode, the position is mapped to an album by copying the map's values in
            // insertion order, the same order getView uses for entrySet.
            showImages(new ArrayList<>(folders.values()).get(position));
            return;
        }
        // The result extra is a list, so the single tapped image is wrapped in a one-element list.
        ArrayList<Image> result = new ArrayList<>();
        result.add(shownImages.get(position));
        finishWithResult(result);
    }

    /**
     * Takes a photo into Pictures/&lt;imageDirectory&gt;; it is returned as soon as it is taken.
     */
    private void takePicture() {
        // The path is external storage/Pictures/imageDirectory; mkdirs creates any missing levels.
        File directory = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES),
                imageDirectory);
        directory.mkdirs();
        // The file name comes from Utility.getProfileUniqueId. The path is kept in cameraFile for
        // onActivityResult and onSaveInstanceState.
        cameraFile = new File(directory, "IMG_" + Utility.getProfileUniqueId() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The camera app gets a FileProvider content Uri under the authority package name +
            // ".provider", and the flags let it write the photo there. If no provider matches that
            // authority or no app handles ACTION_IMAGE_CAPTURE, the exception is caught and a
            // toast is shown.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "No camera available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file must exist and be non-empty as well as RESULT_OK. A camera that returns OK
        // without writing therefore leaves the picker open, as a cancelled capture does.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && cameraFile != null && cameraFile.exists() && cameraFile.length() > 0) {
            // Registers the new photo with the MediaStore so it appears in later album lists.
            MediaScannerConnection.scanFile(this, new String[]{cameraFile.getAbsolutePath()}, null, null);
            ArrayList<Image> result = new ArrayList<>();
            result.add(new Image(cameraFile.getAbsolutePath()));
            finishWithResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from an album returns to the album grid. Back from the albums leaves the activity,
        // and with no result set the caller receives RESULT_CANCELED.
        if (shownImages != null) {
            showFolders();
        } else {
            super.onBackPressed();
        }
    }

    private void finishWithResult(ArrayList<Image> images) {
        Intent data = new Intent();
        // putParcelableArrayListExtra requires an ArrayList of Parcelables, which Image is.
        // imageForHeader is the caller's extra sent back unchanged.
        data.putParcelableArrayListExtra("selectedImages", images);
        data.putExtra("imageForHeader", imageForHeader);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Cells of the albums (first image, name and count) or of the images.
     */
    private class PickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownImages == null ? folders.size() : shownImages.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not an Image; cells look up their data by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, and both views are rebound below, including the name's
            // visibility.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.image_picker_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.picker_item_image);
            TextView nameView = (TextView) convertView.findViewById(R.id.picker_item_name);
            Image image;
            if (shownImages == null) {
                // The cover is the album's first, and newest, image. The label is the album name
                // with its count, for example "Camera (12)".
                Map.Entry<String, List<Image>> folder = new ArrayList<>(folders.entrySet()).get(position);
                image = folder.getValue().get(0);
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(folder.getKey() + " (" + folder.getValue().size() + ")");
            } else {
                image = shownImages.get(position);
                nameView.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(image.getPath())).toString(), imageView, Utility.options);
            return convertView;
        }
    }
}
