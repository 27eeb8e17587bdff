/*
 * Exercises the services that starting the main screen sets going, with a JSON terminal and a
 * logged-in ScreensSession. Setup starts the terminal, logs in with its address and starts the
 * main activity. So before each test runs, the connection service is already bound, the
 * transaction job is pending and the sticky service's start intent is recorded. The tests check
 * the shared connection manager, a job run that uploads a stored unsent sale, and the shutdown log
 * line.
 */
package fi.synemex.solmioqs.services;

import static fi.synemex.solmioqs.ScreensSession.idle;
import static fi.synemex.solmioqs.ScreensSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import fi.synemex.solmioqs.ScreensSession;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.JsonPosTerminalStandIn;

/** The services the main screen starts: terminal connection, background upload, shutdown log line. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    private JsonPosTerminalStandIn terminal;
    private ScreensSession session;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        terminal = new JsonPosTerminalStandIn(0);
        // Port 0 gives the terminal a free port, and the value start returns is handed to the
        // session so the app connects there.
        session = ScreensSession.loggedIn(terminal.start());
        main = session.startMain();
    }

    @After
    public void tearDown() {
        // left undestroyed, as the other main screen tests leave it: a destroyed composition
        // leaves Compose's process-wide state unable to recompose in later tests
        session.close();
        terminal.stop();
    }

    @Test
    public void cptConnectionServiceHoldsTheTerminalConnection() {
        waitFor(() -> session.app.solmioManager().isTerminalConnected());
        // assertSame checks identity: the bound service must hold the very object the application
        // exposes.
        assertSame(session.app.cptConnectionManager(), session.boundCptService().getConnectionHolder());
        // A received message shows the connection carries traffic, not only that the connected
        // flag is set.
        waitFor(() -> !terminal.getReceived().isEmpty());
    }

    @Test
    public void scheduledTransactionJobUploadsWhatWasKept() throws Exception {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Starting the main screen should leave exactly one pending job, and it must target
        // TransactionJobServices.
        assertEquals(1, jobs.size());
        assertEquals(TransactionJobServices.class.getName(), jobs.get(0).getService().getClassName());

        // a sale completed while the backend was down: kept, not sent
        String date = "2025-01-02T10:00:00Z";
        // Receipt number 51 in the JSON is the value checked after the upload, and the same date
        // string goes into both the payload and the last argument.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).addTransaction(1, 7, 1, 11, 51, 0, 0, 0, 0, null,
                false, true, false, false, "PR", "{\"receipt_number\":51,\"date\":\"" + date + "\",\"total_amount\":3.20,\"transaction_type\":\"PR\","
                        + "\"pos_device\":11,\"kioskId\":1,\"receipt_items\":[],\"payments\":[{\"tender\":1,\"payment_amount\":3.20}]}", date);

        TransactionJobServices job = Robolectric.buildService(TransactionJobServices.class).create().get();
        // Robolectric does not run the scheduler, so the parameters are built by hand from the
        // pending job's id, with the other values empty, null or false.
        JobParameters params = new JobParameters(null, null, jobs.get(0).getId(), new PersistableBundle(), null, null, 0,
                false, false, false, null, null, null);
        // Under the JobService contract, true means the work goes on asynchronously, so the
        // results are awaited rather than checked at once.
        assertTrue(job.onStartJob(params));
        waitFor(() -> session.backend.receivedTransactions().size() == 1);
        assertEquals(51, session.backend.receivedTransactions().get(0).get("receipt_number").getAsInt());
        // Waiting for the unsent list to empty shows the row is marked once the upload succeeds,
        // not only sent.
        waitFor(() -> DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getUnsentTransactions().isEmpty());
    }

    @Test
    public void stickyServiceWritesTheShutdownLine() throws Exception {
        Intent started;
        // Takes intents off the application's started-service queue, skipping others, until the
        // StickyService intent turns up or the queue is empty; null then fails the next assertion.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !StickyService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        // Replaying the recorded intent gives the service the same extras, including PATH.
        StickyService sticky = Robolectric.buildService(StickyService.class, started).create().startCommand(0, 1).get();
        sticky.onTaskRemoved(null);
        // PATH names the log directory, and exactly one file ending in _Solmio.log is expected
        // there.
        File[] logs = new File(started.getStringExtra("PATH")).listFiles((dir, name) -> name.endsWith("_Solmio.log"));
        assertEquals(1, logs.length);
        assertTrue(Files.readString(logs[0].toPath()).contains("Application shutdown in background"));
    }
}
