package ads1.graphprinter.utils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

/**
 * Order follows each element's latest add; membership uses equals through a linear scan, so every
 * add costs O(n).
 */
public class FixedOrderSet<E> extends LinkedList<E> implements Set<E> {
	private static final long serialVersionUID = 4688656117384270635L;

	/**
	 * Appends the element; an element that is already present is moved to the end.
	 * Returns true if the element was new, false if it was already present.
	 */
	@Override
	public boolean add(E o) {
		int i = super.indexOf(o);
		if (i < 0) {
			super.add(o);
			return true;
		}
		// Removing by the found index avoids a second scan.
		super.remove(i);
		super.add(o);
		return false;
	}
	
	/**
	 * Adds every element of the collection; returns true if the size changed.
	 */
	@Override public boolean addAll(Collection<? extends E> c) {
		int oldSize = super.size();
		for (E e : c) {
			this.add(e);
		}
		return oldSize - super.size() != 0;
	}
}
