package us.veltador.drpadapp.ImageHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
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
 * Picks images from the device's gallery, or takes one with the camera.
 * Extras: "folderMode" (show the albums first, titled "folderTitle", then an album's images,
 * titled "imageTitle"), "mode" (1 = a single image, returned on tap; otherwise several, up to
 * "limit", returned with Done), "showCamera", "imageDirectory" (the Pictures sub-folder a camera
 * photo goes to), "selectedImages" (the images already chosen, kept in multiple mode) and
 * "imageForHeader" (echoed back). The result is RESULT_OK with "selectedImages", an
 * ArrayList&lt;Image&gt;, and "imageForHeader".
 */
public class ImagePickerActivity extends AppCompatActivity {
    private static final int MODE_SINGLE = 1;
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_PERMISSION = 2002;

    private boolean folderMode;
    private int mode;
    private int limit;
    private String folderTitle;
    private String imageTitle;
    private String imageDirectory;
    private boolean imageForHeader;
    private ArrayList<Image> selectedImages = new ArrayList<>();

    private final Map<String, List<Image>> folders = new LinkedHashMap<>();
    private final List<Image> allImages = new ArrayList<>();
    /**
     * The images on screen, or null while the albums are shown.
     */
    private List<Image> shownImages;
    private File cameraFile;

    private TextView titleView;
    private TextView emptyView;
    private GridView gridView;
    private PickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_picker_activity);

        Intent intent = getIntent();
        folderMode = intent.getBooleanExtra("folderMode", false);
        mode = intent.getIntExtra("mode", MODE_SINGLE);
        limit = intent.getIntExtra("limit", 1);
        boolean showCamera = intent.getBooleanExtra("showCamera", false);
        folderTitle = intent.getStringExtra("folderTitle");
        imageTitle = intent.getStringExtra("imageTitle");
        imageDirectory = intent.getStringExtra("imageDirectory");
        imageForHeader = intent.getBooleanExtra("imageForHeader", false);
        ArrayList<Image> previous = intent.getParcelableArrayListExtra("selectedImages");
        if (mode != MODE_SINGLE && previous != null) {
            selectedImages.addAll(previous);
        }

        titleView = (TextView) findViewById(R.id.picker_title);
        emptyView = (TextView) findViewById(R.id.picker_empty);
        gridView = (GridView) findViewById(R.id.picker_grid);
        Button cameraButton = (Button) findViewById(R.id.picker_camera);
        Button doneButton = (Button) findViewById(R.id.picker_done);

        cameraButton.setVisibility(showCamera ? View.VISIBLE : View.GONE);
        cameraButton.setOnClickListener(v -> takePicture());
        doneButton.setVisibility(mode == MODE_SINGLE ? View.GONE : View.VISIBLE);
        doneButton.setOnClickListener(v -> finishWithResult(selectedImages));

        adapter = new PickerAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(position));

        // From Android 13, apps that target it read images under READ_MEDIA_IMAGES instead.
        String permission = Build.VERSION.SDK_INT >= 33 && getApplicationInfo().targetSdkVersion >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Without the permission only the camera can give an image.
            loadImages();
        }
    }

    /**
     * Reads every image file the MediaStore knows, newest first, grouped by album.
     */
    private void loadImages() {
        folders.clear();
        allImages.clear();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String folder = cursor.getString(1) != null ? cursor.getString(1) : new File(path).getParentFile().getName();
                Image image = new Image(path);
                allImages.add(image);
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<>());
                }
                folders.get(folder).add(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (folderMode) {
            showFolders();
        } else {
            showImages(allImages);
        }
    }

    private void showFolders() {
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
            showImages(new ArrayList<>(folders.values()).get(position));
            return;
        }
        Image image = shownImages.get(position);
        if (mode == MODE_SINGLE) {
            ArrayList<Image> result = new ArrayList<>();
            result.add(image);
            finishWithResult(result);
        } else if (selectedImages.contains(image)) {
            selectedImages.remove(image);
            adapter.notifyDataSetChanged();
        } else if (selectedImages.size() >= limit) {
            Toast.makeText(this, "You can select up to " + limit + " images", Toast.LENGTH_SHORT).show();
        } else {
            selectedImages.add(image);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes a photo into Pictures/&lt;imageDirectory&gt;; it is returned as soon as it is taken.
     */
    private void takePicture() {
        File directory = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES),
                imageDirectory != null ? imageDirectory : "Camera");
        directory.mkdirs();
        cameraFile = new File(directory, "IMG_" + Utility.getProfileUniqueId() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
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
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && cameraFile != null && cameraFile.exists() && cameraFile.length() > 0) {
            MediaScannerConnection.scanFile(this, new String[]{cameraFile.getAbsolutePath()}, null, null);
            ArrayList<Image> result = new ArrayList<>();
            if (mode != MODE_SINGLE) {
                result.addAll(selectedImages);
            }
            result.add(new Image(cameraFile.getAbsolutePath()));
            finishWithResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        if (folderMode && shownImages != null) {
            showFolders();
        } else {
            super.onBackPressed();
        }
    }

    private void finishWithResult(ArrayList<Image> images) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selectedImages", images);
        data.putExtra("imageForHeader", imageForHeader);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Cells of the albums (first image, name and count) or of the images (selected ones framed).
     */
    private class PickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownImages == null ? folders.size() : shownImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.image_picker_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.picker_item_image);
            TextView nameView = (TextView) convertView.findViewById(R.id.picker_item_name);
            Image image;
            if (shownImages == null) {
                Map.Entry<String, List<Image>> folder = new ArrayList<>(folders.entrySet()).get(position);
                image = folder.getValue().get(0);
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(folder.getKey() + " (" + folder.getValue().size() + ")");
                convertView.setBackgroundColor(0xFFDDDDDD);
            } else {
                image = shownImages.get(position);
                nameView.setVisibility(View.GONE);
                convertView.setBackgroundColor(selectedImages.contains(image) ? 0xFF1E6FB8 : 0xFFDDDDDD);
            }
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(image.getPath())).toString(), imageView, Utility.options);
            return convertView;
        }
    }
}
