/*
 * Adapts a zero-argument function to take one argument: each call ignores the argument and returns
 * the wrapped function's result unchanged.
 */
package quavatra;

public class CollectionUtils_asVoidCallableWithArgs_572__Fun<T> extends haxe.lang.Function
{
	public    CollectionUtils_asVoidCallableWithArgs_572__Fun(haxe.lang.Function func)
	{
		super(1, 0);
		this.func = func;
	}
	
	
	public  haxe.lang.Function func;
	
	@Override public   java.lang.Object __hx_invoke1_o(double numericArg, java.lang.Object arg)
	{
		if (( arg == haxe.lang.Runtime.undefined ))
		{
			arg = numericArg;
		}
		
		return this.func.__hx_invoke0_o();
	}
	
	
}
