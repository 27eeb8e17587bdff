/*
 * Follows a push message through to a log upload. A log file is written into the logging
 * directory, and a messaging intent with send_logs=ALL_ZIPPED is delivered to
 * MyFirebaseMessagingService. The test then polls the local backend until an upload arrives,
 * unzips it and compares the file's text. The session is stored in setup, before the service runs,
 * so the app already points at that backend when the service handles the push.
 */
package fi.synemex.solmioqs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.transaction.LoggedInSession;
import com.google.firebase.messaging.FirebaseMessagingService;
import logging.LoggingSetup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

/** A push message asking for the logs makes the app zip its log directory and upload the archive. */
@RunWith(RobolectricTestRunner.class)
public class PushLogRequestTest {
    private BackendStandIn backend;
    private Application app;

    @Before
    public void storeSession() throws Exception {
        // Port 0 lets the server take a free port, and baseUrl then reports the port it chose.
        backend = new BackendStandIn(0);
        backend.start();
        app = RuntimeEnvironment.getApplication();
        LoggedInSession.store(app, backend.baseUrl());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void allZippedMessageUploadsZippedLogs() throws Exception {
        // The zip entry is looked up under this file's own name in the final assertion.
        File log = new File(LoggingSetup.getLogDirectory(), "2000-01-01_Solmio.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "shift closed\n".getBytes(StandardCharsets.UTF_8));

        // The push arrives while no screen is up: the service is the first to use SolmioManager.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("send_logs", "ALL_ZIPPED");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        // The upload runs off the test thread. The loop drains the paused main looper, where
        // posted work runs, then sleeps 25 ms, for at most 10 s. If nothing arrives in that time,
        // the size check below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (backend.logUploads().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, backend.logUploads().size());
        BackendStandIn.LogUpload upload = backend.logUploads().get(0);
        assertEquals("application/zip", upload.contentType());
        assertEquals("1", upload.company());
        assertEquals("shift closed\n", unzip(upload.content()).get(log.getName()));
    }

    /**
     * Reads every archive entry into a map from entry name to UTF-8 text. If a name appears twice,
     * the later entry's text replaces the earlier one.
     */
    private static Map<String, String> unzip(byte[] zip) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // getNextEntry returns null after the last entry, and readAllBytes reads only the
            // current entry's data.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                entries.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }
}
