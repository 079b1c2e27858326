/*
 * Checks that FixedOrderSet, compared as a list, moves a re-added element to the end.
 */
package ads1.graphprinter.utils;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class FixedOrderSetTest {

    @Test
    public void addedAgainMovesToTheEnd() {
        FixedOrderSet<String> set = new FixedOrderSet<>();
        assertTrue(set.add("a"));
        assertTrue(set.add("b"));
        assertFalse(set.add("a"));
        assertEquals(List.of("b", "a"), set);

        assertTrue(set.addAll(List.of("c", "b")));
        assertEquals(List.of("a", "c", "b"), set);
        // addAll reports false when nothing new is added, although "a" still moves.
        assertFalse(set.addAll(List.of("a")));
        assertEquals(List.of("c", "b", "a"), set);
    }
}
