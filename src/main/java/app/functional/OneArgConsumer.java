/*
 * Callback that takes one value of any type and returns nothing.
 */
package app.functional;

public interface OneArgConsumer
{
    void accept(Object value);
}
