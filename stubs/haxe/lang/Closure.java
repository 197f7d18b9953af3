package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's Closure: a method bound to its object. Calling it calls the
 * method by name through Runtime.callField with the arguments given.
 */
public class Closure extends haxe.lang.Function
{
	public Closure(java.lang.Object obj, java.lang.String field)
	{
		super(-1, -1);
		this.obj = obj;
		this.field = field;
	}
	
	
	private final java.lang.Object obj;
	
	private final java.lang.String field;
	
	@Override public java.lang.Object __hx_invokeDynamic(java.lang.Object[] args)
	{
		return haxe.lang.Runtime.callField(this.obj, this.field, args);
	}
	
}
