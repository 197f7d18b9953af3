package haxe._CallStack;

/**
 * Stand-in for the Haxe Java runtime's CallStack: the stack of the last exception caught on this
 * thread (NativeStackTrace.exception) and its text.
 */
public final class CallStack_Impl_
{
	private CallStack_Impl_()
	{
	}
	
	
	public static haxe.root.Array<java.lang.Object> exceptionStack(java.lang.Object fullStack)
	{
		java.lang.Throwable exception = haxe.NativeStackTrace.exception.get();
		return new haxe.root.Array<java.lang.Object>((exception == null) ? new java.lang.Object[0] : exception.getStackTrace());
	}
	
	
	public static java.lang.String toString(haxe.root.Array<java.lang.Object> stack)
	{
		java.lang.StringBuilder text = new java.lang.StringBuilder();
		for (int i = 0; i < stack.length; i++)
		{
			text.append("\nCalled from ").append(stack.__get(i));
		}
		
		return text.toString();
	}
	
}
