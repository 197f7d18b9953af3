/*
 * Evaluates arithmetic strings and solves single-variable equations of the form left = right.
 * evaluate sends any string containing "=" to solveEquation. Otherwise it puts stored variable
 * values into the text, rewrites the "&" digit-joining operator, parses the result with
 * Parser.parseString and walks the tree with eval. solveEquation calls evaluate again on the right
 * side and on the left side with the unknown zeroed, so values set with setVariable apply there
 * too. The variables map is the only state, and every call on the instance shares it. The __hx_
 * methods expose the same members to the haxe runtime's by-name access.
 */
package backend.modules;

public class MathSolver2 extends haxe.lang.HxObject {
	
	/**
	 * Leaves variables unset; only the no-argument constructor creates the map.
	 */
	public MathSolver2(haxe.lang.EmptyObject empty) {
	}
	
	
	public MathSolver2() {
		backend.modules.MathSolver2.__hx_ctor_backend_modules_MathSolver2(this);
	}
	
	
	protected static void __hx_ctor_backend_modules_MathSolver2(backend.modules.MathSolver2 solver) {
		solver.variables = new haxe.ds.StringMap<java.lang.Object>();
	}
	
	
	/**
	 * Maps a name to the value that evaluate writes into the text; calling setVariable again with
	 * the same name overwrites the entry.
	 */
	public haxe.ds.StringMap<java.lang.Object> variables;
	
