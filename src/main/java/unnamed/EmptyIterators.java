/*
 * Exposes one shared EmptyIterator and one shared EmptyIterable, both typed over Object and
 * created when the class loads.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();
}
