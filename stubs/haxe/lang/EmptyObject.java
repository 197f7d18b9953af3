package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's EmptyObject: the marker passed to a generated class's
 * constructor that must not run the constructor body.
 */
public final class EmptyObject
{
	public static final EmptyObject EMPTY = new EmptyObject();
	
	private EmptyObject()
	{
	}
	
}