	public java.lang.Object evaluate(java.lang.String expression) {
		if (( haxe.lang.StringExt.indexOf(expression, "=", null) > - 1 )) {
			return this.solveEquation(expression);
		}
		
		// Each occurrence of each name is replaced as plain text before parsing, so with x set to
		// 4, "x * 2" becomes "4 * 2"; values are written through Std.string, so a stored 2.5
		// enters as "2.5".
		haxe.ds._StringMap.StringMapKeyIterator<java.lang.Object> iterator = new haxe.ds._StringMap.StringMapKeyIterator<java.lang.Object>(this.variables);
		while (iterator.hasNext()) {
			java.lang.String variable = iterator.next();
			expression = haxe.root.StringTools.replace(expression, variable, haxe.root.Std.string(this.variables.get(variable)));
		}
		
		// Operators are rewritten after substitution, so a variable holding digits can take part
		// in "&" joining.
		java.lang.Object parsedExpr = this.parse(this.replaceCustomOperators(expression));
		return this.eval(parsedExpr);
	}
	
	
	public void setVariable(java.lang.String name, java.lang.Object value) {
		this.variables.set(name, value);
	}
	
	
	public java.lang.String replaceCustomOperators(java.lang.String expression) {
		// "a & b" joins the two numbers into one, e.g. "12 & 34" becomes "1234"
		haxe.root.EReg customOpPattern = new haxe.root.EReg("(\\d+)\\s*&\\s*(\\d+)", "");
		// Loops until no digits-&-digits pair remains, rewriting the first match on each pass, so
		// "1 & 2 & 3" becomes "12 & 3" and then "123".
		while (customOpPattern.match(expression)) {
			java.lang.String match = customOpPattern.matched(0);
			haxe.root.Array<java.lang.String> parts = haxe.lang.StringExt.split(match, "&");
			parts = new haxe.root.Array<java.lang.String>(new java.lang.String[]{parts.__get(0).trim(), parts.__get(1).trim()});
			// Both sides go through parseInt and back to text, so leading zeros drop: "12 & 05"
			// becomes "125".
			int a = haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(parts.__get(0)));
			int b = haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(parts.__get(1)));
			expression = haxe.root.StringTools.replace(expression, match, haxe.root.Std.string(a) + haxe.root.Std.string(b));
		}
		
		return expression;
	}
	
	
	public java.lang.Object parse(java.lang.String expression) {
		return backend.modules.Parser.parseString(expression);
	}
	
	
	public java.lang.Object eval(java.lang.Object expr) {
		// Each node is an object whose expr field holds an Expr, and the enum index picks the
		// case: 0 is read as a constant whose first parameter is the token text, and 1 as a binary
		// operation with operator, left node and right node.
		switch (haxe.root.Type.enumIndex(haxe.lang.Runtime.getField(expr, "expr", true))) {
			case 0:
			{
				backend.modules.Expr val = ((backend.modules.Expr) (haxe.lang.Runtime.getField(expr, "expr", true)) );
				// The token text becomes a number here, e.g. "3.5" gives 3.5.
				return haxe.root.Std.parseFloat(haxe.lang.Runtime.toString(val.params[0]));
			}
			
			
			case 1:
			{
				backend.modules.Expr val1 = ((backend.modules.Expr) (haxe.lang.Runtime.getField(expr, "expr", true)) );
				backend.modules.Binop op = ((backend.modules.Binop) (val1.params[0]) );
				java.lang.Object left = val1.params[1];
				java.lang.Object right = val1.params[2];
				// Both operands are cut to int before the operator applies, so fractions are lost:
				// in "7 / 2 * 2" the Div gives 3.5, which truncates to 3, and the result is 6.
				int a = haxe.lang.Runtime.toInt(this.eval(left));
				int b = haxe.lang.Runtime.toInt(this.eval(right));
				switch (op) {
					// Add, Sub and Mul use int arithmetic and wrap on overflow.
					case Add:
					{
						return ( a + b );
					}
					
					
					case Sub:
					{
						return ( a - b );
					}
					
					
					case Mul:
					{
						return ( a * b );
					}
					
					
					case Div:
					{
						// b is widened to double, so 7 / 2 gives 3.5, and a zero divisor yields
						// infinity or NaN rather than an exception.
						return ( (( a / ((double) (b) )) ) );
					}
					
					
					case Pow:
					{
						// Math.pow returns a double, e.g. 2 ^ 10 gives 1024.0.
						return java.lang.Math.pow(a, b);
					}
					
					
					default:
					{
						return null;
					}
					
				}
				
			}
			
			
			default:
			{
				throw ((java.lang.RuntimeException) (haxe.Exception.thrown("Unsupported expression")) );
			}
			
		}
		
	}
	
	
	public java.lang.Object solveEquation(java.lang.String equation) {
		// Exactly one "=" is accepted; "a = b = c" splits into three parts and throws.
		haxe.root.Array<java.lang.String> sides = haxe.lang.StringExt.split(equation, "=");
		if (( sides.length != 2 )) {
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown("Invalid equation")) );
		}
		
		java.lang.String left = sides.__get(0).trim();
		// The right side is evaluated as an ordinary expression, variables included, and then
		// truncated to int.
		int right = haxe.lang.Runtime.toInt(this.evaluate(sides.__get(1).trim()));
		haxe.root.EReg variablePattern = new haxe.root.EReg("([a-zA-Z]+)", "");
		// Only the first run of letters on the left counts as the unknown, and every occurrence of
		// it is replaced by 0.
		if (variablePattern.match(left)) {
			java.lang.String variable = variablePattern.matched(1);
			// value of the left side with the variable set to zero
			int constants = haxe.lang.Runtime.toInt(this.evaluate(haxe.root.StringTools.replace(left, variable, "0")));
			// For "x + 3 = 10", right is 10 and "0 + 3" gives constants 3, so the result is the
			// string "x = 7".
			return ( (( variable + " = " ) + (right - constants) ) );
		}
		
		// Reached when the left side has no letters, e.g. "2 + 3 = 5".
		throw ((java.lang.RuntimeException) (haxe.Exception.thrown("No variable found to solve for")) );
	}
	
	
	/**
	 * Only variables is settable by name here; any other name goes to HxObject.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean throwErrors) {
		if (field != null) {
			switch (field) {
				case "variables":
				{
					this.variables = ((haxe.ds.StringMap<java.lang.Object>) (value) );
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
	 * Returns methods as closures bound to this instance and variables as the map itself; unknown
	 * names fall through to the parent.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "setVariable":
				{
					return (new haxe.lang.Closure(this, "setVariable"));
				}
				
				
				case "replaceCustomOperators":
				{
					return (new haxe.lang.Closure(this, "replaceCustomOperators"));
				}
				
				
				case "eval":
				{
					return (new haxe.lang.Closure(this, "eval"));
				}
				
				
				case "parse":
				{
					return (new haxe.lang.Closure(this, "parse"));
				}
				
				
				case "evaluate":
				{
					return (new haxe.lang.Closure(this, "evaluate"));
				}
				
				
				case "solveEquation":
				{
					return (new haxe.lang.Closure(this, "solveEquation"));
				}
				
				
				case "variables":
				{
					return this.variables;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls a method by name with arguments taken from dynargs; setVariable yields null because it
	 * has no result.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "setVariable":
				{
					this.setVariable(haxe.lang.Runtime.toString(dynargs[0]), dynargs[1]);
					return null;
				}
				
				
				case "replaceCustomOperators":
				{
					return this.replaceCustomOperators(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "eval":
				{
					return this.eval(dynargs[0]);
				}
				
				
				case "parse":
				{
					return this.parse(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "evaluate":
				{
					return this.evaluate(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				case "solveEquation":
				{
					return this.solveEquation(haxe.lang.Runtime.toString(dynargs[0]));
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
	 * Adds the one data field before the parent's fields.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("variables");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
