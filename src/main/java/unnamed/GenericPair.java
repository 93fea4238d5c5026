/*
 * Declares an empty final type with two type parameters.
 */
package unnamed;

public final class GenericPair<K, V> {

}
