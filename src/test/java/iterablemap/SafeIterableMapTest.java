/*
 * Checks that SafeIterableMap's iterators skip entries that are removed while a walk is under way,
 * ascending, descending and through listIterator. They also check that entries added at the end
 * are still reached, and that equality and hashing follow the entries in order. The tests sit in
 * the map's package so they can read mSize, mHead, mTail and mIterators.
 */
package iterablemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entries removed while the map is walked are stepped past, whichever way it is walked. */
@RunWith(RobolectricTestRunner.class)
public class SafeIterableMapTest {

    /**
     * Keys are single characters, and each value is its character's index: map("abc") gives a=0,
     * b=1, c=2.
     */
    static SafeIterableMap<String, Integer> map(String keys) {
        SafeIterableMap<String, Integer> map = new SafeIterableMap<>();
        for (int i = 0; i < keys.length(); i++) {
            map.append(keys.substring(i, i + 1), i);
        }
        return map;
    }

    // Walks the map, removing the key named after each visited key ("b" -> "c" removes c at b).
    static String walk(SafeIterableMap<String, Integer> map, Iterator<?> iterator, String removals) {
        StringBuilder seen = new StringBuilder();
        while (iterator.hasNext()) {
            String key = ((Map.Entry<String, Integer>) iterator.next()).getKey();
            seen.append(key);
            for (String removal : removals.split(",")) {
                if (removal.startsWith(key + ">")) map.remove(removal.substring(2));
            }
        }
        return seen.toString();
    }

    @Test
    public void ascendingSkipsRemovedNextAndStopsAtRemovedEnd() {
        SafeIterableMap<String, Integer> m = map("abcde");
        // Trace: a is seen, then b, which removes c and e. The iterator steps past c to d, and
        // because e is gone the walk ends there, giving "abd".
        assertEquals("abd", walk(m, m.iterator(), "b>c,b>e"));
        m = map("abc");
        // Removing the last entry while standing on b ends the walk, and both toString and mSize
        // reflect the removal.
        assertEquals("ab", walk(m, m.iterator(), "b>c"));
        assertEquals("[a=0, b=1]", m.toString());
        assertEquals(2, m.mSize);
    }

    @Test
    public void descendingSkipsRemovedNextAndStopsAtRemovedEnd() {
        SafeIterableMap<String, Integer> m = map("abcde");
        // Built by hand from mTail towards mHead, so the walk runs e, d, c, b, a.
        SafeIterableMap.DescendingIterator<String, Integer> down =
                new SafeIterableMap.DescendingIterator<>(m.mTail, m.mHead);
        // Put into mIterators, the map's record of its live iterators, so the removals made during
        // the walk reach this iterator as well.
        m.mIterators.put(down, false);
        // Trace: at e, a is removed; at d, c is removed. The walk steps past c to b, and with a
        // gone it stops: "edb".
        assertEquals("edb", walk(m, down, "e>a,d>c"));
    }

    @Test
    public void listIteratorStepsOnAfterRemovingCurrentAndSeesAppended() {
        SafeIterableMap<String, Integer> m = map("abcd");
        Iterator<?> it = m.listIterator();
        // After two steps the iterator stands on b.
        it.next();
        it.next();
        m.remove("b");
        assertEquals("c", ((Map.Entry<?, ?>) it.next()).getKey());
        m.remove("a");
        m.remove("c"); // now the head: back before the start
        m.append("e", 4);
        // Only d is left, so the walk sees d and then the e appended after the removals: "de".
        assertEquals("de", walk(m, it, ""));
    }

    @Test
    public void equalsAndHashCodeFollowEntriesInOrder() {
        SafeIterableMap<String, Integer> ab = map("ab");
        // Two maps built the same way must be equal and give the same hash.
        assertEquals(ab, map("ab"));
        assertEquals(ab.hashCode(), map("ab").hashCode());
        SafeIterableMap<String, Integer> ba = new SafeIterableMap<>();
        ba.append("b", 1);
        ba.append("a", 0);
        // The same entries in a different order are not equal, and neither is a map with one extra
        // entry.
        assertNotEquals(ab, ba);
        assertNotEquals(ab, map("abc"));
    }
}
