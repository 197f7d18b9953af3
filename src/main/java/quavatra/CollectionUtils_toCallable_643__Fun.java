/*
 * Holds one item and returns that same item from every zero-argument call.
 */
package quavatra;

public class CollectionUtils_toCallable_643__Fun<T> extends haxe.lang.Function
{
	public    CollectionUtils_toCallable_643__Fun(T item)
	{
		super(0, 0);
		this.item = item;
	}
	
	
	public  T item;
	
	@Override public   java.lang.Object __hx_invoke0_o()
	{
		return this.item;
	}
	
	
}
