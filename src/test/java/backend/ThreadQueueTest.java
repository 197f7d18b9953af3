/*
 * Tests drive ThreadQueue, PatientThreadQueue and MemLimitThreadQ with Haxe Function objects as
 * jobs. Each job appends to a shared synchronized log and counts down a per-test latch once it
 * starts. A job can also block on the shared gate latch, which lets a test inspect running and
 * queued counts while slots are held. The test then opens the gate and waits under a preemptive
 * timeout for the queue to finish before checking the log order. The stdout helper captures
 * printed traces, so messages from failing functions or refused runs can be asserted.
 */
package backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import haxe.lang.Function;
import haxe.root.Array;

class ThreadQueueTest
{
	/**
	 * Caps each wait on queue completion, so a hung worker fails the test instead of stalling the
	 * whole run.
	 */
	static final Duration BOUND = Duration.ofSeconds(20);
	
	/**
	 * Worker threads append while the test thread reads, so the list is synchronized; entries
	 * appear in the order the jobs started.
	 */
	final List<Object> log = Collections.synchronizedList(new ArrayList<Object>());
	
	/**
	 * One countDown on this latch releases every blocking job at once; JUnit's default per-method
	 * instances give each test a fresh gate.
	 */
	final CountDownLatch gate = new CountDownLatch(1);
	
	/**
	 * Logs name, counts started down, then waits for gate when blocking.
	 */
	Function job(String name, CountDownLatch started, boolean blocking)
	{
		// The zero-argument invoke override holds the job body that the queue calls.
		return new Function(0, 0)
		{
			@Override public Object __hx_invoke0_o()
			{
				// Logging before the countDown guarantees the name is already in the log once the
				// test's await on started returns.
				log.add(name);
				started.countDown();
				try
				{
					// Non-blocking jobs skip the wait through the short-circuit; a blocking job
					// fails its assertion if the gate stays closed for 20 seconds.
					assertTrue(!blocking || gate.await(20, TimeUnit.SECONDS));
				}
				catch (InterruptedException e)
				{
					// The invoke override cannot throw checked exceptions, so an interruption is
					// rethrown unchecked.
					throw new RuntimeException(e);
				}
				return null;
			}
		};
	}
	
	Function thrower()
	{
		return new Function(0, 0)
		{
			@Override public Object __hx_invoke0_o()
			{
				// Always throws, so a test can check that the queue traces the exception and still
				// frees the slot.
				throw new RuntimeException("boom");
			}
		};
	}
	
	static void await(CountDownLatch latch) throws InterruptedException
	{
		// Asserting the result makes a timed-out latch fail the test instead of passing silently.
		assertTrue(latch.await(20, TimeUnit.SECONDS));
	}
	
