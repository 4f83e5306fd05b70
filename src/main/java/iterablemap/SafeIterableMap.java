/*
 * Keeps key/value entries in a doubly linked list in insertion order, and finds keys by scanning
 * from the head. Each iterator from iterator() or listIterator() is registered in a weak-keyed
 * map. Before remove() unlinks a node, it calls supportRemove on every registered iterator, so
 * each one can step off that node while its links are still intact. An iterator that nothing else
 * references can drop out of the registry without being unregistered.
 */
package iterablemap;

import format.LogFormat;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Linear scan that tests each stored key's equals against k, so when a key was appended twice
     * the node nearest the head wins. A null argument simply finds nothing, but a node holding a
     * null key throws when the scan reaches it.
     */
    public Node<K, V> findNode(K k) {
        for (Node<K, V> currentNode = mHead; currentNode != null; currentNode = currentNode.mNext) {
            if (currentNode.mKey.equals(k)) {
                return currentNode;
            }
        }
        return null;
    }

    public Node<K, V> mHead;

    /**
     * Always adds a new node at the tail without checking for an existing key, so appending a key
     * twice leaves two nodes and mSize counts both. Registered iterators are not told, and an
     * ascending iterator still stops at the tail it captured when it was created.
     */
    public Node<K, V> append(K k, V v) {
        Node<K, V> newNode = new Node<>(k, v);
        mSize++;
        if (mTail == null) {
            mHead = newNode;
            mTail = mHead;
            return newNode;
        }

        mTail.mNext = newNode;
        newNode.mPrevious = mTail;
        mTail = newNode;
        return newNode;
    }

    public Node<K, V> mTail;
    public int mSize = 0;

    /**
     * Only the keys matter; every value put here is false.
     */
    public WeakHashMap<SupportRemove<K, V>, Boolean> mIterators = new WeakHashMap<>();

    public static class Node<K, V> implements Map.Entry<K, V> {

        public final K mKey;

        public final V mValue;
        public Node<K, V> mNext;
        public Node<K, V> mPrevious;

        public Node(K key, V value) {
            mKey = key;
            mValue = value;
        }

        @Override
        public K getKey() {
            return mKey;
        }

        @Override
        public V getValue() {
            return mValue;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return mKey + "=" + mValue;
        }

        /**
         * Equal means same key and same value by equals, whatever the list position; a null key or
         * value in this node throws here and in hashCode.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node<K, V> entry = (Node<K, V>) obj;
            return mKey.equals(entry.mKey) && mValue.equals(entry.mValue);
        }

        @Override
        public int hashCode() {
            return mKey.hashCode() ^ mValue.hashCode();
        }
    }


    /**
     * Walks from a start node up to and including an end node fixed at construction, stepping with
     * forward; subclasses pick the direction through forward and backward.
     */
    public static abstract class BaseIterator<K, V> implements Iterator, SupportRemove<K, V> {

        public Node<K, V> mExpectedEnd;
        public Node<K, V> mNext;

        public BaseIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            this.mExpectedEnd = expectedEnd;
            mNext = start;
        }

        /**
         * Runs while the removed node is still linked. Example on A,B,C ascending with mNext=B and
         * end=C: removing B moves mNext to forward(B)=C. Removing C instead pulls the end back to
         * backward(C)=B, so iteration stops after B. When the removed node is both next and end,
         * both are cleared and iteration ends.
         */
        @Override
        public void supportRemove(Node<K, V> entry) {
            if (mExpectedEnd == entry && entry == mNext) {
                mNext = null;
                mExpectedEnd = null;
            }

            if (mExpectedEnd == entry) {
                mExpectedEnd = backward(mExpectedEnd);
            }

            if (mNext == entry) {
                mNext = nextNode();
            }
        }

        /**
         * Returns null once mNext is the end node or the end has been cleared, which is what turns
         * hasNext false after the last entry.
         */
        public final Node<K, V> nextNode() {
            if (mNext == mExpectedEnd || mExpectedEnd == null) {
                return null;
            }
            return forward(mNext);
        }

        @Override
        public boolean hasNext() {
            return mNext != null;
        }

        @Override
        public Object next() {
            Node<K, V> result = mNext;
            mNext = nextNode();
            return result;
        }

        public abstract Node<K, V> forward(Node<K, V> entry);

        public abstract Node<K, V> backward(Node<K, V> entry);
    }

    public static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> forward(Node<K, V> entry) {
            return entry.mNext;
        }

        @Override
        public Node<K, V> backward(Node<K, V> entry) {
            return entry.mPrevious;
        }
    }

    public static class DescendingIterator<K, V> extends BaseIterator<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> forward(Node<K, V> entry) {
            return entry.mPrevious;
        }

        @Override
        public Node<K, V> backward(Node<K, V> entry) {
            return entry.mNext;
        }
    }

    /**
     * Inner class, so it reads the map's live mHead and follows links as they are now; unlike
     * BaseIterator it also reaches entries appended after it was created.
     */
    public class ListIterator implements Iterator, SupportRemove<K, V> {

        public boolean beforeStart = true;
        public Node<K, V> current;

        /**
         * The cursor steps back to the predecessor, whose mNext remove() then relinks past the
         * removed node, so the next call continues correctly. If the head is removed, current
         * becomes null and beforeStart is set again, so next() restarts from the new mHead.
         */
        @Override
        public void supportRemove(Node<K, V> entry) {
            if (entry == current) {
                this.current = this.current.mPrevious;
                this.beforeStart = this.current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return mHead != null;
            }
            return current != null && current.mNext != null;
        }

        /**
         * Past the end this returns null instead of throwing, and keeps returning null.
         */
        @Override
        public Object next() {
            if (beforeStart) {
                beforeStart = false;
                current = mHead;
            } else {
                current = current != null ? current.mNext : null;
            }
            return current;
        }
    }

    public ListIterator listIterator() {
        ListIterator iterator = new ListIterator();
        mIterators.put(iterator, false);
        return iterator;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(mHead, mTail);
        mIterators.put(iterator, false);
        return iterator;
    }

    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        mSize--;
        // Notification must come before the relinking below, because supportRemove calls forward
        // and backward on toRemove's own links.
        if (!mIterators.isEmpty()) {
            for (SupportRemove<K, V> iter : mIterators.keySet()) {
                iter.supportRemove(toRemove);
            }
        }

        if (toRemove.mPrevious != null) {
            toRemove.mPrevious.mNext = toRemove.mNext;
        } else {
            mHead = toRemove.mNext;
        }

        if (toRemove.mNext != null) {
            toRemove.mNext.mPrevious = toRemove.mPrevious;
        } else {
            mTail = toRemove.mPrevious;
        }

        toRemove.mNext = null;
        toRemove.mPrevious = null;
        return toRemove.mValue;
    }

    @Override
    public String toString() {
        // Produces text such as [a=1, b=2] in list order; each call registers one more iterator.
        StringBuilder builder = LogFormat.newBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public interface SupportRemove<K, V> {
        void supportRemove(Node<K, V> entry);
    }

    /**
     * Order-sensitive: [a=1, b=2] and [b=2, a=1] have the same size and entries but compare
     * unequal, because entries are paired position by position using Node.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        if (mSize != map.mSize) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Map.Entry<K, V> next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        return !iterator1.hasNext() && !iterator2.hasNext();

    }

    /**
     * The sum of entry hashes ignores order, so any two maps that equals accepts get the same
     * hash; the int sum wraps silently on overflow.
     */
    @Override
    public int hashCode() {
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }
}
