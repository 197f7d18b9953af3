/*
 * Feeds a list of items to a ThreadQueue a few at a time, holding at most limit entries waiting in
 * the queue at once. Each item becomes a no-argument function that calls action with that item.
 * The constructor moves up to limit items into the queue right away. Calling run() starts the
 * queue if it is done and launches a background feeder thread that moves the rest as room frees
 * up. The items array is shared by the caller, preloadItems, addMoreItems and every feeder thread,
 * and the feeders lock on it. hasty chooses softAdd over add for every wrapper.
 */
package backend;

import haxe.lang.HxObject;

public class MemLimitThreadQ extends HxObject
{
	public MemLimitThreadQ(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Passing an existing queue lets several instances feed one ThreadQueue, and its limit then
	 * counts entries from all of them.
	 */
	public MemLimitThreadQ(haxe.root.Array items, haxe.lang.Function action, int limit, java.lang.Object hasty, backend.ThreadQueue queue)
	{
		backend.MemLimitThreadQ.__hx_ctor_backend_MemLimitThreadQ(this, items, action, limit, hasty, queue);
	}
	
	
	/**
	 * A null queue gets a new ThreadQueue sized by limit, with blockUntilFinished false. That new
	 * queue is never started here, so the caller must call run(). Only a passed-in queue that is
	 * still busy is hooked into immediately.
	 */
	protected static   void __hx_ctor_backend_MemLimitThreadQ(backend.MemLimitThreadQ self, haxe.root.Array items, haxe.lang.Function action, int limit, java.lang.Object hasty, backend.ThreadQueue queue)
	{
		self.queue = ((queue != null)) ? (queue) : (new backend.ThreadQueue(limit, false));
		self.items = items;
		self.action = action;
		self.limit = limit;
		// A null hasty counts as false; any other value must be a Boolean or the cast fails.
		self.hasty = ((!haxe.lang.Runtime.eq(hasty, null)) && haxe.lang.Runtime.toBool(((java.lang.Boolean) (hasty) )));
		haxe.Log.trace.__hx_invoke2_o(0.0, (((((("Creating MemLimitThreadQ with " + self.items.length) + " items, limit: ") + limit) + ", hasty: ") + haxe.root.Std.string(hasty)) + ""), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{450.0}));
		// Example: 10 items with limit 3 and an empty queue leaves 3 entries in the queue and 7 in
		// items.
		self.preloadItems();
		// An existing queue that is still busy gets fed by this instance right away
		if (queue != null && (!queue.done || queue.get_length() != 0 || queue.running != 0)) {
			haxe.Log.trace.__hx_invoke2_o(0.0, "Queue is already processing. Hooking into it...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{453.0}));
			self.run();
		}
	}
	
	
	/**
	 * The instance gets its own fresh queue and is only preloaded, so nothing executes until run()
	 * is called.
	 */
	public static   backend.MemLimitThreadQ create(haxe.root.Array items, haxe.lang.Function action, int limit, java.lang.Object hasty)
	{
		return new backend.MemLimitThreadQ(items, action, limit, hasty, null);
	}
	
	
	/**
	 * Items not yet handed to the queue; it shrinks from the front and grows through addMoreItems.
	 */
	public  haxe.root.Array items;
	
	/**
	 * Called once per item, with the item as its only argument, on whatever thread runs the queued
	 * wrapper.
	 */
	public  haxe.lang.Function action;
	
	/**
	 * Compared against queue.get_length(), the number of waiting entries, not against the running
	 * count.
	 */
	public  int limit;
	
	public  backend.ThreadQueue queue;
	
	public  boolean hasty;
	
	/**
	 * running and queueLength read the shared queue, so they include work added by other
	 * instances; length counts only this instance's pending items.
	 */
	public  int get_running()
	{
		return this.queue.running;
	}
	
	
	public  int get_length()
	{
		return this.items.length;
	}
	
	
	public  int get_queueLength()
	{
		return this.queue.get_length();
	}
	
	
	public  void preloadItems()
	{
		// Room is measured against entries already queued, so a queue holding 2 entries with limit
		// 3 takes just 1 item here.
		while (this.items.length > 0 && this.queue.get_length() < this.limit){
			// Taking from the front keeps items entering the queue in their original order.
			java.lang.Object item = this.items.shift();
			if (this.hasty) {
				this.queue.softAdd(new backend.MemLimitThreadQ_preloadItems_469__Fun(item, this));
			}
			 else {
				this.queue.add(new backend.MemLimitThreadQ_preloadItems_471__Fun(item, this));
			}
			
		}
		
	}
	
	
	public  void run()
	{
		// A queue that is still busy is not restarted, so on a busy queue this call only starts a
		// feeder.
		if (this.queue.done) {
			this.queue.run();
		}
		
		this.autoAddMoreItems();
	}
	
	
	public  void autoAddMoreItems()
	{
		haxe.Log.trace.__hx_invoke2_o(0.0, "Auto-Allocation started...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "autoAddMoreItems"}, new java.lang.String[]{"lineNumber"}, new double[]{490.0}));
		// Each call starts another feeder thread, so repeated run or addMoreItems calls can leave
		// several feeders polling the same items at once.
		sys.thread._Thread.HaxeThread.create(new backend.MemLimitThreadQ_autoAddMoreItems_491__Fun(this), false);
	}
	
	
	/**
	 * Appends to items in place, so a feeder shifting from it meanwhile neither loses nor repeats
	 * an item.
	 */
	public  void addMoreItems(haxe.root.Array moreItems)
	{
		int i = 0;
		while (i < moreItems.length){
			this.items.push(moreItems.__get(i));
			++ i;
		}
		
		// A new feeder is started because an earlier one exits as soon as items runs empty.
		this.autoAddMoreItems();
	}
	
	
	/**
	 * Haxe dynamic field writes by name go through here; limit goes through toInt, and unknown
	 * names fall through to the parent.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch ((field != null) ? field : ""){
			case "action":
			{
				this.action = ((haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "hasty":
			{
				this.hasty = haxe.lang.Runtime.toBool(((java.lang.Boolean) (value) ));
				return value;
			}
			
			
			case "items":
			{
				this.items = ((haxe.root.Array) (value) );
				return value;
			}
			
			
			case "limit":
			{
				this.limit = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "queue":
			{
				this.queue = ((backend.ThreadQueue) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * A numeric write to limit is truncated by the int cast, so 2.9 becomes 2.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch ((field != null) ? field : ""){
			case "limit":
			{
				this.limit = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Methods come back as closures bound to this instance, and length, queueLength and running
	 * are worked out through their getters on every read.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheckField, boolean handleProperties)
	{
		switch ((field != null) ? field : ""){
			case "action":
			{
				return this.action;
			}
			
			
			case "autoAddMoreItems":
			{
				return new haxe.lang.Closure(this, "autoAddMoreItems");
			}
			
			
			case "get_length":
			{
				return new haxe.lang.Closure(this, "get_length");
			}
			
			
			case "get_queueLength":
			{
				return new haxe.lang.Closure(this, "get_queueLength");
			}
			
			
			case "get_running":
			{
				return new haxe.lang.Closure(this, "get_running");
			}
			
			
			case "hasty":
			{
				return this.hasty;
			}
			
			
			case "items":
			{
				return this.items;
			}
			
			
			case "limit":
			{
				return this.limit;
			}
			
			
			case "length":
			{
				return this.get_length();
			}
			
			
			case "preloadItems":
			{
				return new haxe.lang.Closure(this, "preloadItems");
			}
			
			
			case "queue":
			{
				return this.queue;
			}
			
			
			case "queueLength":
			{
				return this.get_queueLength();
			}
			
			
			case "running":
			{
				return this.get_running();
			}
			
			
			case "addMoreItems":
			{
				return new haxe.lang.Closure(this, "addMoreItems");
			}
			
			
			case "run":
			{
				return new haxe.lang.Closure(this, "run");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheckField, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch ((field != null) ? field : ""){
			case "limit":
			{
				return this.limit;
			}
			
			
			case "length":
			{
				return this.get_length();
			}
			
			
			case "queueLength":
			{
				return this.get_queueLength();
			}
			
			
			case "running":
			{
				return this.get_running();
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Void methods answer null, while the getters return their int.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		switch ((field != null) ? field : ""){
			case "addMoreItems":
			{
				this.addMoreItems(((haxe.root.Array) (dynargs[0]) ));
				break;
			}
			
			
			case "autoAddMoreItems":
			{
				this.autoAddMoreItems();
				break;
			}
			
			
			case "get_length":
			{
				return this.get_length();
			}
			
			
			case "get_queueLength":
			{
				return this.get_queueLength();
			}
			
			
			case "get_running":
			{
				return this.get_running();
			}
			
			
			case "preloadItems":
			{
				this.preloadItems();
				break;
			}
			
			
			case "run":
			{
				this.run();
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
		
	}
	
	
	/**
	 * Only data and property names are listed, not methods, followed by the parent's names.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("length");
		baseArr.push("running");
		baseArr.push("queueLength");
		baseArr.push("hasty");
		baseArr.push("limit");
		baseArr.push("action");
		baseArr.push("items");
		baseArr.push("queue");
		super.__hx_getFields(baseArr);
	}
	
	
}
