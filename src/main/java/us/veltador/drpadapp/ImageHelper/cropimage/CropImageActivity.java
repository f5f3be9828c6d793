/*
 * Crops a region of the source image, chosen in CropImageView, and writes it as a JPEG of the
 * requested pixel size to the output Uri. onCreate decodes the source downsampled and cancels at
 * once when the image or the output is missing. It then hands the bitmap and target size to the
 * view. Done calls saveCrop, which reads the frame from the view in bitmap pixels, cuts and scales
 * that region, and writes it.
 */
package us.veltador.drpadapp.ImageHelper.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.utils.Debug;

/**
 * The crop screen Crop starts: the user moves a frame of the requested proportions over the
 * image; Done writes that part, scaled to the requested size, as a JPEG to the output Uri and
 * returns RESULT_OK with the output Uri under "data". Cancel, or an image that cannot be read or
 * written, returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final String TAG = "CropImageActivity";
    /**
     * Upper bound in pixels for either side of the decoded bitmap, which limits memory use for
     * large photos.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private Bitmap bitmap;
    private Uri output;
    private int width;
    private int height;
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        Intent intent = getIntent();
        output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Decoding happens before the views are set up, so a missing source or output finishes
        // with RESULT_CANCELED before anything is shown.
        bitmap = decode(intent.getData());
        if (bitmap == null || output == null) {
            Toast.makeText(this, "The image could not be opened", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Without size extras, the output keeps the decoded bitmap's size and the frame covers the
        // whole image.
        width = intent.getIntExtra(Crop.EXTRA_WIDTH, bitmap.getWidth());
        height = intent.getIntExtra(Crop.EXTRA_HEIGHT, bitmap.getHeight());

        cropView = (CropImageView) findViewById(R.id.crop_image);
        cropView.setImage(bitmap, width, height);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.crop_done).setOnClickListener(v -> saveCrop());
    }

    /**
     * Reads the image, halving its size until neither side exceeds MAX_DECODE_SIZE.
     */
    private Bitmap decode(Uri source) {
        if (source == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions. That stream is consumed, so the pixel pass
            // opens a new one.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Finds the power-of-two sample that brings both sides to at most 2048. A 5000x3000
            // photo gives 2500x1500 at 2, then 1250x750 at 4. If the bounds pass fails, the sizes
            // stay negative, sample stays 1, and the second decode returns null.
            while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Debug.e(TAG, "decode Exception:" + e.toString());
            return null;
        }
    }

    private void saveCrop() {
        Rect rect = cropView.getCropRect();
        // The rect is in the decoded bitmap's pixels and is at least 1x1, so createBitmap gets a
        // valid region.
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // Scaled to exactly width x height. The frame already has that aspect, so only rounding
        // changes the proportions.
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Debug.e(TAG, "saveCrop Exception:" + e.toString());
            Toast.makeText(this, "The cropped image could not be saved", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The output Uri goes back under "data", where Crop's callers read it.
        setResult(RESULT_OK, new Intent().putExtra("data", output));
        finish();
    }
}
