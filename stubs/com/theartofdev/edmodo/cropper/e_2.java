// Stand-in for Android-Image-Cropper: CropImageOptions (obfuscated name), defaults only.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class e_2 implements Parcelable {
    public e_2() {
    }

    /** validate(): the defaults are always valid. */
    public void a() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<e_2> CREATOR = new Creator<e_2>() {
        public e_2 createFromParcel(Parcel in) { return new e_2(); }
        public e_2[] newArray(int size) { return new e_2[size]; }
    };
}
