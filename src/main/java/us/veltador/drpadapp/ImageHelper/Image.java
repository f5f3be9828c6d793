/*
 * Carries one image's absolute file path between activities as a Parcelable. writeToParcel writes
 * the path as a single string, and CREATOR rebuilds an Image through the Parcel constructor, which
 * reads that string back in the same order.
 */
package us.veltador.drpadapp.ImageHelper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image picked in ImagePickerActivity, known by its absolute file path.
 */
public class Image implements Parcelable {
    private String path;

    public Image(String path) {
        this.path = path;
    }

    protected Image(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
