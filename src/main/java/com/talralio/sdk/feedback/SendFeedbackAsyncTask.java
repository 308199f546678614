/*
 * Runs on AsyncTask's background thread. It takes the first FeedbackInfo, encodes its screenshot
 * as a PNG in Base64 and puts text, image and system info into one JSON object. It posts that
 * object with HttpUtils.makeRequest, and the response text becomes the task's result.
 */
package com.talralio.sdk.feedback;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import com.talralio.sdk.TalraLio;
import com.talralio.sdk.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Async task that posts a feedback (text, screenshot and system info) to the server
 */
public class SendFeedbackAsyncTask extends AsyncTask<SendFeedbackAsyncTask.FeedbackInfo, Void, String> {

    /**
     * Holds what one feedback sends; its final fields are set once and read only by
     * doInBackground.
     */
    public static class FeedbackInfo {
        private final String text;
        private final Bitmap screenshot;
        private final Map<String, String> systemInfo;

        public FeedbackInfo(String text, Bitmap screenshot, Map<String, String> systemInfo) {
            this.text = text;
            this.screenshot = screenshot;
            this.systemInfo = systemInfo;
        }
    }

    @Override
    protected String doInBackground(FeedbackInfo... params) {
        // Only params[0] is used, so execute must be given at least one FeedbackInfo; any extra
        // ones are ignored.
        FeedbackInfo feedbackInfo = params[0];

        // The screenshot is sent as a Base64 PNG
        ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the image is held in memory
        // first as bytes, then as a Base64 string.
        feedbackInfo.screenshot.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
        // NO_WRAP leaves out line breaks, so the Base64 text is one unbroken JSON string.
        String screenshot = Base64.encodeToString(pngStream.toByteArray(), Base64.NO_WRAP);

        JSONObject body = new JSONObject();
        try {
            body.put("text", feedbackInfo.text);
            body.put("screenshot", screenshot);
            body.put("system_info", new JSONObject(feedbackInfo.systemInfo));
        } catch (JSONException e) {
            e.printStackTrace();
            // A null result means the body could not be built, while an empty string from
            // makeRequest means the request itself failed.
            return null;
        }

        // The server address ends with "/", so appending "feedback" gives the address followed
        // directly by feedback.
        return HttpUtils.makeRequest(TalraLio.getServerAddress() + "feedback", body.toString());
    }
}
