// Stand-in for the cocos2d-android engine: a map from int keys.
package org.cocos2d.utils.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Iterates in first-insertion order; re-putting a key keeps its place.
 */
public class IntMap<V> implements Iterable<IntMap.Entry<V>> {
	private final LinkedHashMap<Integer, Entry<V>> map = new LinkedHashMap<Integer, Entry<V>>();

	public static class Entry<V> {
		private final V value;

		Entry(V v) {
			value = v;
		}

		public V getValue() {
			return value;
		}
	}

	public V get(int key) {
		Entry<V> e = map.get(key);
		return e == null ? null : e.value;
	}

	public void put(int key, V value) {
		map.put(key, new Entry<V>(value));
	}

	public void remove(int key) {
		map.remove(key);
	}

	public void clear() {
		map.clear();
	}

	@Override
	public Iterator<Entry<V>> iterator() {
		return map.values().iterator();
	}
}
