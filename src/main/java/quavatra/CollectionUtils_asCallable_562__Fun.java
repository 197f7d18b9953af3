/*
 * Wraps a one-argument function as a zero-argument one that passes it null, drops its result and
 * returns null.
 */
package quavatra;

public class CollectionUtils_asCallable_562__Fun<T> extends haxe.lang.Function
{
	public    CollectionUtils_asCallable_562__Fun(haxe.lang.Function func)
	{
		super(0, 0);
		this.func = func;
	}
	
	
	public  haxe.lang.Function func;
	
	@Override public   java.lang.Object __hx_invoke0_o()
	{
		this.func.__hx_invoke1_o(0.0, null);
		return null;
	}
	
	
}
