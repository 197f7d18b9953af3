/*
 * Runs a function that softAdd started straight away on its own thread, without queuing it. When
 * the function ends, normally or by an exception that is traced, the owner's running count drops
 * by one. Then processQueue runs, which can start functions that softAdd queued while no slot was
 * free.
 */
package backend;

import haxe.Log;
import haxe.NativeStackTrace;
import haxe._CallStack.CallStack_Impl_;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.root.Std;

public class ThreadQueue_softAdd_270__Fun extends Function {
	public ThreadQueue_softAdd_270__Fun(final Function func, final ThreadQueue queue) {
		super(0, 0);
		this.func = func;
		this.owner = queue;
	}

	@Override
	public Object __hx_invoke0_o() {
		try {
			this.func.__hx_invoke0_o();
		} catch (Throwable e) {
			NativeStackTrace.exception.set(e);
			Object exception = haxe.Exception.caught(e).unwrap();
			Log.trace.__hx_invoke2_o(0.0,
					"Exception in thread function: " + Std.string(exception) + " ... "
							+ CallStack_Impl_.toString(CallStack_Impl_.exceptionStack(null)), 0.0,
					new DynamicObject(new String[] { "className", "fileName", "methodName" },
							new Object[] { "backend.ThreadQueue", "src/backend/Threader.hx", "softAdd" },
							new String[] { "lineNumber" }, new double[] { 270.0 }));
		}
		// This is done under the owner's lock because softAdd and processQueue change running
		// under that same lock.
		synchronized (this.owner) { this.owner.running--; }
		this.owner.processQueue();
		return null;
	}

	public Function func;

	public ThreadQueue owner;
}
