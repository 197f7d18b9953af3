package backend;

import haxe.Log;
import haxe.NativeStackTrace;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

import sys.thread._Thread.HaxeThread;

/**
 * Runs queued Function objects on new threads, at most maxConcurrent at a time. Each finished
 * thread lowers running and calls processQueue to start the next queued function.
 */
public class ThreadQueue extends HxObject {
	// queue being run
	public volatile Array<Function> queue;
	// max threads allowed to run concurrently
	public int maxConcurrent;
	// functions currently running
	public volatile int running;

	/**
	 * When true, processQueue reports "All functions are finished." once the queue is empty and nothing is running.
	 */
	public boolean blockUntilFinished;

	/**
	 * Never edit this. It's made public so you can loop with it.
	 * `true` once the queue is empty and no functions are running.
	 */
	public volatile boolean done;

	/**
	 * This constructor sets nothing, so queue stays null, done false and maxConcurrent 0 until
	 * fields are assigned.
	 */
	public ThreadQueue(EmptyObject empty) {
	}

	public ThreadQueue(Object maxConcurrent, Object blockUntilFinished) {
		__hx_ctor_backend_ThreadQueue(this, maxConcurrent, blockUntilFinished);
	}

	protected static void __hx_ctor_backend_ThreadQueue(ThreadQueue instance, Object maxConcurrent, Object blockUntilFinished) {
		// done starts true so that the first processQueue with a non-empty queue flips it to false
		// and logs "Processing queue...".
		instance.done = true;
		// A null argument falls back to a default (false here, 1 below). A non-null value that is
		// not a Boolean fails the cast with ClassCastException.
		boolean block = haxe.lang.Runtime.eq(blockUntilFinished, null) ? false : haxe.lang.Runtime.toBool((Boolean) blockUntilFinished);
		int max = haxe.lang.Runtime.eq(maxConcurrent, null) ? 1 : haxe.lang.Runtime.toInt(maxConcurrent);
		instance.queue = new Array<>(new Function[0]);
		instance.maxConcurrent = max;
		instance.running = 0;
		instance.blockUntilFinished = block;
	}

	/**
	 * Same as `new ThreadQueue(maxConcurrent, blockUntilFinished)`, with null arguments replaced by their defaults.
	 *
	 * @return a new ThreadQueue object.
	 * @param maxConcurrent Maximum number of functions allowed to run concurrently. Defaults to 1.
	 * @param blockUntilFinished Defaults to false.
	 */
	public static ThreadQueue create(Object maxConcurrent, Object blockUntilFinished) {
		boolean block = haxe.lang.Runtime.eq(blockUntilFinished, null) ? false : haxe.lang.Runtime.toBool((Boolean) blockUntilFinished);
		int max = haxe.lang.Runtime.eq(maxConcurrent, null) ? 1 : haxe.lang.Runtime.toInt(maxConcurrent);
		// Defaults are applied here as well, so the constructor always receives non-null boxed
		// values.
		return new ThreadQueue(Integer.valueOf(max), Boolean.valueOf(block));
	}

	// length of the queue; getter for convenience
	public int get_length() {
		return queue.length;
	}

