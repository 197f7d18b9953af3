/*
 * Runs script text through the hscript parser and interpreter. testForErrors turns an expression
 * into source text, then parses and executes it and reports the outcome as an anonymous object
 * with a success flag. runFunctionFromString runs a string with the caller's data bound to the
 * script variable context and returns whatever it evaluates to. Each call builds its own Parser
 * and Interp, so no interpreter state carries over between calls.
 */
package quavatra.save;

@SuppressWarnings("unchecked")
public  class FuncEmbed extends haxe.lang.HxObject{
	public FuncEmbed(haxe.lang.EmptyObject empty) {
	}
	
	
	public FuncEmbed() {
		quavatra.save.FuncEmbed.__hx_ctor_quavatra_save_FuncEmbed(this);
	}
	
	
	protected static   void __hx_ctor_quavatra_save_FuncEmbed(quavatra.save.FuncEmbed self){
	}
	
	
	/**
	 * Executing the program, not only parsing it, is part of the check, so any side effects of the
	 * script happen here. On failure the result also carries error, which is the wrapped
	 * haxe.Exception rather than its unwrapped value.
	 */
	public static   java.lang.Object testForErrors(java.lang.Object func) {
		java.lang.String script = haxe.macro.ExprTools.toString(func);
		hscript.Parser parser = new hscript.Parser();
		hscript.Interp interp = new hscript.Interp();
		{
			try {
				{
					hscript.Expr program = parser.parseString(script, null);
					
					
					interp.execute(program);
				}
				
				
				return new haxe.lang.DynamicObject(new java.lang.String[]{"success"}, new java.lang.Object[]{true}, new java.lang.String[0], new double[0]);
			}
			catch (java.lang.Throwable exception) {
				haxe.NativeStackTrace.exception.set(exception);
				java.lang.Object caught = haxe.Exception.caught(exception).unwrap();
				
				// Removes the prefix hscript:1: from the message before it is traced together with
				// the full script text.
				java.lang.String error = haxe.root.StringTools.replace(haxe.root.Std.string(caught), "hscript:1: ", "");
				
				haxe.Log.trace.__hx_invoke2_o(0.0, "Error parsing function: " + error + "\n" + script, 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.save.FuncEmbed", "src/quavatra/save/FuncEmbed.hx", "testForErrors"}, new java.lang.String[]{"lineNumber"}, new double[]{113.0}));
				
				return new haxe.lang.DynamicObject(new java.lang.String[]{"error", "success"}, new java.lang.Object[]{haxe.Exception.caught(exception), false}, new java.lang.String[0], new double[0]);
			}
			
			
		}
		
	}
	
	
	public static   java.lang.Object runFunctionFromString(java.lang.String funcString, java.lang.Object data, java.lang.Object mustCall) {
		// A null mustCall counts as false, so nothing is appended to the script.
		java.lang.Object tempMustCall = (( (haxe.lang.Runtime.eq(mustCall, null)) ) ? (false) : (mustCall) );
		
		hscript.Parser parser = new hscript.Parser();
		hscript.Interp interp = new hscript.Interp();
		interp.variables.set("context", data);
		java.lang.String script = funcString;
		// a bare function reference gets "()" appended so that it is called
		script += ( (haxe.lang.Runtime.toBool((java.lang.Boolean) (tempMustCall)) && !(funcString.endsWith(";")) && !(funcString.endsWith("()")) ) ? ("()") : ("") );
		// Parsing sits outside the try block, so a syntax error is thrown to the caller instead of
		// being traced and turned into null.
		hscript.Expr program = parser.parseString(script, null);
		{
			try {
				return interp.execute(program);
			}
			catch (java.lang.Throwable exception) {
				haxe.NativeStackTrace.exception.set(exception);
				java.lang.Object caught = haxe.Exception.caught(exception).unwrap();
				
				// Rewrites the position prefix: hscript:3: x first becomes Line -3: x and then,
				// because every colon is replaced, Line -3 - x.
				java.lang.String error = haxe.root.StringTools.replace(haxe.root.StringTools.replace(haxe.root.Std.string(caught), "hscript:", "Line -"), ":", " -");
				
				haxe.Log.trace.__hx_invoke2_o(0.0, ("Error executing function: " + error), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.save.FuncEmbed", "src/quavatra/save/FuncEmbed.hx", "runFunctionFromString"}, new java.lang.String[]{"lineNumber"}, new double[]{86.0}));
				
				haxe.Log.trace.__hx_invoke2_o(0.0, ("The Expression was: \n" + script), 0.0, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"quavatra.save.FuncEmbed", "src/quavatra/save/FuncEmbed.hx", "runFunctionFromString"}, new java.lang.String[]{"lineNumber"}, new double[]{87.0}));
				
				// A script that evaluates to null also returns null, so callers cannot tell a
				// runtime error from a null result.
				return null;
			}
			
			
		}
		
	}
	
	
}
