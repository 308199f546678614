/*
 * Runs logcat with "-v time" on a background thread started when the service is created, reading
 * its output line by line until the stream ends. The process handle is shared between that thread
 * and onDestroy, which destroys the process to end the stream. Incoming intents do no work.
 */
package com.talralio.sdk.logger;

import android.app.IntentService;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class BBLoggingService extends IntentService {

    /**
     * Volatile so that onDestroy sees the process assigned on the reader thread.
     */
    private volatile Process mLogcatProcess;
    private BufferedReader mBufferedReader;

    public BBLoggingService() {
        super("BBLoggingService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads on its own thread so the main thread is not blocked.
        new Thread(new Runnable() { @Override public void run() {
        if (mLogcatProcess == null) {
            String[] cmds = {"logcat", "-v", "time"};

            try {
                mLogcatProcess = Runtime.getRuntime().exec(cmds);

                mBufferedReader = new BufferedReader(new InputStreamReader(mLogcatProcess.getInputStream()), 8192);

                StringBuilder log=new StringBuilder();
                String line;

                // readLine blocks while logcat runs and returns null only once its output closes,
                // such as after destroy.
                while (true) {
                    line = mBufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    log.append(line + "\n");
                }
                mBufferedReader.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        }}).start();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the logcat stream, so the reading loop above ends and closes the reader.
        if (mLogcatProcess != null) {
            mLogcatProcess.destroy();
        }
    }
}
