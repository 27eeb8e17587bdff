package app.fields;

import java.io.Serializable;

/** The shared field-name holder that FieldDefs hands out; nothing reads a member of it yet. */
public final class FieldNames implements Serializable {
}