	static String stdout(Runnable action)
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on so that every println reaches the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		try
		{
			action.run();
		}
		finally
		{
			// Restoring in finally keeps a failing action from leaving System.out captured for
			// later tests.
			System.setOut(old);
		}
		return out.toString();
	}
	
	@Test
	void addStartsUpToMaxAtOnceAndQueuesTheRest() throws Exception
	{
		// With a limit of 2, jobs a and b take both slots and block on the gate, so c waits: one
		// queued, two running; c then starts third and lands at log index 2.
		ThreadQueue q = ThreadQueue.create(2, false);
		CountDownLatch started = new CountDownLatch(2);
		q.add(job("a", started, true));
		q.addFunctions(new Array<Function>(new Function[]{job("b", started, true), job("c", started, false)}));
		await(started);
		assertEquals(1, q.get_length());
		assertEquals(2, q.running);
		gate.countDown();
		assertTimeoutPreemptively(BOUND, q::waitUntilFinished);
		assertEquals("c", log.get(2));
		assertTrue(q.done);
	}
	
	@Test
	void preloadedFunctionsRunInOrderSkippingNullsAndASecondRunIsRefused() throws Exception
	{
		// Null arguments take the defaults that toString reports: maxConcurrent 1 and
		// blockUntilFinished false.
		ThreadQueue q = ThreadQueue.create(null, null);
		assertEquals("ThreadQueue: 0 functions in queue, 0 functions running, maxConcurrent: 1, blockUntilFinished: false", q.toString());
		CountDownLatch started = new CountDownLatch(1);
		q.preload(job("a", started, true));
		// The null entry counts toward the length of 4, but it is skipped when run, so only a, b
		// and c are logged.
		q.preloadMulti(new Array<Function>(new Function[]{job("b", started, false), null, job("c", started, false)}));
		assertEquals(4, q.get_length());
		// Preloading only queues; nothing starts before run.
		assertTrue(log.isEmpty());
		q.run();
		await(started);
		// The second run prints a refusal and starts nothing, because the log still holds only "a"
		// while a blocks.
		assertTrue(stdout(q::run).contains("Attempted a thread queue run while already running"));
		assertEquals(List.of("a"), log);
		gate.countDown();
		assertTimeoutPreemptively(BOUND, q::waitUntilFinished);
		assertEquals(List.of("a", "b", "c"), log);
	}
	
	@Test
	void softAddStartsAheadOfWaitingFunctions() throws Exception
	{
		ThreadQueue q = ThreadQueue.create(1, false);
		CountDownLatch started = new CountDownLatch(1);
		q.preload(job("a", started, false));
		// softAdd starts b ahead of the preloaded a; with one slot, a stays queued until b
		// finishes.
		q.softAdd(job("b", started, true));
		await(started);
		assertEquals(List.of("b"), log);
		assertEquals(1, q.get_length());
		gate.countDown();
		assertTimeoutPreemptively(BOUND, q::waitUntilFinished);
		assertEquals(List.of("b", "a"), log);
	}
	
	@Test
	void aThrowingFunctionIsTracedAndFreesItsSlot()
	{
		ThreadQueue q = ThreadQueue.create(1, false);
		CountDownLatch started = new CountDownLatch(1);
		// Both throwing functions are expected to trace their exception, each at its own source
		// position. Their slot is freed both times, so "after" still runs and running falls back
		// to 0.
		String out = stdout(() -> {
			q.softAdd(thrower());
			q.add(thrower());
			q.add(job("after", started, false));
			assertTimeoutPreemptively(BOUND, q::waitUntilFinished);
		});
		assertEquals(List.of("after"), log);
		assertTrue(out.contains("Threader.hx:270: Exception in thread function: java.lang.RuntimeException: boom"), out);
		assertTrue(out.contains("Threader.hx:346: Exception in thread function: java.lang.RuntimeException: boom"), out);
		assertEquals(0, q.running);
	}
	
	@Test
	void killDropsTheQueueAndResetKeepsItWhileStartedFunctionsKeepTheirSlots() throws Exception
	{
		CountDownLatch started = new CountDownLatch(1);
		ThreadQueue killed = ThreadQueue.create(1, false);
		killed.add(job("a", started, true));
		killed.add(job("b", started, false));
		// kill empties the queue, but a is already running and keeps its slot, so running stays 1
		// and done stays false.
		killed.kill();
		assertEquals(0, killed.get_length());
		assertEquals(1, killed.running);
		assertFalse(killed.done);
		// reset keeps d, which waits for the slot c still holds
		ThreadQueue q = ThreadQueue.create(1, false);
		CountDownLatch second = new CountDownLatch(1);
		q.add(job("c", started, true));
		q.add(job("d", second, false));
		// reset(true) keeps d queued, while c, already started, keeps the single slot.
		q.reset(true);
		assertEquals(1, q.get_length());
		assertEquals(1, q.running);
		// Opening the gate lets c finish so d can start, and lets killed's job a end; b was
		// dropped by kill and never runs.
		gate.countDown();
		await(second);
		assertTimeoutPreemptively(BOUND, killed::waitUntilFinished);
		assertTimeoutPreemptively(BOUND, q::waitUntilFinished);
		assertEquals(0, killed.running);
		assertFalse(log.contains("b"));
	}
	
	@Test
	void patientQueueStartsABatchOnlyAfterTheLastAndEndsDone() throws Exception
	{
		// With a limit of 2, a and b start together and c waits with waiting set; the next batch
		// begins only after both a and b have finished.
		PatientThreadQueue q = new PatientThreadQueue(2, false);
		CountDownLatch started = new CountDownLatch(2);
		q.preloadMulti(new Array<Function>(new Function[]{job("a", started, true), job("b", started, true), job("c", started, false)}));
		q.run();
		await(started);
		assertEquals(2, q.running);
		assertEquals(1, q.get_length());
		assertTrue(q.waiting);
		gate.countDown();
		assertTimeoutPreemptively(BOUND, q::waitUntilFinished);
		assertEquals("c", log.get(2));
		assertFalse(q.waiting);
		// After the queue has ended as done, a later add still starts at once.
		q.add(job("d", started, false));
		assertTimeoutPreemptively(BOUND, q::waitUntilFinished);
		assertEquals("d", log.get(3));
	}
	
	Function action(CountDownLatch seen)
	{
		// A one-argument callable; the double passed beside the item is ignored, and each item is
		// logged before the action blocks on the gate.
		return new Function(1, 0)
		{
			@Override public Object __hx_invoke1_o(double d, Object item)
			{
				log.add(item);
				seen.countDown();
				try
				{
					assertTrue(gate.await(20, TimeUnit.SECONDS));
				}
				catch (InterruptedException e)
				{
					throw new RuntimeException(e);
				}
				return null;
			}
		};
	}
	
	@Test
	void memLimitGivesEveryItemToActionOnceKeepingAtMostLimitQueued() throws Exception
	{
		CountDownLatch seen = new CountDownLatch(2);
		// Eight items with a limit of 2: the first two items reach the action and block there,
		// which is what seen waits for.
		MemLimitThreadQ m = MemLimitThreadQ.create(new Array<Object>(new Object[]{0, 1, 2, 3, 4, 5, 6, 7}), action(seen), 2, false);
		await(seen);
		m.run();
		m.addMoreItems(new Array<Object>(new Object[]{8, 9}));
		// Ten items in all: two are held by blocked actions, two sit in the queue at the limit,
		// and six remain.
		assertEquals(2, m.get_queueLength());
		assertEquals(6, m.get_length());
		gate.countDown();
		assertTimeoutPreemptively(BOUND, () -> {
			// Busy-waits until all ten items are logged, no items remain, and the inner queue
			// reports done.
			while (log.size() < 10 || m.get_length() > 0 || !m.queue.done) {}
		});
		// Concurrent workers log in any order, so the test sorts the log before checking that each
		// item appears exactly once.
		List<Object> sorted = new ArrayList<Object>(log);
		sorted.sort(null);
		assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), sorted);
	}
	
	@Test
	void memLimitFeedersRunningTogetherTakeEachItemOnce()
	{
		CountDownLatch taking = new CountDownLatch(2);
		// Each shift waits up to a second for a second feeder to reach a shift too.
		Array<Object> items = new Array<Object>(new Object[]{"x"})
		{
			@Override public Object shift()
			{
				// The two-count latch makes two feeders overlap inside shift; the one-second
				// timeout still lets a lone feeder proceed.
				taking.countDown();
				try
				{
					taking.await(1, TimeUnit.SECONDS);
				}
				catch (InterruptedException e)
				{
					throw new RuntimeException(e);
				}
				return super.shift();
			}
		};
		// The gate opens first, so the action does not block.
		gate.countDown();
		MemLimitThreadQ m = MemLimitThreadQ.create(new Array<Object>(new Object[0]), action(new CountDownLatch(1)), 1, false);
		// Swapping the items after creation makes the racing array the only source the feeders can
		// take from.
		m.items = items;
		// Two run calls start two feeders, which contend for the single item.
		m.run();
		m.run();
		// Runs the thread event loop under the timeout until the feeders' pending work is handled.
		assertTimeoutPreemptively(BOUND, sys.thread._Thread.Thread_Impl_::processEvents);
		assertEquals(List.of("x"), log);
	}
	
	@Test
	void memLimitHooksIntoABusyQueue() throws Exception
	{
		ThreadQueue q = ThreadQueue.create(1, false);
		CountDownLatch started = new CountDownLatch(1);
		q.add(job("busy", started, true));
		CountDownLatch seen = new CountDownLatch(3);
		// Passing the busy queue q makes items 1, 2 and 3 wait for the slot that "busy" holds,
		// after which they run in order.
		new MemLimitThreadQ(new Array<Object>(new Object[]{1, 2, 3}), action(seen), 1, null, q);
		gate.countDown();
		await(seen);
		assertEquals(List.of("busy", 1, 2, 3), log);
	}
}
