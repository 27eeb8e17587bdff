package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static payment.PaymentTestSession.await;

import fi.synemex.solmioqs.models.viva.api.VivaSessionDetailsResponse;
import fi.synemex.solmioqs.models.viva.api.VivaWalletErrorResponse;
import fi.synemex.solmioqs.models.viva.api.VivaWalletISVDetails;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import payment.viva.ServiceLocator;
import payment.viva.VivaManager;
import standin.VivaStandIn;

/** Viva Wallet cloud terminal payments through VivaManager against the Viva ISV stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VivaCloudJobsTest {
    private static final String MERCHANT = "viva-merchant";
    private static final String TERMINAL = "16000001";
    private static final String REGISTER = "POS-11";

    private VivaStandIn viva;
    private final VivaManager.Companion manager = VivaManager.Companion;
    private final List<VivaSessionDetailsResponse> polled = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        viva = new VivaStandIn();
        viva.setCredentials("viva-client", "viva-secret");
        viva.addDevice(MERCHANT, TERMINAL);
        viva.start();
        PaymentTestSession.setting(ServiceLocator.API_BASE_URL_KEY, viva.apiBaseUrl());
        PaymentTestSession.setting(ServiceLocator.AUTH_BASE_URL_KEY, viva.authBaseUrl());
        PaymentTestSession.setting("cyrazo_base_url", "http://127.0.0.1:9/");
        PaymentTestSession.setting("backend_base_url", "http://127.0.0.1:9/");
        PaymentTestSession.applyConfiguration("SEITA");   // Viva ISV client id and secret
        manager.setListener(new VivaManager.SessionCallback() {
            @Override public void onSessionDetails(VivaSessionDetailsResponse details) { polled.add(details); }
            @Override public void onError(VivaWalletErrorResponse error) { }
        });

        AtomicReference<Boolean> found = new AtomicReference<>();
        manager.authorizeDevice(MERCHANT, TERMINAL, ok -> { found.set(ok); return Unit.INSTANCE; });
        await("device search", 10, () -> found.get() != null);
        assertTrue(found.get());
    }

    @After
    public void tearDown() {
        manager.setListener(null);
        PaymentTestSession.clearCredentials();
        viva.stop();
    }

    private void start(String sessionId, String parentSessionId) {
        VivaWalletISVDetails isv = new VivaWalletISVDetails(0, MERCHANT, "Default");
        AtomicReference<Object> started = new AtomicReference<>();
        AtomicReference<Object> failed = new AtomicReference<>();
        if (parentSessionId == null) {
            manager.initiatePayment(sessionId, TERMINAL, REGISTER, "receipt-1", new BigDecimal("12.34"), "978", isv,
                    (request, error) -> { started.set(request); failed.set(error); return Unit.INSTANCE; });
        } else {
            manager.initiateRefund2(sessionId, parentSessionId, TERMINAL, REGISTER, "receipt-1", new BigDecimal("12.34"), "978", isv,
                    (request, error) -> { started.set(request); failed.set(error); return Unit.INSTANCE; });
        }
        await("session started", 10, () -> started.get() != null || failed.get() != null);
        assertNull(failed.get());
    }

    private VivaSessionDetailsResponse poll(String sessionId) {
        int before = polled.size();
        manager.startPolling(sessionId, 0);
        await("session details", 10, () -> polled.size() > before);
        return polled.get(polled.size() - 1);
    }

    private VivaSessionDetailsResponse detailsOnce(String sessionId) {
        AtomicReference<VivaSessionDetailsResponse> details = new AtomicReference<>();
        manager.getSessionDetailsOnce(sessionId, (d, error) -> { details.set(d); return Unit.INSTANCE; });
        await("session details", 10, () -> details.get() != null);
        return details.get();
    }

    @Test
    public void saleIsPolledToItsResultThenRefunded() {
        String sale = UUID.randomUUID().toString();
        start(sale, null);
        assertEquals(1234, viva.session(sale).get("amount").getAsInt());

        VivaSessionDetailsResponse pending = poll(sale);
        assertNull(pending.getSuccess());
        viva.complete(sale, true);   // the card holder pays at the terminal
        VivaSessionDetailsResponse done = poll(sale);
        assertEquals(Boolean.TRUE, done.getSuccess());
        assertEquals(Integer.valueOf(1234), done.getAmount());
        assertEquals(TERMINAL, done.getTid());

        String refund = UUID.randomUUID().toString();
        start(refund, sale);
        assertEquals(sale, viva.session(refund).get("details").getAsString().substring("refund of ".length()));
        viva.complete(refund, true);
        VivaSessionDetailsResponse refunded = detailsOnce(refund);
        assertEquals(Boolean.TRUE, refunded.getSuccess());
        assertEquals(Integer.valueOf(7), refunded.getTransactionTypeId());
    }

    @Test
    public void pendingSaleIsAborted() {
        String sale = UUID.randomUUID().toString();
        start(sale, null);
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        manager.deleteSession2(sale, REGISTER, ok -> { deleted.set(ok); return Unit.INSTANCE; });
        await("session deleted", 10, () -> deleted.get() != null);
        assertTrue(deleted.get());
        VivaSessionDetailsResponse aborted = detailsOnce(sale);
        assertEquals(Boolean.FALSE, aborted.getSuccess());
        assertEquals(Boolean.TRUE, aborted.getAbortOperation());
        assertTrue(viva.requests().contains("DELETE /ecr/isv/v1/sessions/" + sale + "?cashRegisterId=" + REGISTER));
    }
}
