package unnamed;

import java.util.LinkedHashMap;

/** A small map that keeps its entries in insertion order. */
public class CompactMap<K, V> extends LinkedHashMap<K, V> {
}
