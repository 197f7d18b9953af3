package backend;

/**
 * Feeder body that runs on its own thread and returns only once items is empty.
 */
public class MemLimitThreadQ_autoAddMoreItems_491__Fun extends haxe.lang.Function
{
	public MemLimitThreadQ_autoAddMoreItems_491__Fun(backend.MemLimitThreadQ _gthis)
	{
		super(0, 0);
		this._gthis = _gthis;
	}
	
	
	@Override public  java.lang.Object __hx_invoke0_o()
	{
		// Keeps polling until every pending item has been handed to the queue
		while (this._gthis.items.length > 0){
			// Items move only while the queue holds fewer than limit entries; otherwise the loop
			// checks again without taking anything. Feeders check and take under one lock on items.
			synchronized (this._gthis.items) {
			if ((this._gthis.queue.get_length() < this._gthis.limit && this._gthis.items.length > 0)) {
				java.lang.Object item = this._gthis.items.shift();
				if (this._gthis.hasty) {
					this._gthis.queue.softAdd(new backend.MemLimitThreadQ_autoAddMoreItems_496__Fun(item, this._gthis));
				}
				 else {
					this._gthis.queue.add(new backend.MemLimitThreadQ_autoAddMoreItems_498__Fun(item, this._gthis));
				}
				
				// A queue that finished while the feeder was adding would otherwise hold entries
				// that never start, so it is restarted here.
				if (this._gthis.queue.done && this._gthis.queue.get_length() != 0) {
					haxe.Log.trace.__hx_invoke2_o(0.0, "Queue has emptied... Running...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "autoAddMoreItems"}, new java.lang.String[]{"lineNumber"}, new double[]{501.0}));
					this._gthis.queue.run();
				}
				
			}
			}
			
		}
		
		haxe.Log.trace.__hx_invoke2_o(0.0, "Ended allocation of items.", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "autoAddMoreItems"}, new java.lang.String[]{"lineNumber"}, new double[]{507.0}));
		// Repeats the restart after the last item so the final entries are not left sitting in a
		// finished queue.
		if (this._gthis.queue.done && this._gthis.queue.get_length() != 0) {
			haxe.Log.trace.__hx_invoke2_o(0.0, "Queue has emptied... Running...", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.MemLimitThreadQ", "src/backend/Threader.hx", "autoAddMoreItems"}, new java.lang.String[]{"lineNumber"}, new double[]{509.0}));
			this._gthis.queue.run();
		}
		
		return null;
	}
	
	
	public  backend.MemLimitThreadQ _gthis;
	
}
