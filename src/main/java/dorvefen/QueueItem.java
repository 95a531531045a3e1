package dorvefen;

/**
 * A slot of PriorityQueue's heap: the item and the index of its slot in the heap array, kept up
 * to date by the queue as the item moves, so that remove finds the slot at once.
 */
public class QueueItem {

	Object item;
	int queueIndex;

	QueueItem(Object item, int queueIndex) {
		this.item = item;
		this.queueIndex = queueIndex;
	}
}
