// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (android-image-cropper, not served here):
// there is no cropping UI; it copies the source picture to the output Uri (or a cache file) and returns it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Uri output = getIntent().getParcelableExtra(CropImage.EXTRA_OUTPUT);
        Intent result = new Intent().putExtra(CropImage.EXTRA_SOURCE, source);
        try {
            if (output == null) output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            try (InputStream in = getContentResolver().openInputStream(source);
                 OutputStream out = getContentResolver().openOutputStream(output)) {
                if (in == null || out == null) throw new java.io.FileNotFoundException(in == null ? "source" : "output");
                byte[] buf = new byte[8192];
                // Bytes are copied unchanged, so the output keeps the source's format and size;
                // the library instead re-encodes the cropped bitmap, as JPEG by default.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            setResult(RESULT_OK, result.putExtra(CropImage.EXTRA_RESULT_URI, output));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
