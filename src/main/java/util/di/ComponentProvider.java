/*
 * create registers a new empty anonymous TransactionListener under the TransactionListener.class
 * type.
 */
package util.di;

import registry.ComponentRegistration;

public abstract class ComponentProvider {
    public static ComponentRegistration create() {
        return ComponentRegistration.fromInstance(new TransactionListener() {}, TransactionListener.class);
    }
}
