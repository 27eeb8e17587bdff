/*
 * Holds a single FieldNames and a single TransactionFields, each created once when the class loads
 * and shared by every caller through the static getters. The Companion getters forward to those
 * same static methods, so both routes return the same instances.
 */
package app.fields;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FieldDefs implements Serializable {
    
    public static final Companion Companion = new Companion(null);
    private static final FieldNames names = new FieldNames();
    private static final TransactionFields fields = new TransactionFields();

    public static final class Companion {
        private Companion() {
        }

        public final FieldNames getNames() {
            return FieldDefs.getNames();
        }

        public final TransactionFields getFields() {
            return FieldDefs.getFields();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final FieldNames getNames() {
        return names;
    }

    public static final TransactionFields getFields() {
        return fields;
    }
}
