/*
 * Wraps one item for the feeder's add path, the one used when hasty is false; when invoked, it
 * calls owner.action with the captured item.
 */
package backend;

public class MemLimitThreadQ_autoAddMoreItems_498__Fun extends haxe.lang.Function
{
	public MemLimitThreadQ_autoAddMoreItems_498__Fun(java.lang.Object item, backend.MemLimitThreadQ owner)
	{
		super(0, 0);
		this.item = item;
		this.owner = owner;
	}
	
	
	@Override public  java.lang.Object __hx_invoke0_o()
	{
		// action is read at call time, so changing owner.action later also affects wrappers
		// already queued.
		this.owner.action.__hx_invoke1_o(0.0, this.item);
		return null;
	}
	
	
	public  java.lang.Object item;
	
	public  backend.MemLimitThreadQ owner;
	
}
