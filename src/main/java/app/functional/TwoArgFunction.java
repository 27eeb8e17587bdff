/*
 * Function that maps a self value and an other value to a result object.
 */
package app.functional;

public interface TwoArgFunction
{
    Object apply(Object self, Object other);
}
