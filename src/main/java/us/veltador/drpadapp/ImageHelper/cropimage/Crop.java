package us.veltador.drpadapp.ImageHelper.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts CropImageActivity on an image: new Crop(source).output(destination).withFixedSize(w, h)
 * .start(activity). The activity gets the result under REQUEST_CROP: RESULT_OK with the
 * destination Uri, holding the w x h JPEG, under the extra "data".
 */
public class Crop {
    public static final int REQUEST_CROP = 6709;
    static final String EXTRA_WIDTH = "width";
    static final String EXTRA_HEIGHT = "height";

    private final Intent cropIntent = new Intent();

    public Crop(Uri source) {
        cropIntent.setData(source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    public Crop withFixedSize(int width, int height) {
        cropIntent.putExtra(EXTRA_WIDTH, width);
        cropIntent.putExtra(EXTRA_HEIGHT, height);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}
