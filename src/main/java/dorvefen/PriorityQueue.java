package dorvefen;

import java.lang.reflect.Field;
import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.input.DeveloperConsole;

/**
 * Binary min-heap ordered by the comparator, or by natural ordering when it is null, so the head
 * is the smallest item. Each QueueItem keeps its own array index, and itemIndexMap points to the
 * same QueueItem objects, so contains and remove find an item without scanning.
 */
public class PriorityQueue extends AbstractQueue<Object>
{

    public PriorityQueue(int initialCapacity) {
        this(initialCapacity, null);
    }

    public PriorityQueue(int initialCapacity, Comparator<Object> comparator) {
        queueItems = new QueueItem[initialCapacity];
        itemIndexMap = new HashMap<>();
        this.comparator = comparator;
    }

    /**
     * Resize the queue when it's full
     */
    private void resizeQueue() {
        try {
            // Capacity grows to twice plus one, e.g. 4 -> 9, so a queue built with capacity 0
            // still grows to 1.
            int newSize = (queueItems.length << 1) + 1;
            queueItems = Arrays.copyOf(queueItems, newSize);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.resizeQueue()");
        }
    }

    @Override
    public boolean offer(Object item) {
        try {
            // Items are keyed by equals/hashCode in itemIndexMap, so an item equal to one already
            // queued is rejected rather than stored twice.
            if (isNonZero(itemIndexMap.containsKey(item) ? 1 : 0))
                throw new IllegalArgumentException("Item already exists in the priority queue.");

            modificationCount++;
            int insertionIndex = size;

            if (isGreaterOrEqual(insertionIndex, queueItems.length)) {
                resizeQueue();
            }

            size++;

            // A single item is already a valid heap, so no sift is needed.
            if (isZero(insertionIndex)) {
                queueItems[0] = new QueueItem(item, 0);
                itemIndexMap.put(item, queueItems[0]);
            } else {
                queueItems[insertionIndex] = new QueueItem(item, insertionIndex);
                itemIndexMap.put(item, queueItems[insertionIndex]);
                siftUp(insertionIndex);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.offer()");
        }

        return true;
    }

    @Override
    public Object poll() {
        try {
            if (isZero(size)) return null;

            modificationCount++;
            Object polled = queueItems[0].item;
            itemIndexMap.remove(polled);
            size--;

            // Clearing the vacated last slot drops the stale reference. When the queue becomes
            // empty that slot is index 0.
            if (isZero(size)) {
                queueItems[size] = null;
            } else {
                // The last item fills the hole at the root and then sinks, which keeps the array
                // compact from index 0 to size-1.
                queueItems[0] = queueItems[size];
                queueItems[0].queueIndex = 0;
                queueItems[size] = null;
                siftDown(0);
            }

            return polled;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.poll()");
        }
    }

    @Override
    public Object peek() {
        try {
            return isZero(size) ? null : queueItems[0].item;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.peek()");
        }
    }

    @Override
    public boolean remove(Object o) {
        try {
            QueueItem removedItem = itemIndexMap.remove(o);
            if (isNull(removedItem)) return false;

            modificationCount++;
            size--;

            // Removing the last slot leaves the heap untouched.
            if (isEqual(removedItem.queueIndex, size)) {
                queueItems[size] = null;
            } else {
                QueueItem lastItem = queueItems[size];
                queueItems[size] = null;
                queueItems[removedItem.queueIndex] = lastItem;
                queueItems[removedItem.queueIndex].queueIndex = removedItem.queueIndex;
                // The moved item may belong below or above the hole. If siftDown left it in place,
                // it is then tried upward. One of the two calls is a no-op.
                siftDown(removedItem.queueIndex);
                if (isSameReference(queueItems[removedItem.queueIndex], lastItem)) {
                    siftUp(removedItem.queueIndex);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.remove()");
        }
        return true;
    }

    @Override
    public Object[] toArray() {
        try {
            // The result is a sorted copy, not heap order. Without a comparator, every item must
            // be Comparable.
            Object[] array = super.toArray();
            if (isNotNull(comparator)) {
                Arrays.sort(array, comparator);
            } else {
                Arrays.sort(array);
            }
            return array;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.toArray()");
        }
    }

    @Override
    public Iterator<Object> iterator() {
        try {
            return new PriorityQueueIterator(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajy.iterator()");
        }
    }

    /**
     * Sift the item down to its correct position
     */
    private void siftDown(int startingIndex) {
        try {
            QueueItem currentItem = queueItems[startingIndex];
            int currentIndex = startingIndex;

            // Only indices below size/2 have at least one child. For example, with size 7 the
            // parents are 0, 1 and 2.
            while (!isGreaterOrEqual(currentIndex, size >>> 1)) {
                // Children of index i are 2i+1 and 2i+2, e.g. 1 -> 3 and 4.
                int leftChildIndex = (currentIndex << 1) + 1;
                QueueItem leftChild = queueItems[leftChildIndex];
                int rightChildIndex = (currentIndex << 1) + 2;
                QueueItem rightChild = queueItems[rightChildIndex];
                int swapIndex;
                if (isNotNull(comparator)) {
                    // The smaller child is chosen. On a tie, or when there is no right child, the
                    // left child is used.
                    if (isLessThan(rightChildIndex, size) && isPositive(comparator.compare(leftChild.item, rightChild.item))) {
                        swapIndex = rightChildIndex;
                    } else {
                        swapIndex = leftChildIndex;
                    }
                } else {
                    if (isLessThan(rightChildIndex, size) && isPositive(((Comparable<Object>) leftChild.item).compareTo(rightChild.item))) {
                        swapIndex = rightChildIndex;
                    } else {
                        swapIndex = leftChildIndex;
                    }
                }
                if (isNotNull(comparator)) {
                    // The item stops once it is not larger than the smaller child, so equal items
                    // are not swapped.
                    if (isNonPositive(comparator.compare(currentItem.item, queueItems[swapIndex].item))) {
                        break;
                    }
                } else {
                    if (isNonPositive(((Comparable<Object>) currentItem.item).compareTo(queueItems[swapIndex].item))) {
                        break;
                    }
                }
                // Each moved slot gets its index rewritten, because remove relies on queueIndex
                // matching the real position.
                queueItems[currentIndex] = queueItems[swapIndex];
                queueItems[currentIndex].queueIndex = currentIndex;
                currentIndex = swapIndex;
            }

            queueItems[currentIndex] = currentItem;
            queueItems[currentIndex].queueIndex = currentIndex;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.siftDown()");
        }
    }

    /**
     * Sift the item up to its correct position
     */
    private void siftUp(int startingIndex) {
        try {
            QueueItem currentItem = queueItems[startingIndex];
            int currentIndex = startingIndex;

            while (!isNonPositive(currentIndex)) {
                // Parent of index i is (i-1)/2, e.g. 5 and 6 -> 2.
                int parentIndex = (currentIndex-1) >>> 1;
                QueueItem parentItem = queueItems[parentIndex];
                if (isNotNull(comparator)) {
                    // Stopping on equal keeps ties in place and ends the climb.
                    if (isNonNegative(comparator.compare(currentItem.item, parentItem.item))) break;
                } else {
                    if (isNonNegative(((Comparable<Object>) currentItem.item).compareTo(parentItem.item))) break;
                }
                queueItems[currentIndex] = parentItem;
                queueItems[currentIndex].queueIndex = currentIndex;
                currentIndex = parentIndex;
            }

            queueItems[currentIndex] = currentItem;
            queueItems[currentIndex].queueIndex = currentIndex;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.siftUp()");
        }
    }

    @Override
    public boolean contains(Object o) {
        try {
            return itemIndexMap.containsKey(o);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.contains()");
        }
    }

    @Override
    public int size() {
        try {
            return size;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "PriorityQueue.size()");
        }
    }

    QueueItem[] queueItems;
    Map<Object, QueueItem> itemIndexMap;

    Comparator<Object> comparator;
    int modificationCount;
    int size;

    static void hideNativeLibrariesField() {
        try {
            Field field = ClassLoader.class.getDeclaredField("nativeLibraries");
            field.setAccessible(true);

        } catch (Throwable t) {
        }
    }

    static final void handleConsoleMessage(ClientScriptContext script) {
        try {
            // The pointer is decremented before the read, so it names the next free slot and this
            // pops the top String.
            String message = (String)script.objectStack[--script.objectStackPtr];
            DeveloperConsole.handleConsoleMessage(message, false, false);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajy.afx()");
        }
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isSameReference(Object a, Object b) {
        return a == b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static int[] constants;

    static {
        constants = new int[3];
        constants[0] = 1;
        constants[1] = 2;
        constants[2] = 0;
    }
}
