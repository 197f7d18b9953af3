package haxe;

/**
 * Stand-in for the Haxe Java runtime's NativeStackTrace: the last exception caught on each thread.
 */
public final class NativeStackTrace
{
	private NativeStackTrace()
	{
	}
	
	
	public static final java.lang.ThreadLocal<java.lang.Throwable> exception = new java.lang.ThreadLocal<java.lang.Throwable>();
	
}
