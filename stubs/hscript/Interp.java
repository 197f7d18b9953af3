package hscript;

/**
 * Stand-in for hscript's Interp: runs an hscript.Expr tree. A name is looked up in the local
 * scopes, innermost first, then in variables. A function literal becomes a haxe.lang.Function
 * that keeps the scopes it was made in, so Java code can call it too. A return is noted in the
 * frame of the running function (or program), which makes the blocks around it stop.
 */
public class Interp
{
	public Interp()
	{
		this.variables = new haxe.ds.StringMap<java.lang.Object>();
	}
	
	
	public haxe.ds.StringMap<java.lang.Object> variables;
	
	/**
	 * The value of the program's last statement, or the value of its return.
	 */
	public java.lang.Object execute(hscript.Expr program)
	{
		return this.run(program, new java.util.ArrayList<java.util.Map<java.lang.String, java.lang.Object>>());
	}
	
	
	/**
	 * Runs a program or function body in a scope of its own on top of the given ones; the frame
	 * holds whether a return was reached and its value.
	 */
	private java.lang.Object run(hscript.Expr body, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope)
	{
		java.lang.Object[] frame = new java.lang.Object[]{false, null};
		java.lang.Object value = this.eval(body, scope, frame);
		return ((java.lang.Boolean) frame[0]) ? frame[1] : value;
	}
	
	
	private java.lang.Object eval(hscript.Expr e, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		hscript.Expr[] parts = e.children;
		switch (e.kind)
		{
			case "const":
				return e.value;
			case "ident":
				return this.lookup(e, scope);
			case "var":
				scope.get(0).put((java.lang.String) e.value, (parts.length > 0) ? this.eval(parts[0], scope, frame) : null);
				return scope.get(0).get(e.value);
			case "block":
			{
				java.util.List<java.util.Map<java.lang.String, java.lang.Object>> inner = new java.util.ArrayList<java.util.Map<java.lang.String, java.lang.Object>>(scope);
				inner.add(0, new java.util.HashMap<java.lang.String, java.lang.Object>());
				java.lang.Object value = null;
				for (int i = 0; i < parts.length && !((java.lang.Boolean) frame[0]); i++)
				{
					value = this.eval(parts[i], inner, frame);
				}
				
				return value;
			}
			case "return":
				frame[1] = (parts.length > 0) ? this.eval(parts[0], scope, frame) : null;
				frame[0] = true;
				return frame[1];
			case "if":
				if (hscript.Interp.truth(this.eval(parts[0], scope, frame)))
				{
					return this.eval(parts[1], scope, frame);
				}
				
				return (parts.length > 2) ? this.eval(parts[2], scope, frame) : null;
			case "function":
				return this.function((java.lang.String[]) e.value, parts[0], scope);
			case "call":
				return this.call(e, scope, frame);
			case "field":
				return haxe.lang.Runtime.getField(hscript.Interp.target(this.eval(parts[0], scope, frame), e), (java.lang.String) e.value, false);
			case "index":
				return hscript.Interp.array(this.eval(parts[0], scope, frame), e).__get(haxe.lang.Runtime.toInt(this.eval(parts[1], scope, frame)));
			case "unop":
			{
				java.lang.Object value = this.eval(parts[0], scope, frame);
				if (e.value.equals("!"))
				{
					return !hscript.Interp.truth(value);
				}
				
				return haxe.lang.Runtime.isInt(value) ? (java.lang.Object) (-haxe.lang.Runtime.toInt(value)) : (java.lang.Object) (-haxe.lang.Runtime.toDouble(value));
			}
			case "binop":
				return this.binop(e, scope, frame);
			default:
				// "assign", the one kind left
				return this.assign(e, scope, frame);
		}
		
	}
	
	
	/**
	 * The innermost local of that name, else the entry in variables.
	 */
	private java.lang.Object lookup(hscript.Expr e, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope)
	{
		for (java.util.Map<java.lang.String, java.lang.Object> names : scope)
		{
			if (names.containsKey(e.value))
			{
				return names.get(e.value);
			}
			
		}
		
		if (!this.variables.exists((java.lang.String) e.value))
		{
			throw hscript.Interp.error(e, "Unknown variable " + e.value);
		}
		
		return this.variables.get((java.lang.String) e.value);
	}
	
	
	/**
	 * A Function whose call binds the arguments to the parameters, missing ones to null, in a scope
	 * on top of the captured ones.
	 */
	private haxe.lang.Function function(final java.lang.String[] params, final hscript.Expr body, final java.util.List<java.util.Map<java.lang.String, java.lang.Object>> captured)
	{
		return new haxe.lang.Function(params.length, 0)
		{
			@Override public java.lang.Object __hx_invokeDynamic(java.lang.Object[] args)
			{
				java.util.Map<java.lang.String, java.lang.Object> names = new java.util.HashMap<java.lang.String, java.lang.Object>();
				for (int i = 0; i < params.length; i++)
				{
					names.put(params[i], (args != null && i < args.length) ? args[i] : null);
				}
				
				java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope = new java.util.ArrayList<java.util.Map<java.lang.String, java.lang.Object>>(captured);
				scope.add(0, names);
				return hscript.Interp.this.run(body, scope);
			}
			
		};
	}
	
	
	/**
	 * a.b(args) calls the method b of a by name; any other callee must be a Function.
	 */
	private java.lang.Object call(hscript.Expr e, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		hscript.Expr callee = e.children[0];
		boolean method = callee.kind.equals("field");
		java.lang.Object target = this.eval(method ? callee.children[0] : callee, scope, frame);
		java.lang.Object[] args = new java.lang.Object[e.children.length - 1];
		for (int i = 0; i < args.length; i++)
		{
			args[i] = this.eval(e.children[i + 1], scope, frame);
		}
		
		if (method)
		{
			return haxe.lang.Runtime.callField(hscript.Interp.target(target, callee), (java.lang.String) callee.value, args);
		}
		
		if (!(target instanceof haxe.lang.Function))
		{
			throw hscript.Interp.error(e, "Invalid call");
		}
		
		return ((haxe.lang.Function) target).__hx_invokeDynamic(args);
	}
	
	
	/**
	 * && and || look at the right side only when the left one does not decide.
	 */
	private java.lang.Object binop(hscript.Expr e, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		java.lang.String op = (java.lang.String) e.value;
		java.lang.Object a = this.eval(e.children[0], scope, frame);
		if (op.equals("&&") || op.equals("||"))
		{
			boolean left = hscript.Interp.truth(a);
			return (left == op.equals("||")) ? left : hscript.Interp.truth(this.eval(e.children[1], scope, frame));
		}
		
		java.lang.Object b = this.eval(e.children[1], scope, frame);
		boolean ints = haxe.lang.Runtime.isInt(a) && haxe.lang.Runtime.isInt(b);
		switch (op)
		{
			case "+":
				return haxe.lang.Runtime.plus(a, b);
			case "-":
				return ints ? (java.lang.Object) (haxe.lang.Runtime.toInt(a) - haxe.lang.Runtime.toInt(b)) : (java.lang.Object) (haxe.lang.Runtime.toDouble(a) - haxe.lang.Runtime.toDouble(b));
			case "*":
				return ints ? (java.lang.Object) (haxe.lang.Runtime.toInt(a) * haxe.lang.Runtime.toInt(b)) : (java.lang.Object) (haxe.lang.Runtime.toDouble(a) * haxe.lang.Runtime.toDouble(b));
			case "%":
				return ints ? (java.lang.Object) (haxe.lang.Runtime.toInt(a) % haxe.lang.Runtime.toInt(b)) : (java.lang.Object) (haxe.lang.Runtime.toDouble(a) % haxe.lang.Runtime.toDouble(b));
			case "/":
				return haxe.lang.Runtime.toDouble(a) / haxe.lang.Runtime.toDouble(b);
			case "==":
				return haxe.lang.Runtime.eq(a, b);
			case "!=":
				return !haxe.lang.Runtime.eq(a, b);
			case "<":
				return haxe.lang.Runtime.compare(a, b) < 0;
			case ">":
				return haxe.lang.Runtime.compare(a, b) > 0;
			case "<=":
				return haxe.lang.Runtime.compare(a, b) <= 0;
			default:
				// ">=", the one operator left
				return haxe.lang.Runtime.compare(a, b) >= 0;
		}
		
	}
	
	
	/**
	 * To the innermost local of that name, else to variables; the value is the one assigned.
	 */
	private java.lang.Object assign(hscript.Expr e, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		hscript.Expr place = e.children[0];
		if (place.kind.equals("ident"))
		{
			java.lang.Object value = this.eval(e.children[1], scope, frame);
			for (java.util.Map<java.lang.String, java.lang.Object> names : scope)
			{
				if (names.containsKey(place.value))
				{
					names.put((java.lang.String) place.value, value);
					return value;
				}
				
			}
			
			this.variables.set((java.lang.String) place.value, value);
			return value;
		}
		
		java.lang.Object target = this.eval(place.children[0], scope, frame);
		if (place.kind.equals("field"))
		{
			java.lang.Object value = this.eval(e.children[1], scope, frame);
			haxe.lang.Runtime.setField(hscript.Interp.target(target, place), (java.lang.String) place.value, value);
			return value;
		}
		
		int index = haxe.lang.Runtime.toInt(this.eval(place.children[1], scope, frame));
		java.lang.Object value = this.eval(e.children[1], scope, frame);
		return hscript.Interp.array(target, place).__set(index, value);
	}
	
	
	private static boolean truth(java.lang.Object value)
	{
		return haxe.lang.Runtime.toBool((java.lang.Boolean) value);
	}
	
	
	/**
	 * The object of a field access, which must not be null.
	 */
	private static java.lang.Object target(java.lang.Object obj, hscript.Expr e)
	{
		if (obj == null)
		{
			throw hscript.Interp.error(e, "Invalid access");
		}
		
		return obj;
	}
	
	
	@SuppressWarnings("unchecked")
	private static haxe.root.Array<java.lang.Object> array(java.lang.Object obj, hscript.Expr e)
	{
		if (!(obj instanceof haxe.root.Array))
		{
			throw hscript.Interp.error(e, "Invalid access");
		}
		
		return (haxe.root.Array<java.lang.Object>) obj;
	}
	
	
	private static haxe.Exception error(hscript.Expr e, java.lang.String message)
	{
		return new haxe.Exception(e.origin + ":" + e.line + ": " + message);
	}
	
}
