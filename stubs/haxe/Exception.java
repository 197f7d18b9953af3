package haxe;

/**
 * Stand-in for the Haxe Java runtime's Exception: what Haxe code throws. A value that is not an
 * exception is wrapped in one, and unwrap gives it back.
 */
public class Exception extends java.lang.RuntimeException
{
	public Exception(java.lang.String message)
	{
		super(message);
		this.value = this;
	}
	
	
	private Exception(java.lang.Object value, java.lang.Throwable cause)
	{
		super(haxe.root.Std.string(value), cause);
		this.value = value;
	}
	
	
	private final java.lang.Object value;
	
	/**
	 * What a caller throws after a cast to RuntimeException.
	 */
	public static java.lang.Object thrown(java.lang.Object value)
	{
		if (value instanceof java.lang.RuntimeException)
		{
			return value;
		}
		
		return new haxe.Exception(value, (value instanceof java.lang.Throwable) ? (java.lang.Throwable) value : null);
	}
	
	
	public static haxe.Exception caught(java.lang.Throwable exception)
	{
		return (exception instanceof haxe.Exception) ? (haxe.Exception) exception : new haxe.Exception(exception, exception);
	}
	
	
	/**
	 * The value thrown, or the Throwable itself when it was not a wrapped value.
	 */
	public java.lang.Object unwrap()
	{
		return this.value;
	}
	
	
	@Override public java.lang.String toString()
	{
		return this.getMessage();
	}
	
}
