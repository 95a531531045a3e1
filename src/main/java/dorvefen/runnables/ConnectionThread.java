/*
 * Runs cache writes and loads on one background thread from a single-thread executor, fed through
 * a shared Queue of ConnectionThreadTaskHolder jobs. createNewWriteTask and createNewLoadTask
 * enqueue holders through notifyQueuedThreads, which wakes the worker. run polls under the queue
 * lock, waits when the queue is empty, does the I/O outside the lock, then updates holder.waiting.
 * createNewReadTask is never queued; it takes data from a pending write or reads on the caller's
 * thread. stopRunnable sets isStopped and wakes the worker so its loop can exit.
 */
package dorvefen.runnables;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dorvefen.ConnectionInfo;
import dorvefen.ExceptionWrapper;
import dorvefen.ResourceCache;
import dorvefen.cacheables.Queue;

public class ConnectionThread implements Runnable {

	private static int[] constants;
	public static final int LOAD;
	private final ExecutorService executorService;
	public static final int WRITE;
	public static final int READ;
	public int taskCount;
	private final Queue queue;
	public boolean isStopped;

	static {
		initConstants();
		// WRITE is 2 (1 shifted left by 1), LOAD is 3 and READ is 1, matching the taskType values
		// the create methods assign.
		WRITE = constants[3];
		LOAD = constants[1];
		READ = constants[2];
	}

	public ConnectionThreadTaskHolder createNewWriteTask(int cachedKey,
			byte[] data, ResourceCache resourceCache) {
		try {
			ConnectionThreadTaskHolder holder = new ConnectionThreadTaskHolder();
			holder.taskType = constants[3];
			holder.cachedKey = cachedKey;
			holder.data = data;
			holder.resourceCache = resourceCache;
			holder.immediate = constants[0] != 0;
			notifyQueuedThreads(holder);
			return holder;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "kr.f()");
		}
	}

	@Override
	public void run() {
		try {
			do {
				// The stop flag is checked at the top of each pass, so a job already polled still
				// completes before the thread exits.
				if (isNonZero(isStopped ? 1 : 0))
					break;
				ConnectionThreadTaskHolder holder;
				synchronized (queue) {
					holder = (ConnectionThreadTaskHolder) queue.poll();
					if (isNull(holder)) {
						try {
							// wait releases the lock; an interrupt or spurious wakeup just loops
							// back to check the flag and poll again.
							queue.wait();
						} catch (InterruptedException interruptedexception) {
							/* empty */
						}
						continue;
					}
					// Each dequeued holder lowers taskCount by 1 under the same lock that raises
					// it, so the count tracks jobs still queued.
					taskCount -= constants[2];
				}
				try {
					// A holder of any other type gets no I/O but still has waiting updated below.
					if (intsEqual(holder.taskType, constants[3]))
						holder.resourceCache.writeData((int) holder.cachedKey,
								holder.data, holder.data.length);
					else if (intsEqual(holder.taskType, constants[1]))
						holder.data = holder.resourceCache
								.readData((int) holder.cachedKey);
				} catch (Exception exception) {
					// A failed write or load is only reported, and the holder is still marked
					// below, so callers polling waiting do not hang.
					ConnectionInfo.reportError(null, exception);
				}
				holder.waiting = constants[0] != 0;
			} while (true);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "kr.run()");
		}
	}

	public void stopRunnable() {
		try {
			// isStopped becomes true (constants[2] is 1).
			isStopped = constants[2] != 0;
			synchronized (queue) {
				queue.notifyAll();
			}
			// shutdown does not interrupt the worker; it ends only through the isStopped check
			// after notifyAll wakes it.
			executorService.shutdown();
			System.err.println("executor has beeen shutdown!");
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "kr.i()");
		}
	}

	public ConnectionThreadTaskHolder createNewReadTask(int key,
			ResourceCache resourceCache) {
		try {
			ConnectionThreadTaskHolder holder = new ConnectionThreadTaskHolder();
			holder.taskType = constants[2];
			synchronized (queue) {
				ConnectionThreadTaskHolder currentHolder = (ConnectionThreadTaskHolder) queue
						.getFront();
				// a pending write for the same key supplies the data directly
				for (/**/; !isNull(currentHolder); currentHolder = (ConnectionThreadTaskHolder) queue
						.next()) {
					// Both keys are widened to long and compared three-way; 0 means equal. A match
					// needs the same key, the same ResourceCache instance and a queued write.
					long requestedKey = key;
					long queuedKey = currentHolder.cachedKey;
					if (isZero(requestedKey < queuedKey ? -1 : requestedKey == queuedKey ? 0 : 1)
							&& isSameReference(resourceCache,
									currentHolder.resourceCache)
							&& (intsEqual(currentHolder.taskType,
									constants[3]))) {
						// The array is shared with the pending write, so the caller sees data that
						// has not reached the cache yet.
						holder.data = currentHolder.data;
						holder.waiting = constants[0] != 0;
						return holder;
					}
				}
			}
			// With no pending write, the read runs synchronously on the caller's thread, outside
			// the lock.
			holder.data = resourceCache.readData(key);
			holder.waiting = constants[0] != 0;
			// immediate is set only on this path; the pending-write path leaves it unchanged.
			holder.immediate = constants[2] != 0;
			return holder;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "kr.a()");
		}
	}

	private static boolean intsEqual(int first, int second) {
		return first == second;
	}

	public ConnectionThreadTaskHolder createNewLoadTask(int key,
			ResourceCache resourceCache) {
		try {
			ConnectionThreadTaskHolder holder = new ConnectionThreadTaskHolder();
			holder.taskType = constants[1];
			holder.cachedKey = key;
			holder.resourceCache = resourceCache;
			holder.immediate = constants[0] != 0;
			notifyQueuedThreads(holder);
			return holder;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "kr.b()");
		}
	}

	public ConnectionThread() {
		queue = new Queue();
		executorService = Executors.newSingleThreadExecutor();
		isStopped = constants[0] != 0;
		taskCount = constants[0];
		// Submitting comes last, so the worker starts only after the queue and fields are set.
		executorService.submit(this);
		System.err.println("new single-thread executor!");
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	void notifyQueuedThreads(ConnectionThreadTaskHolder holder) {
		try {
			// offer and notifyAll share one lock, so a worker about to wait cannot miss a newly
			// added job.
			synchronized (queue) {
				queue.offer(holder);
				taskCount += constants[2];
				queue.notifyAll();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "kr.p()");
		}
	}

	private static void initConstants() {
		constants = new int[4];
		constants[0] = "".length();
		constants[1] = "   ".length();
		constants[2] = " ".length();
		constants[3] = " ".length() << " ".length();
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isSameReference(Object first, Object second) {
		return first == second;
	}
}
