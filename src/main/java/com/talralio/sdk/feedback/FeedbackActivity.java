package com.talralio.sdk.feedback;

import android.app.Activity;
import android.os.Bundle;

import com.talralio.sdk.TalraLio;

/**
 * Transparent activity that hosts the FeedbackDialog; the dialog finishes it on cancel or send.
 */
public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the bitmap left by the latest shake. After the process is recreated the static
        // field is null again.
        new FeedbackDialog(this, TalraLio.screenshot).show();
    }
}
