/*
 * Holds one Gson instance, created when the class loads, and serializes objects to JSON through
 * it. Gson instances can be shared between threads. The Companion methods delegate to the static
 * getGson().
 */
package app.receipt;

import java.lang.reflect.Type;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GsonUtils {

    private static final Gson gson;
    public static final Companion Companion;

    static {
        Companion = new Companion(null);
        gson = new Gson();
    }

    public static final Gson getGson() {
        return gson;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final Gson getGson() {
            return GsonUtils.getGson();
        }

        /**
         * With a type, Gson serializes by that declared type, which keeps generic element types
         * such as a List's; a null result becomes "". A null data throws at the parameter check.
         */
        public final String toJson(Object data, Type type) {
            Intrinsics.checkNotNullParameter(data, "data");
            String json;

            if (type != null) {
                json = this.getGson().toJson(data, type);
                if (json == null) {
                    json = "";
                }
            } else {
                json = this.getGson().toJson(data);
                Intrinsics.checkNotNullExpressionValue(json, "{\n                gson.toJson(data)\n            }");
            }

            return json;
        }
    }
}
