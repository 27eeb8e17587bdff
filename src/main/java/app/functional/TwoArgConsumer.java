/*
 * Callback that takes two values, self and other, and returns nothing.
 */
package app.functional;

public interface TwoArgConsumer
{
    void accept(Object self, Object other);
}
