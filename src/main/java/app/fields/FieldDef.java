/*
 * Describes one named field as a serializable value: a key name, a display caption and an optional
 * code, with the name alone deciding equality and hashing. Companion.create gives a definition
 * whose caption is the name itself, and toString joins name and caption with " : ".
 */
package app.fields;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FieldDef implements java.io.Serializable {
    
    public static final Companion Companion = new Companion(null);
    private final String name;
    private final String caption;
    private final String code;

    public static final class Companion {
        private Companion() {
        }

        public final FieldDef create(String fieldName) {
            Intrinsics.checkNotNullParameter(fieldName, "fieldName");
            return new FieldDef(fieldName, fieldName);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Name and caption are checked non-null, but code is stored unchecked, and the two-argument
     * constructor passes null for it.
     */
    public FieldDef(String name, String caption, String code) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(caption, "caption");
        this.name = name;
        this.caption = caption;
        this.code = code;
    }

    public FieldDef(String name, String caption) {
        this(name, caption, null);
    }

    public final String getName() {
        return name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!Intrinsics.areEqual(FieldDef.class, obj.getClass())) {
            return false;
        }
        // Caption and code are ignored here, so FieldDef("amount", "Amount") equals
        // FieldDef("amount", "Total"); hashCode hashes only the name to stay consistent with this.
        return Intrinsics.areEqual(name, ((FieldDef) obj).getName());
    }

    public int hashCode() {
        return Objects.hash(name);
    }

    public String toString() {
        return name + " : " + caption;
    }
}
