/*
 * A ThreadQueue that runs work in batches. processQueue takes up to maxConcurrent functions from
 * queue into curQueue and starts one thread for each. It starts no further batch until running is
 * back to zero. Each thread's wrapper lowers running and calls processQueue again, so the last
 * thread to finish launches the next batch. processQueue is synchronized on the instance, and done
 * and waiting report whether the queue is idle or has threads still in flight.
 */
package backend;

public class PatientThreadQueue extends backend.ThreadQueue
{
	public PatientThreadQueue(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public PatientThreadQueue(java.lang.Object maxConcurrent, java.lang.Object blockUntilFinished)
	{
		// Passing EMPTY skips the parent's own setup so that the static body can set this class's
		// fields and then run the parent's body with the resolved defaults.
		super(haxe.lang.EmptyObject.EMPTY);
		backend.PatientThreadQueue.__hx_ctor_backend_PatientThreadQueue(this, maxConcurrent, blockUntilFinished);
	}
	
	
	/**
	 * A null maxConcurrent means 1 and a null blockUntilFinished means false.
	 */
	protected static   void __hx_ctor_backend_PatientThreadQueue(backend.PatientThreadQueue self, java.lang.Object maxConcurrent, java.lang.Object blockUntilFinished)
	{
		self.curQueue = new haxe.root.Array<haxe.lang.Function>(new haxe.lang.Function[]{});
		self.waiting = false;
		boolean block = ((haxe.lang.Runtime.eq(blockUntilFinished, null)) ? (false) : (haxe.lang.Runtime.toBool(((java.lang.Boolean) (blockUntilFinished) ))));
		// Example: new PatientThreadQueue(null, null) gives maxConcurrent 1 and blockUntilFinished
		// false.
		backend.ThreadQueue.__hx_ctor_backend_ThreadQueue(self, (haxe.lang.Runtime.eq(maxConcurrent, null) ? 1 : haxe.lang.Runtime.toInt(maxConcurrent)), block);
	}
	
	
	/**
	 * True when processQueue returns with threads from the current batch still running.
	 */
	public  boolean waiting;
	
	/**
	 * The batch taken from queue; the same call that fills it also drains it by starting threads.
	 */
	public  haxe.root.Array<haxe.lang.Function> curQueue;
	
	/**
	 * The wrapper lowers running while holding the same lock, so the count does not change in the
	 * middle of this method.
	 */
	@Override public synchronized void processQueue()
	{
		// done is cleared only when there is work, so a call on an empty queue leaves it
		// unchanged.
		if (this.done && this.queue.length > 0) {
			this.done = false;
			haxe.Log.trace.__hx_invoke2_o(0.0, "Processing queue...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.PatientThreadQueue", "src/backend/Threader.hx", "processQueue"}, new java.lang.String[]{"lineNumber"}, new double[]{589.0}));
		}
		
		// A batch starts only once the one before it has finished; each finishing thread calls this again.
		while (this.running == 0 && (this.queue.length > 0 || this.curQueue.length > 0))
		{
			// Take the next batch of at most maxConcurrent functions
			if (this.curQueue.length == 0) {
				// Null entries still use up a slot. Example: with maxConcurrent 3 and 5 entries,
				// the batches are 3 then 2; 3 slots holding one null make a batch of 2.
				int i = 0;
				int c = this.maxConcurrent;
				while (i < c)
				{
					 ++ i;
					if (this.queue.length > 0) {
						haxe.lang.Function tFun = this.queue.shift();
						if (tFun != null) {
							this.curQueue.push(tFun);
						}
						
					}
					
				}
				
			}
			
			while (this.curQueue.length > 0)
			{
				haxe.lang.Function fn = this.curQueue.shift();
				if (fn == null) {
					haxe.Log.trace.__hx_invoke2_o(0.0, "Encountered a null function in the curQueue. Skipping...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.PatientThreadQueue", "src/backend/Threader.hx", "processQueue"}, new java.lang.String[]{"lineNumber"}, new double[]{606.0}));
					continue;
				}
				
				 // running is raised before the thread starts, so that thread's decrement cannot
				 // come first.
				 ++ this.running;
				try
				{
					sys.thread._Thread.HaxeThread.create(new backend.PatientThreadQueue_processQueue_611__Fun(fn, this), false);
				}
				catch (java.lang.Throwable ex)
				{
					haxe.NativeStackTrace.exception.set(ex);
					java.lang.Object e = haxe.Exception.caught(ex).unwrap();
					{
						haxe.Log.trace.__hx_invoke2_o(0.0, (("Failed to create thread: " + haxe.root.Std.string(e)) + ""), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.PatientThreadQueue", "src/backend/Threader.hx", "processQueue"}, new java.lang.String[]{"lineNumber"}, new double[]{621.0}));
						 // Undoing the count lets the outer loop, which needs running at zero, go
						 // on to the next batch instead of waiting for a thread that never
						 // started.
						 -- this.running;
					}
					
				}
				
			}
			
		}
		
		// When threads are still running, this instance stays not done and reports waiting until
		// their wrappers call back in.
		this.waiting = this.running > 0;
		// done once the queue, the batch and the running count are all zero.
		if (this.queue.length == 0 && this.curQueue.length == 0 && this.running == 0) {
			haxe.Log.trace.__hx_invoke2_o(0.0, "Queue is empty.", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.PatientThreadQueue", "src/backend/Threader.hx", "processQueue"}, new java.lang.String[]{"lineNumber"}, new double[]{627.0}));
			this.done = true;
			this.waiting = false;
		}
		
	}
	
	
	/**
	 * Reflection writes for the two fields added here; every other name goes to ThreadQueue.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch ((field != null) ? field : ""){
			case "curQueue":
			{
				this.curQueue = ((haxe.root.Array) (value) );
				return value;
			}
			
			
			case "waiting":
			{
				this.waiting = haxe.lang.Runtime.toBool(((java.lang.Boolean) (value) ));
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * processQueue comes back as a closure bound to this instance, and unknown names go to the
	 * parent.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheckField, boolean handleProperties)
	{
		switch ((field != null) ? field : ""){
			case "curQueue":
			{
				return this.curQueue;
			}
			
			
			case "processQueue":
			{
				return new haxe.lang.Closure(this, "processQueue");
			}
			
			
			case "waiting":
			{
				return this.waiting;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheckField, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Adds this class's two fields ahead of the parent's list.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("curQueue");
		baseArr.push("waiting");
		super.__hx_getFields(baseArr);
	}
	
	
}
