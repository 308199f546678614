/*
 * Requests each given URL in turn on a background thread and joins all response bodies, in order,
 * into one string. On the main thread, it passes that string to the optional AsyncTaskResponse.
 */
package com.talralio.sdk.utils;

import android.os.AsyncTask;

/**
 * Async task for making web calls
 */
public final class HttpMakeRequestAsyncTask extends AsyncTask<String, Integer, String> {
    private AsyncTaskResponse mResponder;

    public HttpMakeRequestAsyncTask(AsyncTaskResponse responder) {
        mResponder = responder;
    }

    /**
     * With this constructor the responder stays null, so onPostExecute drops the result.
     */
    public HttpMakeRequestAsyncTask() {

    }

    @Override
    protected String doInBackground(String... params) {
        StringBuilder responseData = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            String url = params[i];
            responseData.append(HttpUtils.makeRequest(url, null));
        }

        return responseData.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        if(mResponder != null) {
            mResponder.onResponse(result);
        }
    }
}
