/*
 * Builds a one-argument function from a map of predicates to handlers plus a fallback. Each call
 * tests the predicates on the argument in the map's key order, runs the handler of the first that
 * returns true, and returns its result; if none match, it returns the fallback's result.
 */
package quavatra;

public class CollectionUtils_mapTIfElseTree_976__Fun<R,T> extends haxe.lang.Function
{
	public    CollectionUtils_mapTIfElseTree_976__Fun(haxe.lang.Function elseFunc, haxe.IMap<haxe.lang.Function, haxe.lang.Function> conditions)
	{
		super(1, 0);
		this.elseFunc = elseFunc;
		this.conditions = conditions;
	}
	
	
	public  haxe.lang.Function elseFunc;
	
	public  haxe.IMap<haxe.lang.Function, haxe.lang.Function> conditions;
	
	@Override public   java.lang.Object __hx_invoke1_o(double numericArg, java.lang.Object arg)
	{
		// An undefined arg means the value arrived in numericArg, so that number is boxed and used
		// instead.
		if (( arg == haxe.lang.Runtime.undefined ))
		{
			arg = numericArg;
		}
		
		java.lang.Object x = arg;
		java.lang.Object iterator = this.conditions.keys();
		for (;haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null));)
		{
			haxe.lang.Function condition = (haxe.lang.Function) haxe.lang.Runtime.callField(iterator, "next", null);
			// When several predicates hold for one value, the map's key order alone decides which
			// handler runs.
			if (haxe.lang.Runtime.toBool((java.lang.Boolean) condition.__hx_invoke1_o(0.0, x)))
			{
				return this.conditions.get(condition).__hx_invoke1_o(0.0, x);
			}
			
		}
		
		return this.elseFunc.__hx_invoke1_o(0.0, x);
	}
	
	
}
