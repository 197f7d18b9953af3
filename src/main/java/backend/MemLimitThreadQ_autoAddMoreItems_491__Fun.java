/*
 * Runs as the feeder thread body: while owner.items is not empty, it moves one item at a time into
 * owner.queue whenever the queue is below limit. It restarts the queue if the queue has gone done
 * while entries are waiting. After items empties, it makes one last restart check and returns.
 */
package backend;

public class MemLimitThreadQ_autoAddMoreItems_491__Fun extends haxe.lang.Function
{
	public MemLimitThreadQ_autoAddMoreItems_491__Fun(backend.MemLimitThreadQ owner)
	{
		super(0, 0);
		this.owner = owner;
	}
	
	
	@Override public  java.lang.Object __hx_invoke0_o()
	{
		// Keeps polling until every pending item has been handed to the queue
		while (this.owner.items.length > 0){
			// Items move only while the queue holds fewer than limit entries; otherwise the loop
			// checks again without taking anything. Feeders check and take under one lock on items.
			synchronized (this.owner.items) {
			// items.length is checked again inside the lock because another feeder may have taken
			// the last item between the loop test and the lock.
			if ((this.owner.queue.get_length() < this.owner.limit && this.owner.items.length > 0)) {
				java.lang.Object item = this.owner.items.shift();
				if (this.owner.hasty) {
					this.owner.queue.softAdd(new backend.MemLimitThreadQ_autoAddMoreItems_496__Fun(item, this.owner));
				}
				 else {
					this.owner.queue.add(new backend.MemLimitThreadQ_autoAddMoreItems_498__Fun(item, this.owner));
				}
				
				// A queue that finished while this thread waited for room would otherwise hold the
				// new entry with nothing to run it.
				if (this.owner.queue.done && this.owner.queue.get_length() != 0) {
					haxe.Log.trace.__hx_invoke2_o(0.0, "Queue has emptied... Running...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "autoAddMoreItems"}, new java.lang.String[]{"lineNumber"}, new double[]{501.0}));
					this.owner.queue.run();
				}
				
			}
			}
			
		}
		
		haxe.Log.trace.__hx_invoke2_o(0.0, "Ended allocation of items.", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "autoAddMoreItems"}, new java.lang.String[]{"lineNumber"}, new double[]{507.0}));
		// The queue can turn done after the last check inside the loop, so the same restart check
		// runs once more.
		if (this.owner.queue.done && this.owner.queue.get_length() != 0) {
			haxe.Log.trace.__hx_invoke2_o(0.0, "Queue has emptied... Running...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "autoAddMoreItems"}, new java.lang.String[]{"lineNumber"}, new double[]{509.0}));
			this.owner.queue.run();
		}
		
		return null;
	}
	
	
	public  backend.MemLimitThreadQ owner;
	
}
