/*
 * Wraps one item for the hasty softAdd path of preloadItems; when invoked, it calls owner.action
 * with the captured item.
 */
package backend;

public class MemLimitThreadQ_preloadItems_469__Fun extends haxe.lang.Function
{
	public MemLimitThreadQ_preloadItems_469__Fun(java.lang.Object item, backend.MemLimitThreadQ owner)
	{
		super(0, 0);
		this.item = item;
		this.owner = owner;
	}
	
	
	@Override public  java.lang.Object __hx_invoke0_o()
	{
		// Because owner.action is read at call time, changing it later also changes what queued
		// wrappers call.
		this.owner.action.__hx_invoke1_o(0.0, this.item);
		return null;
	}
	
	
	public  java.lang.Object item;
	
	public  backend.MemLimitThreadQ owner;
	
}
