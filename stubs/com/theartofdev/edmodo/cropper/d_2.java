// Stand-in for Android-Image-Cropper: CropImage, only its ActivityResult type.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class d_2 {
    /** ActivityResult, the parcelable crop result. */
    public static class a_2 extends CropImageView.b_2 implements Parcelable {
        public a_2(Uri uri) {
            super(uri);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the Uri is parcelled; the library also writes error, crop points and rotation.
            dest.writeParcelable(r, flags);
        }

        public static final Creator<a_2> CREATOR = new Creator<a_2>() {
            public a_2 createFromParcel(Parcel in) { return new a_2(in.readParcelable(Uri.class.getClassLoader())); }
            public a_2[] newArray(int size) { return new a_2[size]; }
        };
    }
}
