package hscript;

/**
 * Stand-in for hscript's Interp: runs an hscript.Expr tree. A name is looked up in the local
 * scopes, innermost first, then in variables. A function literal becomes a haxe.lang.Function
 * that keeps the scopes it was made in, so Java code can call it too. A return, break or continue
 * is noted in the frame of the running function (or program), which makes the blocks around it
 * stop; the loop a break or continue is in takes it off.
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
	 * holds the kind of the return, break or continue reached, if any, and the value returned.
	 */
	private java.lang.Object run(hscript.Expr body, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope)
	{
		java.lang.Object[] frame = new java.lang.Object[]{null, null};
		java.lang.Object value = this.eval(body, scope, frame);
		return "return".equals(frame[0]) ? frame[1] : value;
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
				for (int i = 0; i < parts.length && frame[0] == null; i++)
				{
					value = this.eval(parts[i], inner, frame);
				}
				
				return value;
			}
			case "return":
				frame[1] = (parts.length > 0) ? this.eval(parts[0], scope, frame) : null;
				frame[0] = "return";
				return frame[1];
			case "break":
			case "continue":
				frame[0] = e.kind;
				return null;
			case "while":
			case "do":
			{
				// a do runs its body once before the condition is first asked
				boolean first = e.kind.equals("do");
				hscript.Expr condition = parts[first ? 1 : 0];
				hscript.Expr body = parts[first ? 0 : 1];
				while ((first || hscript.Interp.truth(this.eval(condition, scope, frame))) && this.loop(body, scope, frame))
				{
					first = false;
				}
				
				return null;
			}
			case "for":
			{
				// each pass has its own loop variable, so a function made in it keeps that pass's
				java.util.Iterator<java.lang.Object> items = this.items(e, scope, frame);
				while (items.hasNext())
				{
					java.util.Map<java.lang.String, java.lang.Object> names = new java.util.HashMap<java.lang.String, java.lang.Object>();
					names.put((java.lang.String) e.value, items.next());
					java.util.List<java.util.Map<java.lang.String, java.lang.Object>> inner = new java.util.ArrayList<java.util.Map<java.lang.String, java.lang.Object>>(scope);
					inner.add(0, names);
					if (!this.loop(parts[parts.length - 1], inner, frame))
					{
						break;
					}
					
				}
				
				return null;
			}
			case "throw":
				throw (java.lang.RuntimeException) haxe.Exception.thrown(this.eval(parts[0], scope, frame));
			case "array":
				return new haxe.root.Array<java.lang.Object>(this.values(parts, scope, frame));
			case "object":
				return new haxe.lang.DynamicObject((java.lang.String[]) e.value, this.values(parts, scope, frame), new java.lang.String[0], new double[0]);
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
				// "assign" or "postfix", the kinds left
				return this.assign(e, scope, frame);
		}
		
	}
	
	
	/**
	 * Runs a loop's body once and takes off a break or continue; whether the loop goes on.
	 */
	private boolean loop(hscript.Expr body, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		this.eval(body, scope, frame);
		boolean broke = "break".equals(frame[0]);
		frame[0] = (broke || "continue".equals(frame[0])) ? null : frame[0];
		return !broke && frame[0] == null;
	}
	
	
	/**
	 * What a for walks: the Ints of a range, the items of an Array, or what an iterator (or the
	 * iterator of the value) gives through hasNext and next.
	 */
	private java.util.Iterator<java.lang.Object> items(hscript.Expr e, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		java.lang.Object source = this.eval(e.children[0], scope, frame);
		if (e.children.length > 2)
		{
			int end = haxe.lang.Runtime.toInt(this.eval(e.children[1], scope, frame));
			return java.util.stream.IntStream.range(haxe.lang.Runtime.toInt(source), end).<java.lang.Object>mapToObj(java.lang.Integer::valueOf).iterator();
		}
		
		if (source instanceof haxe.root.Array)
		{
			final haxe.root.Array<java.lang.Object> array = hscript.Interp.array(source, e);
			return java.util.stream.IntStream.range(0, array.length).<java.lang.Object>mapToObj(array::__get).iterator();
		}
		
		boolean iterable = haxe.root.Reflect.hasField(source, "iterator");
		if (!iterable && !haxe.root.Reflect.hasField(source, "hasNext"))
		{
			throw hscript.Interp.error(e, "Invalid iterator");
		}
		
		final java.lang.Object iterator = iterable ? haxe.lang.Runtime.callField(source, "iterator", null) : source;
		return new java.util.Iterator<java.lang.Object>()
		{
			@Override public boolean hasNext()
			{
				return haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", null));
			}
			
			
			@Override public java.lang.Object next()
			{
				return haxe.lang.Runtime.callField(iterator, "next", null);
			}
			
		};
	}
	
	
	private java.lang.Object[] values(hscript.Expr[] parts, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		java.lang.Object[] values = new java.lang.Object[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			values[i] = this.eval(parts[i], scope, frame);
		}
		
		return values;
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
		java.lang.Object[] args = this.values(java.util.Arrays.copyOfRange(e.children, 1, e.children.length), scope, frame);
		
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
		
		return hscript.Interp.operate(op, a, this.eval(e.children[1], scope, frame));
	}
	
	
	private static java.lang.Object operate(java.lang.String op, java.lang.Object a, java.lang.Object b)
	{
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
	 * To the innermost local of that name, else to variables; the value is the one assigned. An
	 * operator (of "+=", "++" and the like) joins the place's value and the right side; a postfix
	 * gives the value from before.
	 */
	private java.lang.Object assign(hscript.Expr e, java.util.List<java.util.Map<java.lang.String, java.lang.Object>> scope, java.lang.Object[] frame)
	{
		hscript.Expr place = e.children[0];
		java.lang.Object target = place.kind.equals("ident") ? null : this.eval(place.children[0], scope, frame);
		int index = place.kind.equals("index") ? haxe.lang.Runtime.toInt(this.eval(place.children[1], scope, frame)) : 0;
		java.lang.Object old = null;
		if (e.value != null)
		{
			old = place.kind.equals("ident") ? this.lookup(place, scope) : place.kind.equals("field") ? haxe.lang.Runtime.getField(hscript.Interp.target(target, place), (java.lang.String) place.value, false) : hscript.Interp.array(target, place).__get(index);
		}
		
		java.lang.Object value = (e.value == null) ? this.eval(e.children[1], scope, frame) : hscript.Interp.operate((java.lang.String) e.value, old, this.eval(e.children[1], scope, frame));
		java.lang.Object result = e.kind.equals("postfix") ? old : value;
		if (place.kind.equals("ident"))
		{
			for (java.util.Map<java.lang.String, java.lang.Object> names : scope)
			{
				if (names.containsKey(place.value))
				{
					names.put((java.lang.String) place.value, value);
					return result;
				}
				
			}
			
			this.variables.set((java.lang.String) place.value, value);
			return result;
		}
		
		if (place.kind.equals("field"))
		{
			haxe.lang.Runtime.setField(hscript.Interp.target(target, place), (java.lang.String) place.value, value);
			return result;
		}
		
		hscript.Interp.array(target, place).__set(index, value);
		return result;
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
