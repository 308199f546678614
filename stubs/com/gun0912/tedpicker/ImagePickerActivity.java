// Stand-in for the TedPicker image picker library (not served by any registry here): no device
// photo picker, so it returns RESULT_OK with the "image_uris" it was started with (empty if none).
package com.gun0912.tedpicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    public static final String EXTRA_IMAGE_URIS = "image_uris";

    private static Config config;

    public static void setConfig(Config config) {
        ImagePickerActivity.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_URIS);
        if (uris == null) {
            uris = new ArrayList<>();
        }

        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_IMAGE_URIS, uris);
        setResult(RESULT_OK, result);
        finish();
    }
}