	/**
	 * Starts the queue, running functions until the queue is empty.
	 */
	public void run() {
		// done is false while a batch is in progress, so a second run is rejected without touching
		// the queue.
		if (!done) {
			Log.trace.__hx_invoke2_o(0.0, "Attempted a thread queue run while already running a queue in " + Std.string(this), 0.0,
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"backend.ThreadQueue", "src/backend/Threader.hx", "run"},
							new String[]{"lineNumber"}, new double[]{227.0}));
			return;
		}
		// An empty queue is only logged. processQueue still runs and, with nothing running, sets
		// done back to true.
		if (queue.length == 0) {
			Log.trace.__hx_invoke2_o(0.0, "Attempted a thread queue run with no threads available.", 0.0,
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"backend.ThreadQueue", "src/backend/Threader.hx", "run"},
							new String[]{"lineNumber"}, new double[]{231.0}));
		}
		processQueue();
	}

	@Override
	public String toString() {
		return "ThreadQueue: " + queue.length + " functions in queue, " + running + " functions running, maxConcurrent: " + maxConcurrent + ", blockUntilFinished: " + Std.string(blockUntilFinished);
	}

	/**
	 * Add a function to the queue, and runs it if there is space.
	 */
	public void add(Function func) {
		addFunction(func);
	}

	/**
	 * Tries to start this function immediately; queues it if no slot is free.
	 */
	public synchronized void softAdd(Function func) {
		// With a free slot, the function starts at once, ahead of functions already waiting in the
		// queue. done is left unchanged.
		if (running < maxConcurrent) {
			running++;
			HaxeThread.create(new ThreadQueue_softAdd_270__Fun(func, this), false);
		} else {
			queue.push(func);
		}
	}

	/**
	 * Adds the functions to the queue without processing it.
	 */
	public void preloadMulti(Array<Function> functions) {
		// Order is kept. The functions start in array order once run or an add call processes the
		// queue.
		int index = 0;
		while (index < functions.length) {
			Function func = functions.__get(index);
			index++;
			queue.push(func);
		}
	}

	/**
	 * Adds the function to the queue without processing it.
	 */
	public void preload(Function func) {
		queue.push(func);
	}

	/**
	 * Add a function to the queue, and run it if there is a free slot.
	 */
	public void addFunction(Function func) {
		queue.push(func);
		processQueue();
	}

	public void addFunctions(Array<Function> functions) {
		int index = 0;
		while (index < functions.length) {
			Function func = functions.__get(index);
			index++;
			queue.push(func);
		}
		processQueue();
	}

	/**
	 * Starts queued functions while there are free slots, and sets `done` once the queue is empty and nothing is running.
	 *
	 * Runs automatically when you call add functions.
	 */
	public synchronized void processQueue() {
		// done only turns false when there is work. This is what makes run reject a second call
		// while busy.
		if (done && queue.length > 0) {
			done = false;
			Log.trace.__hx_invoke2_o(0.0, "Processing queue...", 0.0,
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"backend.ThreadQueue", "src/backend/Threader.hx", "processQueue"},
							new String[]{"lineNumber"}, new double[]{330.0}));
		}

		// Fills free slots in FIFO order. For example, with maxConcurrent 2 and 5 queued, 2 start
		// now and each finishing thread starts one more.
		while (running < maxConcurrent && queue.length > 0) {
			Function func = queue.shift();
			// A null entry is dropped without using a slot.
			if (func == null) {
				Log.trace.__hx_invoke2_o(0.0, "Encountered a null function in the queue. Skipping...", 0.0,
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
								new Object[]{"backend.ThreadQueue", "src/backend/Threader.hx", "processQueue"},
								new String[]{"lineNumber"}, new double[]{335.0}));
				continue;
			}
			// running is raised before the thread is created, so the loop condition counts this
			// slot.
			running++;
			try {
				HaxeThread.create(new ThreadQueue_processQueue_340__Fun(func, this), false);
			} catch (Throwable e) {
				NativeStackTrace.exception.set(e);
				Object exception = haxe.Exception.caught(e).unwrap();
				Log.trace.__hx_invoke2_o(0.0, "Failed to create thread: " + Std.string(exception), 0.0,
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
								new Object[]{"backend.ThreadQueue", "src/backend/Threader.hx", "processQueue"},
								new String[]{"lineNumber"}, new double[]{352.0}));
				// The slot is released, but the function is not put back in the queue.
				running--;
			}
		}

		// Both blocks can fire in one call. With blockUntilFinished, both messages are logged and
		// done is set twice.
		if (blockUntilFinished && queue.length == 0 && running == 0 && !done) {
			Log.trace.__hx_invoke2_o(0.0, "All functions are finished.", 0.0,
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"backend.ThreadQueue", "src/backend/Threader.hx", "processQueue"},
							new String[]{"lineNumber"}, new double[]{359.0}));
			done = true;
		}
		// This also fires when called with an empty queue and nothing running, so done ends true
		// after such a call.
		if (queue.length == 0 && running == 0) {
			Log.trace.__hx_invoke2_o(0.0, "Queue is empty.", 0.0,
					new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"backend.ThreadQueue", "src/backend/Threader.hx", "processQueue"},
							new String[]{"lineNumber"}, new double[]{363.0}));
			done = true;
		}
	}

	/**
	 * Busy-waits until the queue is empty, nothing is running and `done` is set.
	 */
	public void waitUntilFinished() {
		// Spins on the calling thread without sleeping. It must not be called from a function this
		// queue runs, because that function's own slot keeps running above zero.
		while (queue.length > 0 || running > 0 || !done) {}
	}

	/**
	 * Destroy the queue **NOW**.
	 */
	public synchronized void kill() {
		// Threads already started are not stopped, so running keeps counting them. When they
		// finish, they lower running and call processQueue, which sets done once none is left.
		queue = new Array<>(new Function[0]);
		done = running == 0;
	}

	/**
	 * Resets the running state while keeping the queued functions, then processes the queue again.
	 */
	public void reset(Object restart) {
		// The copy is taken first because kill replaces queue with an empty array.
		Array<Function> q = queue.copy();
		kill();
		queue = q;
		// restart must be a Boolean. run goes ahead once no started thread is left, and the
		// processQueue call below only fills slots that are still free.
		if (haxe.lang.Runtime.toBool((Boolean) restart)) {
			run();
		}
		processQueue();
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "running":
					// A double is truncated by the cast, so 2.9 becomes 2.
					running = (int) value;
					return value;
				case "maxConcurrent":
					maxConcurrent = (int) value;
					return value;
				default:
					break;
			}
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "blockUntilFinished":
					blockUntilFinished = haxe.lang.Runtime.toBool((Boolean) value);
					return value;
				case "done":
					done = haxe.lang.Runtime.toBool((Boolean) value);
					return value;
				case "queue":
					queue = (Array<Function>) value;
					return value;
				case "running":
					running = haxe.lang.Runtime.toInt(value);
					return value;
				case "maxConcurrent":
					maxConcurrent = haxe.lang.Runtime.toInt(value);
					return value;
				default:
					break;
			}
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "softAdd":
					return new Closure(this, "softAdd");
				case "toString":
					return new Closure(this, "toString");
				case "waitUntilFinished":
					return new Closure(this, "waitUntilFinished");
				// length is computed from queue and has no setter case.
				case "length":
					return get_length();
				case "blockUntilFinished":
					return blockUntilFinished;
				case "preload":
					return new Closure(this, "preload");
				case "addFunctions":
					return new Closure(this, "addFunctions");
				case "add":
					return new Closure(this, "add");
				case "run":
					return new Closure(this, "run");
				case "done":
					return done;
				case "kill":
					return new Closure(this, "kill");
				case "queue":
					return queue;
				case "reset":
					return new Closure(this, "reset");
				case "addFunction":
					return new Closure(this, "addFunction");
				case "get_length":
					return new Closure(this, "get_length");
				case "running":
					return running;
				case "preloadMulti":
					return new Closure(this, "preloadMulti");
				case "maxConcurrent":
					return maxConcurrent;
				case "processQueue":
					return new Closure(this, "processQueue");
				default:
					break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "length":
					return get_length();
				case "running":
					return running;
				case "maxConcurrent":
					return maxConcurrent;
				default:
					break;
			}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object __hx_invokeField(String field, Object[] args) {
		if (field != null) {
			switch (field) {
				case "softAdd":
					softAdd((Function) args[0]);
					return null;
				case "toString":
					return toString();
				case "waitUntilFinished":
					waitUntilFinished();
					return null;
				case "preload":
					preload((Function) args[0]);
					return null;
				case "addFunctions":
					addFunctions((Array<Function>) args[0]);
					return null;
				case "add":
					add((Function) args[0]);
					return null;
				case "run":
					run();
					return null;
				case "kill":
					kill();
					return null;
				case "reset":
					// reset is the only method here that accepts a missing argument. The others
					// read args[0] directly.
					reset(args.length > 0 ? args[0] : null);
					return null;
				case "addFunction":
					addFunction((Function) args[0]);
					return null;
				case "get_length":
					return get_length();
				case "preloadMulti":
					preloadMulti((Array<Function>) args[0]);
					return null;
				case "processQueue":
					processQueue();
					return null;
				default:
					break;
			}
		}
		return super.__hx_invokeField(field, args);
	}

	@Override
	public void __hx_getFields(Array<String> fields) {
		fields.push("length");
		fields.push("done");
		fields.push("blockUntilFinished");
		fields.push("running");
		fields.push("maxConcurrent");
		fields.push("queue");
		super.__hx_getFields(fields);
	}
}
