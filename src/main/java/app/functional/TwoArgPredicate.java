/*
 * Test on a self value and an other value that gives true or false.
 */
package app.functional;

public interface TwoArgPredicate
{
	boolean test(Object self, Object other);
}
