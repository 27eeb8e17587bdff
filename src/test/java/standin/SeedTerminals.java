package standin;

import com.google.gson.JsonObject;

/** Test helper: a payment terminal of a backend stand-in's seed, to change before the app fetches its configuration. */
public final class SeedTerminals {
    private SeedTerminals() {
    }

    public static JsonObject terminal(BackendStandIn backend, int id) {
        return BackendStandIn.byId(backend.terminals, id);
    }
}
