// Stand-in for Android-Image-Cropper: CropImageView, only its CropResult type.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    /** CropResult. */
    public static class b_2 {
        /** The cropped image's Uri. */
        public Uri r;

        public b_2(Uri uri) {
            r = uri;
        }
    }
}
