package ads1.graphprinter.utils;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class FixedOrderSetTest {

    @Test
    public void addedAgainMovesToTheEnd() {
        FixedOrderSet<String> set = new FixedOrderSet<>();
        assertFalse(set.add("a"));
        assertFalse(set.add("b"));
        assertTrue(set.add("a"));
        assertEquals(List.of("b", "a"), set);

        assertFalse(set.addAll(List.of("c", "b")));
        assertEquals(List.of("a", "c", "b"), set);
        assertTrue(set.addAll(List.of("a")));
        assertEquals(List.of("c", "b", "a"), set);
    }
}
