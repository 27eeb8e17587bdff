/*
 * An empty abstract class; it can only be instantiated through a subclass.
 */
package util.di;

public abstract class Marker {
}
