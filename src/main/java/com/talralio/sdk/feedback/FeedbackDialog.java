package com.talralio.sdk.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.talralio.sdk.R;
import com.talralio.sdk.utils.SystemUtils;

/**
 * Full-screen dialog that shows a screenshot and a text field, and either sends both as feedback
 * or closes along with its parent activity.
 */
public class FeedbackDialog extends Dialog {

    // Parent activity
    private final Activity activity;

    // Dialog views
    private final EditText feedbackEditText;

    // Screenshot bitmap
    private final Bitmap bitmap;

    public FeedbackDialog(Activity activity, Bitmap bitmap) {
        super(activity, R.style.dialog_feedback);

        this.activity = activity;
        this.bitmap = bitmap;

        // Not cancelable, so outside touches do nothing; the back key is handled by the listener
        // in init() instead.
        setCancelable(false);
        setContentView(R.layout.bb_feedback_dialog);

        // The dialog fills the window in both width and height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        feedbackEditText = (EditText) findViewById(R.id.bb_feedback_edit_text);

        ImageView screenshotImageView = (ImageView) findViewById(R.id.bb_screenshot_image_view);
        screenshotImageView.setImageBitmap(bitmap);

        init();
    }

    public void init() {
        // The back button closes the dialog and finishes the parent activity
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is consumed here; every other key goes on to the dialog's views.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    activity.finish();

                    // Return true to consume the key event
                    return true;
                }

                return false;
            }
        });

        View closeBtn = findViewById(R.id.bb_cancel_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedbackDialog.this.dismiss();
                activity.finish();
            }
        });

        View sendBtn = findViewById(R.id.bb_send_btn);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Launches async task to send the feedback
                final SendFeedbackAsyncTask.FeedbackInfo feedbackInfo = new SendFeedbackAsyncTask.FeedbackInfo(feedbackEditText.getText().toString(), bitmap, SystemUtils.getSystemInfo(activity));
                new SendFeedbackAsyncTask().execute(feedbackInfo);
                // The task runs on its own, so the dialog closes and the activity is finished right
                // after it starts without waiting for the send.
                FeedbackDialog.this.dismiss();
                activity.finish();
            }
        });
    }
}
