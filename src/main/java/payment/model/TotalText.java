/*
 * Immutable wrapper that holds one total text String and returns it unchanged from its getter.
 */
package payment.model;

public final class TotalText {
    private final String totalText;

    public TotalText(String totalText) {
        this.totalText = totalText;
    }

    public final String getTotalText() {
        return this.totalText;
    }
}
