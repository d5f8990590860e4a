// Stand-in for Android-Image-Cropper: CropImageActivity; shows nothing and returns RESULT_CANCELED
// (a test delivers a crop result itself).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
