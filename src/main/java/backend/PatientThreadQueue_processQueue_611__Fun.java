/*
 * Runs as the thread body for one function of a PatientThreadQueue batch. It calls the function
 * and logs any throwable along with its stack. It then lowers owner.running under the owner's lock
 * and calls processQueue.
 */
package backend;

public class PatientThreadQueue_processQueue_611__Fun extends haxe.lang.Function
{
	public PatientThreadQueue_processQueue_611__Fun(haxe.lang.Function func, backend.PatientThreadQueue owner)
	{
		super(0, 0);
		this.func = func;
		this.owner = owner;
	}
	
	
	@Override public  java.lang.Object __hx_invoke0_o()
	{
		try
		{
			// Catching every throwable means a failing function still reaches the decrement;
			// otherwise running would stay above zero and no later batch would start.
			this.func.__hx_invoke0_o();
		}
		catch (java.lang.Throwable ex)
		{
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object e = haxe.Exception.caught(ex).unwrap();
			haxe.Log.trace.__hx_invoke2_o(0.0, (((("Exception in thread function: " + haxe.root.Std.string(e)) + " ... ") + haxe._CallStack.CallStack_Impl_.toString(haxe._CallStack.CallStack_Impl_.exceptionStack(null))) + ""), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.PatientThreadQueue", "src/backend/Threader.hx", "processQueue"}, new java.lang.String[]{"lineNumber"}, new double[]{615.0}));
		}
		
		 synchronized (this.owner) { -- this.owner.running; }
		// Only the last thread of a batch brings running to zero and starts the next batch here;
		// threads that finish earlier just refresh waiting.
		this.owner.processQueue();
		return null;
	}
	
	
	public  haxe.lang.Function func;
	
	public  backend.PatientThreadQueue owner;
	
}
