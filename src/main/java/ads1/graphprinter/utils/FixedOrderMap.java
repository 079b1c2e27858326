package ads1.graphprinter.utils;

import java.util.LinkedHashMap;

/**
 * Order follows each key's first put; putting a key again replaces its value in place.
 */
public class FixedOrderMap<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = 1L;
}
