/*
 * Wraps a zero-argument function in another zero-argument function that calls it and passes its
 * result straight back.
 */
package quavatra;

public class CollectionUtils_asVoidCallable_567__Fun<T> extends haxe.lang.Function
{
	public    CollectionUtils_asVoidCallable_567__Fun(haxe.lang.Function func)
	{
		super(0, 0);
		this.func = func;
	}
	
	
	public  haxe.lang.Function func;
	
	@Override public   java.lang.Object __hx_invoke0_o()
	{
		return this.func.__hx_invoke0_o();
	}
	
	
}
