/*
 * Static helper that sets the package-private logUploader field of a messaging service.
 */
package fi.synemex.solmioqs.services;

import app.transaction.SolmioManager;

public abstract class MessagingServiceInjector {
    public static void injectLogUploader(MyFirebaseMessagingService service, SolmioManager logUploader) {
        service.logUploader = logUploader;
    }
}
