/*
 * Firebase messaging service that reacts to a send_logs entry in the data of incoming messages.
 * onCreate injects dependencies through a lazily built service component, and logUploader comes
 * from that injection. For ALL_ZIPPED the service compresses the log directory into the archive
 * path and passes that path to logUploader. LATEST_UNZIPPED is only logged, and any other value
 * produces a warning.
 */
package fi.synemex.solmioqs.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fi.synemex.solmioqs.SolmioApplication;

import logging.Logger;
import util.ReportWriter;

import java.io.IOException;

import logging.LoggingSetup;

import app.transaction.SolmioManager;

import di.DaggerServiceComponent;
import di.ServiceComponent;
import di.ServiceModule;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    SolmioManager logUploader;

    private ServiceComponent component;

    @Override
    public void onCreate() {
        getComponent().inject(this);
    }

    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Logger.info("MyFirebaseMessagingService: Firebase message received");

        // Messages that lack this key are ignored.
        String sendLogs = message.getData().get("send_logs");
        if (sendLogs == null)
            return;

        switch (sendLogs)
        {
            case "LATEST_UNZIPPED":
                Logger.info("MyFirebaseMessagingService: Message contains: send_logs: LATEST_UNZIPPED");
                break;

            case "ALL_ZIPPED":
                Logger.info("MyFirebaseMessagingService: Message contains: send_logs: ALL_ZIPPED");
                // The path is read once and reused for the upload below.
                String logArchivePath = LoggingSetup.getLogArchivePath();
                try {
                    // Compress all logs into a new LogArchivePath file
                    ReportWriter.zip(LoggingSetup.getLogDirectory(), LoggingSetup.getLogArchivePath());
                }
                catch (IOException e)
                {
                    // A failed zip is only logged; the upload is still attempted with the same
                    // path.
                    Logger.logException(e);
                }

                // An empty archive path skips the upload.
                if (!logArchivePath.isEmpty())
                {
                    try {
                        // Any Throwable from the upload is caught and logged, so message handling
                        // does not fail.
                        logUploader.sendLogs(logArchivePath, true);
                    } catch (Throwable t) {
                        Logger.logException(t);
                    }
                }
                break;

            default:
                Logger.warn("MyFirebaseMessagingService: Message contains unknown send_logs value: %s", sendLogs);
                break;
        }
    }

    public ServiceComponent getComponent() {
        if (this.component == null) {
            // Unlike the component in CptConnectionService, this one includes a ServiceModule
            // built with this service.
            this.component = DaggerServiceComponent.builder().serviceModule(new ServiceModule(this))
                    .appComponent(SolmioApplication.fromContext(this).getAppComponent()).build();
        }

        return this.component;
    }
}
