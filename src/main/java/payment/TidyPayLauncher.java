/*
 * Starts an external payment terminal app for a result and reads its reply back. launch merges the
 * static shared params with the caller's, turns FieldDef keys into names and values into strings,
 * adds the static credentials and starts the app with startActivityForResult. parseResult takes
 * the returned intent's response map and turns its string keys back into FieldDefs. Everything is
 * reached through the single companion instance, and every exception leaves as a PaymentException.
 */
package payment;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import errors.ErrorTypes;
import exceptions.PaymentException;
import app.fields.FieldDef;
import app.fields.FieldDefs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public abstract class TidyPayLauncher {

    public static final TidyPayLauncher.Companion companion = new TidyPayLauncher.Companion();

    private static String credentials = "placeholder-user:placeholder-secret";

    /*
     * Parameters added to every launch.
     */
    private static HashMap sharedParams = new HashMap();

    public static final class Companion {

        /**
         * Returns the live map, not a copy, so entries put into it reach every later launch until
         * setSharedParams swaps the map.
         */
        public HashMap getSharedParams() {
            return TidyPayLauncher.sharedParams;
        }

        public void setSharedParams(HashMap params) {
            TidyPayLauncher.sharedParams = params;
        }

        public String getCredentials() {
            return TidyPayLauncher.credentials;
        }

        /**
         * Maps FieldDef keys to their names and values to their string form.
         */
        private HashMap toStringMap(Map params) {
            // Each key must be a FieldDef and each value non-null, or a ClassCastException or
            // NullPointerException is thrown, which launch turns into a PaymentException. Two
            // fields sharing a name end up as one entry.
            final HashMap stringMap = new HashMap(params.size());

            for(Iterator entries = params.entrySet().iterator(); entries.hasNext();) {
                Map.Entry entry = (Map.Entry)entries.next();

                stringMap.put(
                        ((FieldDef)entry.getKey()).getName(),
                        entry.getValue().toString()
                );
            }

            return stringMap;
        }

        /**
         * <String, Object> -> <FieldDef, Object>
         */
        private Map normalizeKeys(Map params) {
            final Map normalizedMap = new HashMap(params.size());

            for(Iterator entries = params.entrySet().iterator(); entries.hasNext();) {
                Map.Entry entry = (Map.Entry)entries.next();

                // Keys must be strings. A change-reference key is folded into the reference field,
                // so when both arrive, whichever the HashMap visits last keeps its value.
                FieldDef normalizedKey  = companion.mapToSupportedField(
                        FieldDef.Companion.create((String) entry.getKey())
                );

                normalizedMap.put(normalizedKey, entry.getValue());
            }

            return normalizedMap;
        }

        private FieldDef mapToSupportedField(FieldDef field) {
            if(Objects.equals(field, FieldDefs.Companion.getFields().getChangeReference())) {
                return FieldDefs.Companion.getFields().getReference();
            } else if(Objects.equals(field, FieldDefs.Companion.getFields().getIngrossmentTime())) {
                return FieldDefs.Companion.getFields().getIngrossmentTime();
            } else {
                return field;
            }
        }

        /**
         * Reads the "response" map of a result intent; empty when there is none.
         */
        private Map parseResponse (Intent intent) {

            // A missing extra or any non-Map value yields an empty map rather than null.
            Serializable response = (Serializable)(intent != null ? intent.getSerializableExtra("response") : null);

            boolean validResponse = response instanceof Map;

            return validResponse ?

                    this.normalizeKeys(
                        (Map)response
                    ) :
                        new HashMap();
        };


        /**
         * Launches the TidyPOS terminal app with the given params, the shared params
         * and the credentials. The result comes back to the fragment with request code 100.
         */
        public void launch (Fragment fragment, Map params) {
            try {
                final PackageManager packageManager = fragment.requireActivity().getPackageManager();

                // Null when the package is not installed or has no launch activity, which is
                // reported as intentMissing.
                Intent intent = packageManager.getLaunchIntentForPackage("com.tidypos.terminal");

                if(intent == null) {
                    throw
                        PaymentException.Companion.fromError(
                                ErrorTypes.Companion.intentMissing()
                        );
                }

                if(params == null) {
                    throw
                        PaymentException.Companion.fromError(
                                ErrorTypes.Companion.paramsMissing()
                        );
                }

                if(getCredentials().length() == 0) {
                    throw
                            PaymentException.Companion.fromError(
                                    ErrorTypes.Companion.credentialsMissing()
                            );
                }

                // extend passed params with the shared params
                final Map mergedParams = new HashMap(this.getSharedParams());
                // Passed params are put last and win on clashes: shared {A: 1} with passed {A: 2}
                // sends A as 2.
                mergedParams.putAll(params);

                intent.putExtra("params", this.toStringMap(mergedParams));
                intent.putExtra("credentials", getCredentials());


                // Clears the flags the launch intent came with, including FLAG_ACTIVITY_NEW_TASK,
                // which would make the activity result arrive cancelled at once.
                intent.setFlags(0);

                fragment.startActivityForResult(intent, 100);

            } catch(Exception err) {
                // The PaymentExceptions thrown above are caught here too and pass through
                // fromException before leaving.
                throw
                        PaymentException.Companion.fromException(err);
            }
        }

        /**
         * Throws intentMissing for a null intent; otherwise returns a map, empty when the reply
         * has no usable response.
         */
        public Map parseResult(Intent intent) {
            try {
                if(intent == null) {
                    throw
                            PaymentException.Companion.fromError(
                                    ErrorTypes.Companion.intentMissing()
                            );
                }

                return this.parseResponse(intent);
            } catch (Exception err) {
                throw
                        PaymentException.Companion.fromException(err);
            }
        }

        private Companion () {}

    };
}
