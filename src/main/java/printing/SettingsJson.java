package printing;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved printer list as JSON, a list of PrinterConfig objects, for example
 * [{"modelIndex":0,"portName":"TCP:192.168.1.20","portSettings":"","deviceName":"",
 * "modelName":"TSP650II","paperWidth":576,"drawerOpenLevel":true}].
 */
public final class SettingsJson {
    public static final Companion companion = new Companion();

    private SettingsJson() {
    }

    public static final class Companion {
        private final Gson gson = new Gson();

        private Companion() {
        }

        /**
         * An empty or unreadable text gives an empty, modifiable list.
         */
        public List parse(String json) {
            if (json == null || json.trim().isEmpty()) {
                return new ArrayList();
            }
            try {
                List<PrinterConfig> list = gson.fromJson(json, new TypeToken<ArrayList<PrinterConfig>>() {}.getType());
                return list != null ? list : new ArrayList();
            } catch (JsonParseException e) {
                return new ArrayList();
            }
        }

        public String serialize(List settings) {
            return gson.toJson(settings);
        }
    }
}
