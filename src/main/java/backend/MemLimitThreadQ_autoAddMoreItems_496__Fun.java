package backend;

/**
 * Runs action on one captured item; action is read at run time, so replacing it applies.
 */
public class MemLimitThreadQ_autoAddMoreItems_496__Fun extends haxe.lang.Function
{
	public MemLimitThreadQ_autoAddMoreItems_496__Fun(java.lang.Object item, backend.MemLimitThreadQ _gthis)
	{
		super(0, 0);
		this.item = item;
		this._gthis = _gthis;
	}
	
	
	@Override public  java.lang.Object __hx_invoke0_o()
	{
		this._gthis.action.__hx_invoke1_o(0.0, this.item);
		return null;
	}
	
	
	public  java.lang.Object item;
	
	public  backend.MemLimitThreadQ _gthis;
	
}
