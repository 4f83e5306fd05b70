package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for the image cropper's CropImageView; the app uses only its result type b_2.
 */
public class CropImageView {
    // A crop's result: the cropped image's uri, or the error that stopped the crop.
    public static class b_2 {
        public final Uri c;
        public final Exception d;

        public b_2(Uri uri, Exception error) {
            c = uri;
            d = error;
        }
    }
}
