/*
 * Immutable wrapper that holds one int count and returns it from its getter.
 */
package payment.model;

public final class Count {
    private final int count;

    public Count(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }
}
