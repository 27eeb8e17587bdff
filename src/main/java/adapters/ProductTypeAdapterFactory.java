/*
 * Serializes a class hierarchy with Gson by tagging each object with a label that names its
 * concrete subclass. registerSubtype fills two maps between labels and classes. create then asks
 * Gson for each subclass's own adapter and wraps them all in one adapter for the base type.
 * Writing encodes the value with its subclass adapter and puts the label field before the copied
 * fields. Reading parses a whole tree, takes the label field out and passes the rest to that
 * label's adapter. Subtypes registered after create has run are not seen by the adapter it
 * returned.
 */
package adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson factory for a base class and its registered subclasses. Writing adds a type field holding
 * the subclass's label; reading picks the subclass by that field and drops it before decoding.
 */
public final class ProductTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    /**
     * Name of the JSON field that carries the label. Writing puts it first in each object.
     */
    private final String typeFieldName;
    /**
     * registerSubtype writes this map and the next one together, one for each direction of lookup.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private ProductTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> ProductTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new ProductTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public ProductTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only an exact class match is served. A request for a subclass or for Object gets null,
        // which lets Gson try its other factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        final JsonElementAdapter elementAdapter = new JsonElementAdapter(gson);
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subclass gets Gson's ordinary adapter
            // instead of looping back here.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        // nullSafe writes null for a null value and returns null for JSON null without calling
        // write or read.
        return new TypeAdapter<R>() {
            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // getClass gives the runtime class. An instance of an unregistered sub-subclass
                // therefore has no delegate and fails below, even if its parent is registered.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName() + "; did you forget to register a subtype?");
                }
                // getAsJsonObject requires the delegate to produce an object; a subclass encoded
                // as a primitive or an array throws here.
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                // A new object is built so that the label field comes first. If the subclass has
                // its own field with the same name, add replaces the label's value with it.
                JsonObject clone = new JsonObject();
                clone.add(typeFieldName, new JsonPrimitive(label));
                for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                    clone.add(e.getKey(), e.getValue());
                }
                elementAdapter.write(out, clone);
            }

            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is read as a tree first because the label can appear anywhere
                // among the fields.
                JsonElement jsonElement = elementAdapter.read(in);
                if (jsonElement == null || jsonElement.isJsonNull()) {
                    return null;
                }
                // remove reads the label and strips it in one step, so the delegate never sees
                // that field. Input that is not an object throws in getAsJsonObject.
                JsonElement labelElement = jsonElement.getAsJsonObject().remove(typeFieldName);
                if (labelElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " because it does not define a field named " + typeFieldName);
                }
                // Example: with typeFieldName "type", {"type":"food","name":"x"} gives the label
                // "food", and that label's delegate decodes {"name":"x"}.
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label + "; did you forget to register a subtype?");
                }
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }

    /** Reads and writes whole JSON trees through the Gson instance's own element adapter. */
    private static final class JsonElementAdapter {
        private final TypeAdapter<JsonElement> adapter;

        JsonElementAdapter(Gson gson) {
            // getAdapter(JsonElement.class) returns Gson's tree adapter, which reads any JSON
            // value, null included, into a JsonElement.
            this.adapter = gson.getAdapter(JsonElement.class);
        }

        void write(JsonWriter out, JsonElement element) throws IOException {
            adapter.write(out, element);
        }

        JsonElement read(JsonReader in) throws IOException {
            return adapter.read(in);
        }
    }
}
