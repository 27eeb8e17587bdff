/*
 * Started service that remembers a log directory passed in the PATH extra. When the app's task is
 * removed, it appends a timestamped shutdown line to a per-day log file in that directory.
 * onStartCommand returns START_STICKY, so the system may restart the service after killing it.
 * Binding is not offered.
 */
package fi.synemex.solmioqs.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import logging.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StickyService extends Service {

   /*
    * "sticky" service for automatic service restart in low memory, ie return START_STICKY.
    */
    private String logPath;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start without extras keeps the previous logPath.
        if (intent!= null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                logPath = extras.getString("PATH");
            }
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // Nothing is written if no path was ever received.
        if (logPath != null && !logPath.isEmpty()) {

            // For example, the directory /logs becomes /logs/<yyyy-MM-dd>_Solmio.log, with the
            // date in the device's locale. The field itself now holds the full file path.
            logPath = logPath+ File.separator + new SimpleDateFormat("yyyy-MM-dd_", Locale.getDefault()).format(new Date()) + "Solmio.log";

            File file = new File(logPath);
            if (!file.exists()) {
                try {
                    if(!file.createNewFile()) {
                        Logger.log("Log file cannot be created.");
                        // Clearing logPath marks the failure, which sends control to the fallback
                        // log call below instead of the write.
                        logPath = "";
                    } else
                        Logger.log("Log file created.");

                } catch (IOException e) {
                    Logger.log("Log file cannot be created.\nIOException exception: %s", e.toString());
                    logPath = "";
                }
            }
            if (!logPath.isEmpty()) {
                try {
                    // Local time with milliseconds and the numeric UTC offset.
                    String logAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS 'UTC'Z", Locale.getDefault()).format(new Date()) + " Application shutdown in background (Swipe/Close).";
                    // Append mode keeps earlier entries in the day's file.
                    Writer out = new FileWriter(logPath, true);
                    out.write(logAll + "\n");
                    out.close();
                } catch (Exception e) {
                    Logger.log("Write exception: %s", e.toString());
                }
            } else {
               Logger.log( "%s: Solmio has been closed. %s", StickyService.class.getSimpleName(), logPath);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind.
        return null;
    }
}
