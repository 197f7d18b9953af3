/*
 * Wraps a deferred value of type T as a zero-argument function that runs each time evaluate is
 * called. fromValue wraps a fixed value in Variable_fromValue_23__Fun, and fromFunction takes a
 * caller-supplied function. Both go through the constructor, which stores the function and writes
 * two trace messages. evaluate runs the function and turns any thrown error into a trace message
 * and a null result.
 */
package backend.modules;

public class Variable<T> extends haxe.lang.HxObject {
	
	/**
	 * Leaves expr null, so evaluate on such an instance has no function to run.
	 */
	public Variable(haxe.lang.EmptyObject empty) {
	}
	
	
	public Variable(haxe.lang.Function expr) {
		backend.modules.Variable.<T>__hx_ctor_backend_modules_Variable(this, expr);
	}
	
	
	protected static <T_c> void __hx_ctor_backend_modules_Variable(backend.modules.Variable<T_c> variable, haxe.lang.Function expr) {
		variable.expr = expr;
		// Each construction logs "Variable created." and then the function object itself.
		haxe.Log.trace.__hx_invoke2_o(0.0, "Variable created.", 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.modules.Variable", "src/backend/modules/Variable.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{8}));
		haxe.Log.trace.__hx_invoke2_o(0.0, variable.expr, 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.modules.Variable", "src/backend/modules/Variable.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{9}));
	}
	
	
	public haxe.lang.Function expr;
	
	public static <T1> backend.modules.Variable<T1> fromValue(T1 value) {
		return new backend.modules.Variable<T1>(( (new backend.modules.Variable_fromValue_23__Fun<T1>(value)) ));
	}
	
	
	public static <T2> backend.modules.Variable<T2> fromFunction(haxe.lang.Function expr) {
		return new backend.modules.Variable<T2>(expr);
	}
	
	
	public T evaluate() {
		try {
			// The cast to T is unchecked under erasure, so a wrong type shows up as a
			// ClassCastException at the caller, outside this try block.
			return ((T) (this.expr.__hx_invoke0_o()) );
		}
		catch (java.lang.Throwable exception) {
			// Records the raw throwable for haxe stack-trace support before unwrapping it to the
			// thrown value.
			haxe.NativeStackTrace.exception.set(exception);
			java.lang.Object e = haxe.Exception.caught(exception).unwrap();
			haxe.Log.trace.__hx_invoke2_o(0.0, ("Evaluation failed: " + haxe.root.Std.string(e)), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"backend.modules.Variable", "src/backend/modules/Variable.hx", "evaluate"}, new java.lang.String[]{"lineNumber"}, new double[]{16}));
			// A null result can therefore mean either a failure or a function that returned null.
			return null;
		}
		
	}
	
	
	/**
	 * Only expr is settable by name; any other name goes to HxObject.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean throwErrors) {
		if (field != null) {
			switch (field) {
				case "expr":
				{
					this.expr = ((haxe.lang.Function) (value) );
					return value;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_setField(field, value, throwErrors);
	}
	
	
	/**
	 * expr is returned as the stored function, and evaluate as a closure bound to this instance.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "expr":
				{
					return this.expr;
				}
				
				
				case "evaluate":
				{
					return (new haxe.lang.Closure(this, "evaluate"));
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "evaluate":
				{
					return this.evaluate();
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds expr before the parent's fields.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("expr");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
