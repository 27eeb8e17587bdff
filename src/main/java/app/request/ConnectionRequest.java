package app.request;

import app.encoding.RequestEncoder;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable request holding a target, a type, a name and a list of items.
 *
 */
public final class ConnectionRequest
{
    /**
     * A request with no values set
     */
    private static final ConnectionRequest EMPTY = ConnectionRequest.builder().build();

    private final List items;

    private final ConnectionType type;

    private final String name;

    private final Logger target;

    /**
     * Package-private, so instances come only from Builder.build(), which passes the items already
     * wrapped as unmodifiable.
     */
    ConnectionRequest(final Logger target, final List items,
                      final ConnectionType type, final String name)
    {
        this.target = target;
        this.items  = items;
        this.type   = type;
        this.name   = name;
    }

    /**
     * Creates a new builder
     * @return an empty builder
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Getter for connection name
     * @return name of requested connection
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Getter for connection type
     * @return {@code ConnectionType}
     */
    public ConnectionType getType()
    {
        return type;
    }

    /**
     * Getter for items
     * @return unmodifiable list of {@code ConnectionItem}s
     */
    public List getItems()
    {
        return this.items;
    }

    /**
     * Getter for target
     * @return {@code Logger}
     */
    public Logger getTarget()
    {
        return this.target;
    }



    /**
     * Encodes this request
     * @return the encoded bytes of this request
     */
    public byte[] toBytes()
    {
        // Encoding is redone on every call; the result is not cached.
        return RequestEncoder.encode(this);
    }

    /**
     * The builder of {@code ConnectionRequest} instances
     *
     */
    public static final class Builder
    {
        /**
         * Defaults are no items, a null type and target, and an empty name. build() checks none of
         * them, so a request may carry a null type or target.
         */
        private List items   = new ArrayList<>();

        private ConnectionType type     = null;

        private String name     = "";

        private Logger target = null;

        /**
         * Package-private; callers get a builder through ConnectionRequest.builder().
         */
        Builder()
        {
        }

        /**
         * Items keep insertion order. Duplicates and null are accepted, as ArrayList allows.
         */
        public Builder addItem(final ConnectionItem item)
        {
            this.items.add(item);
            return this;
        }

        /**
         * Each call returns a new request; the builder can still be used afterwards.
         */
        public ConnectionRequest build()
        {
            return new ConnectionRequest(
                this.target,
                Collections.unmodifiableList(new ArrayList<>(this.items)),
                this.type,
                this.name
            );
        }

        /**
         * Sets a connection name
         * @param name connection name to set
         * @return builder instance
         */
        public Builder setName(final String name)
        {
            this.name = name;
            return this;
        }

        public Builder setType(final ConnectionType type)
        {
            this.type = type;
            return this;
        }

        /**
         * Sets target
         * @param target {@code Logger} target to set
         * @return builder instance
         */
        public Builder setTarget(final Logger target)
        {
            this.target = target;
            return this;
        }
    }
}
