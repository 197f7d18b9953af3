package haxe.lang;

/**
 * Stand-in for the Haxe Java runtime's Function: a callable value. A subclass overrides one of
 * the invoke forms (or __hx_invokeDynamic); a call through any other form reaches it. An argument
 * equal to Runtime.undefined stands for the number in the double slot beside it.
 */
public class Function extends haxe.lang.HxObject
{
	public Function(int arity, int type)
	{
	}
	
	
	public java.lang.Object __hx_invoke0_o()
	{
		return this.__hx_invokeDynamic(new java.lang.Object[0]);
	}
	
	
	public java.lang.Object __hx_invoke1_o(double numericArg, java.lang.Object arg)
	{
		return this.__hx_invokeDynamic(new java.lang.Object[]{haxe.lang.Function.argument(numericArg, arg)});
	}
	
	
	public double __hx_invoke1_f(double numericArg, java.lang.Object arg)
	{
		return haxe.lang.Runtime.toDouble(this.__hx_invoke1_o(numericArg, arg));
	}
	
	
	public java.lang.Object __hx_invoke2_o(double numericArg1, java.lang.Object arg1, double numericArg2, java.lang.Object arg2)
	{
		return this.__hx_invokeDynamic(new java.lang.Object[]{haxe.lang.Function.argument(numericArg1, arg1), haxe.lang.Function.argument(numericArg2, arg2)});
	}
	
	
	/**
	 * Calls the form the subclass overrides, the one of the call's arity first. Missing arguments
	 * are null.
	 */
	public java.lang.Object __hx_invokeDynamic(java.lang.Object[] args)
	{
		java.lang.Object[] given = (args == null) ? new java.lang.Object[0] : args;
		java.lang.Object first = (given.length > 0) ? given[0] : null;
		java.lang.Object second = (given.length > 1) ? given[1] : null;
		boolean none = this.overrides("__hx_invoke0_o");
		boolean one = this.overrides("__hx_invoke1_o", double.class, java.lang.Object.class);
		boolean oneFloat = this.overrides("__hx_invoke1_f", double.class, java.lang.Object.class);
		boolean two = this.overrides("__hx_invoke2_o", double.class, java.lang.Object.class, double.class, java.lang.Object.class);
		if (none && (given.length == 0 || !(one || oneFloat || two)))
		{
			return this.__hx_invoke0_o();
		}
		
		if (two && (given.length >= 2 || !(one || oneFloat)))
		{
			return this.__hx_invoke2_o(0.0, first, 0.0, second);
		}
		
		if (one)
		{
			return this.__hx_invoke1_o(0.0, first);
		}
		
		if (oneFloat)
		{
			return this.__hx_invoke1_f(0.0, first);
		}
		
		throw (java.lang.RuntimeException) haxe.Exception.thrown("Function has no body to call");
	}
	
	
	/**
	 * The public Java fields of the function, as Reflect.field reads them.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		try
		{
			java.lang.reflect.Field javaField = this.getClass().getField(field);
			javaField.trySetAccessible();
			return javaField.get(this);
		}
		catch (java.lang.ReflectiveOperationException exception)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		for (java.lang.reflect.Field javaField : this.getClass().getFields())
		{
			if (!java.lang.reflect.Modifier.isStatic(javaField.getModifiers()))
			{
				baseArr.push(javaField.getName());
			}
			
		}
		
	}
	
	
	@Override public java.lang.String toString()
	{
		return "<function>";
	}
	
	
	private static java.lang.Object argument(double numericArg, java.lang.Object arg)
	{
		return (arg == haxe.lang.Runtime.undefined) ? ((java.lang.Object) numericArg) : arg;
	}
	
	
	private boolean overrides(java.lang.String name, java.lang.Class<?>... parameterTypes)
	{
		try
		{
			return this.getClass().getMethod(name, parameterTypes).getDeclaringClass() != haxe.lang.Function.class;
		}
		catch (java.lang.NoSuchMethodException exception)
		{
			return false;
		}
		
	}
	
}
